// Stand-in for the WildFireChat IM client SDK (not served by any registry): a video message;
// getThumbnail() is the thumbnail bitmap decoded from the carried bytes and getDuration() the
// duration in milliseconds.
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = 6, flag = PersistFlag.Persist_And_Count)
public class VideoMessageContent extends MediaMessageContent {
    private byte[] thumbnailBytes;
    private long duration;

    public VideoMessageContent() {
        this.e = MessageContentMediaType.VIDEO;
    }

    public Bitmap getThumbnail() {
        if (thumbnailBytes == null || thumbnailBytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(thumbnailBytes, 0, thumbnailBytes.length);
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[视频]";
        payload.binaryContent = thumbnailBytes;
        payload.content = String.valueOf(duration);
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        thumbnailBytes = payload.binaryContent;
        try {
            duration = payload.content == null ? 0 : Long.parseLong(payload.content);
        } catch (NumberFormatException e) {
            duration = 0;
        }
    }

    @Override
    public String digest(Message message) {
        return "[视频]";
    }

    protected VideoMessageContent(Parcel in) {
        super(in);
        thumbnailBytes = in.createByteArray();
        duration = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(thumbnailBytes);
        dest.writeLong(duration);
    }

    public static final Creator<VideoMessageContent> CREATOR = new Creator<VideoMessageContent>() {
        @Override
        public VideoMessageContent createFromParcel(Parcel source) {
            return new VideoMessageContent(source);
        }

        @Override
        public VideoMessageContent[] newArray(int size) {
            return new VideoMessageContent[size];
        }
    };
}
