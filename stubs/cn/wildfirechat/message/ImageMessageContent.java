// Stand-in for the WildFireChat IM client SDK (not served by any registry): an image message;
// getThumbnail() gives the thumbnail bitmap, decoded from the carried bytes or the local file.
package cn.wildfirechat.message;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = 3, flag = PersistFlag.Persist_And_Count)
public class ImageMessageContent extends MediaMessageContent {
    private byte[] thumbnailBytes;
    private transient Bitmap thumbnail;

    public ImageMessageContent() {
        this.e = MessageContentMediaType.IMAGE;
    }

    public Bitmap getThumbnail() {
        if (thumbnail == null) {
            if (thumbnailBytes != null && thumbnailBytes.length > 0) {
                thumbnail = BitmapFactory.decodeByteArray(thumbnailBytes, 0, thumbnailBytes.length);
            } else if (c != null) {
                thumbnail = BitmapFactory.decodeFile(c);
            }
        }
        return thumbnail;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[图片]";
        payload.binaryContent = thumbnailBytes;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        thumbnailBytes = payload.binaryContent;
        thumbnail = null;
    }

    @Override
    public String digest(Message message) {
        return "[图片]";
    }

    protected ImageMessageContent(Parcel in) {
        super(in);
        thumbnailBytes = in.createByteArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByteArray(thumbnailBytes);
    }

    public static final Creator<ImageMessageContent> CREATOR = new Creator<ImageMessageContent>() {
        @Override
        public ImageMessageContent createFromParcel(Parcel source) {
            return new ImageMessageContent(source);
        }

        @Override
        public ImageMessageContent[] newArray(int size) {
            return new ImageMessageContent[size];
        }
    };
}
