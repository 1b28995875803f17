/*
 * Reports a conversation's read state as content type 10018, which is not persisted. encode and
 * decode map the three fields to JSON by hand with org.json. The Gson @SerializedName annotations
 * name the same keys but are not used by these two methods. Parcel transfer carries the same three
 * fields after the superclass state.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * 消息ID：10018
 * 消息说明：会话消息已读状态
 * 消息属性：Not Persist
 *
 * s：消息的已读状态
 * lm：messageId
 * u：userId
 */
@cn.wildfirechat.message.core.ContentTag(type = 10018, flag = PersistFlag.No_Persist)
public class ReadStatusMessageContent extends MessageContent implements Parcelable {

    @SerializedName("s")
    private int messageStatus;

    @SerializedName("lm")
    private long lastMessageId;
    @SerializedName("u")
    private String userId;

    public ReadStatusMessageContent() {
    }

    @Override
    public String toString() {
        return "ReadStatusMessageContent{" +
            "messageStatus='" + messageStatus + '\'' +
            ", lastMessageId='" + lastMessageId + '\'' +
            ", userId='" + userId + '\'' +
        '}';
    }

    /**
     * The read order of int, long, string mirrors writeToParcel.
     */
    protected ReadStatusMessageContent(Parcel in) {
        super(in);
        messageStatus = in.readInt();
        lastMessageId = in.readLong();
        userId = in.readString();
    }

    public static final Creator<ReadStatusMessageContent> CREATOR = new Creator<ReadStatusMessageContent>() {
        @Override
        public ReadStatusMessageContent createFromParcel(Parcel in) {
            return new ReadStatusMessageContent(in);
        }

        @Override
        public ReadStatusMessageContent[] newArray(int size) {
            return new ReadStatusMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(messageStatus);
        dest.writeLong(lastMessageId);
        dest.writeString(userId);
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();

            objWrite.put("s", messageStatus);
            objWrite.put("lm", lastMessageId);
            // A null userId leaves the "u" key out, because org.json drops null values.
            objWrite.put("u", userId);

            payload.content = objWrite.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        payload.mentionedType = f;
        payload.mentionedTargets = g;

        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {

        try {
            if (payload.content != null) {
                JSONObject objRead = new JSONObject(payload.content);

                // All three reads are required, and a missing key throws, so fields not yet
                // reached are kept. Example: {"s":1,"lm":42} sets messageStatus to 1 and
                // lastMessageId to 42, then getString("u") throws and userId keeps its old value.
                messageStatus = objRead.getInt("s");
                lastMessageId = objRead.getLong("lm");
                userId = objRead.getString("u");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // f and g are copied whether or not the content was present or parsed.
        f = payload.mentionedType;
        g = payload.mentionedTargets;
    }

    /**
     * No digest text is supplied for this type.
     */
    @Override
    public String digest(Message message) {
        return null;
    }
}
