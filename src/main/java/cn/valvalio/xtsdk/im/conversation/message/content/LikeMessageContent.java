/*
 * Defines a content type registered as 1004 with the Transparent persist flag, holding an id and a
 * name. It round-trips them through payload.content as JSON under keys "i" and "n". It also
 * mirrors them through a Parcel, writing digestText first, then likeId, then likeName.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName LikeMessageContent
 * @Description 点赞消息
 **/
@ContentTag(type = 1004,flag = PersistFlag.Transparent)
public class LikeMessageContent extends MessageContent {
    public LikeMessageContent() {
    }
    private final String logTag = "LikeMessageContent";

    /**
     * This value is not part of the JSON body, so after decode it stays null unless a parcel
     * supplied it. digest returns it unchanged.
     */
    private String digestText;
    private String  likeName = "";
    private String likeId="";

    /**
     * likeId is read before likeName, which matches the write order in writeToParcel.
     */
    protected LikeMessageContent(Parcel in) {
        super(in);
        this.digestText = in.readString();
        this.likeId = in.readString();
        this.likeName = in.readString();
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject object = new JSONObject();
            // If either value is null, put omits its key, and decode then yields "" for it.
            object.put("i",likeId);
            object.put("n",likeName);
            payload.content = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            // A null content leaves likeId and likeName as they were. The mention fields are
            // copied in either case.
            if (payload.content != null){
                JSONObject jsonObject = new JSONObject(payload.content);
                likeId = jsonObject.optString("i");
                likeName = jsonObject.optString("n");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    @Override
    public String digest(Message message) {
        // The result may be null, since no shown code assigns digestText.
        return digestText;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(digestText);
        dest.writeString(likeId);
        dest.writeString(likeName);
    }

    public static final Creator<LikeMessageContent> CREATOR = new Creator<LikeMessageContent>() {
        @Override
        public LikeMessageContent createFromParcel(Parcel source) {
            return new LikeMessageContent(source);
        }

        @Override
        public LikeMessageContent[] newArray(int size) {
            return new LikeMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
