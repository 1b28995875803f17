/*
 * Carries a sticker whose media type is set to STICKER by the no-arg constructor. Beyond what
 * MediaMessageContent handles, it adds only two integer offsets: encode writes them, decode reads
 * them back, and the Parcel methods copy them.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;

import cn.wildfirechat.message.MediaMessageContent;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContentMediaType;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message type 1005 is a sticker; its offsets are stored as a JSON byte array in payload.binaryContent rather
 * than in payload.content.
 */
@ContentTag(type = 1005, flag = PersistFlag.Persist_And_Count)
public class SelfStickerMessageContent extends MediaMessageContent {
    public int offsetX;
    public int offsetY;



    public SelfStickerMessageContent() {
        e = MessageContentMediaType.STICKER;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        // searchableContent gets the same placeholder that digest returns.
        payload.searchableContent = "[动态表情]";
        try {
            JSONObject obj = new JSONObject();
            obj.put("x", offsetX);
            obj.put("y", offsetY);
            // With offsetX 12 and offsetY -4 the bytes spell {"x":12,"y":-4}. That JSON is plain
            // ASCII, so the default charset used by getBytes here and by new String in decode
            // returns it unchanged.
            payload.binaryContent = obj.toString().getBytes();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        super.decode(payload);

        try {
            // A null binaryContent leaves both offsets unchanged. A missing key reads as 0 through
            // optInt, and unparsable bytes are logged while the offsets are kept.
            if (payload.binaryContent != null) {
                String stickerStr = new String(payload.binaryContent);
                JSONObject stickerObj = new JSONObject(stickerStr);
                offsetX = stickerObj.optInt("x");
                offsetY = stickerObj.optInt("y");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // offsetX then offsetY, matching the read order in the Parcel constructor.
        dest.writeInt(this.offsetX);
        dest.writeInt(this.offsetY);
    }

    protected SelfStickerMessageContent(Parcel in) {
        super(in);
        this.offsetX = in.readInt();
        this.offsetY = in.readInt();
    }

    public static final Creator<SelfStickerMessageContent> CREATOR = new Creator<SelfStickerMessageContent>() {
        public SelfStickerMessageContent createFromParcel(Parcel source) {
            return new SelfStickerMessageContent(source);
        }

        public SelfStickerMessageContent[] newArray(int size) {
            return new SelfStickerMessageContent[size];
        }
    };

    @Override
    public String digest(Message message) {
        return "[动态表情]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
