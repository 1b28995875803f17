/*
 * Carries a call notification made of a channel id, a call id and integer action, status, notify
 * type and duration. encode() writes these as JSON under one-letter keys, and decode() reads them
 * back by the same keys. The Parcel constructor and writeToParcel copy the fields in one fixed
 * order after the superclass part. The class is tagged with content type 1002 and the Transparent
 * persist flag, and its digest is always the same bracketed label.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONException;
import org.json.JSONObject;

@cn.wildfirechat.message.core.ContentTag(type = 1002, flag = PersistFlag.Transparent)
public class VoipNotificationMessageContent extends MessageContent {

    private final String tag = "VoipNotificationMessageContent";
    private String channelId;
    private String callId;
    private int action;
    private int status;
    private int notifyType;
    private int duration;

    public VoipNotificationMessageContent() {

    }

    /**
     * Read order must match writeToParcel: channelId and callId, then action, status, notifyType
     * and duration.
     */
    protected VoipNotificationMessageContent(Parcel in) {
        super(in);
        channelId = in.readString();
        callId = in.readString();
        action = in.readInt();
        status = in.readInt();
        notifyType = in.readInt();
        duration = in.readInt();

    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getNotifyType() {
        return notifyType;
    }

    public void setNotifyType(int notifyType) {
        this.notifyType = notifyType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            // The key letters don't follow the field names ("i" holds callId, "t" holds duration),
            // so change encode() and decode() together.
            objWrite.put("c", channelId);
            objWrite.put("i", callId);
            objWrite.put("a", action);
            objWrite.put("s", status);
            objWrite.put("n", notifyType);
            objWrite.put("t", duration);
            payload.content = objWrite.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {
            // Null content leaves all fields unchanged; missing keys read as "" for strings and 0
            // for ints.
            if (payload.content != null) {
                JSONObject objRead = new JSONObject(payload.content);
                channelId = objRead.optString("c");
                callId = objRead.optString("i");
                // Reads go by key, so their order need not follow encode().
                status = objRead.optInt("s");
                action = objRead.optInt("a");
                notifyType = objRead.optInt("n");
                duration = objRead.optInt("t");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(channelId);
        dest.writeString(callId);
        dest.writeInt(action);
        dest.writeInt(status);
        dest.writeInt(notifyType);
        dest.writeInt(duration);
    }

    public static final Parcelable.Creator<VoipNotificationMessageContent> CREATOR = new Parcelable.Creator<VoipNotificationMessageContent>() {
        @Override
        public VoipNotificationMessageContent createFromParcel(Parcel in) {
            return new VoipNotificationMessageContent(in);
        }

        @Override
        public VoipNotificationMessageContent[] newArray(int size) {
            return new VoipNotificationMessageContent[size];
        }
    };

    @Override
    public String digest(Message message) {
        // A fixed label that doesn't depend on action, status or any other field.
        return "[视频通话]";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
