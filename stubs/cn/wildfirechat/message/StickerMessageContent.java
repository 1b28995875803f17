// Stand-in for the WildFireChat IM client SDK (not served by any registry): a sticker; width and
// height are its size, c/d the local path and remote url inherited from MediaMessageContent.
package cn.wildfirechat.message;

import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

@ContentTag(type = 7, flag = PersistFlag.Persist_And_Count)
public class StickerMessageContent extends MediaMessageContent {
    public int width;
    public int height;

    public StickerMessageContent() {
        this.e = MessageContentMediaType.STICKER;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        payload.searchableContent = "[动态表情]";
        try {
            payload.content = new JSONObject().put("x", width).put("y", height).toString();
        } catch (JSONException e) {
            payload.content = null;
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);
        if (payload.content != null) {
            try {
                JSONObject json = new JSONObject(payload.content);
                width = json.optInt("x");
                height = json.optInt("y");
            } catch (JSONException e) {
                width = height = 0;
            }
        }
    }

    @Override
    public String digest(Message message) {
        return "[动态表情]";
    }

    protected StickerMessageContent(Parcel in) {
        super(in);
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<StickerMessageContent> CREATOR = new Creator<StickerMessageContent>() {
        @Override
        public StickerMessageContent createFromParcel(Parcel source) {
            return new StickerMessageContent(source);
        }

        @Override
        public StickerMessageContent[] newArray(int size) {
            return new StickerMessageContent[size];
        }
    };
}
