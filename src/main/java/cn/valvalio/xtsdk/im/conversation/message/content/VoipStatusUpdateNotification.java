/*
 * Carries a call status update made of a timestamp, description, status, call id and media type,
 * tagged as content type 10011 with the No_Persist flag. encode() and decode() map the fields to
 * JSON under one-letter keys. The Parcel constructor and writeToParcel copy them in one fixed
 * order after the superclass part. digest() chooses between two bracketed labels from mediaType
 * alone.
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

@cn.wildfirechat.message.core.ContentTag(type = 10011, flag = PersistFlag.No_Persist)
public class VoipStatusUpdateNotification extends MessageContent {

    private final String tag = this.getClass().getCanonicalName();

    private long timestamp;
    private String description;
    private int status;
    private String callId;
    private int mediaType;

    public VoipStatusUpdateNotification() {

    }

    /**
     * Reads in the order writeToParcel writes: timestamp, description, status, callId, mediaType.
     */
    protected VoipStatusUpdateNotification(Parcel in) {
        super(in);
        timestamp = in.readLong();
        description = in.readString();
        status = in.readInt();
        callId = in.readString();
        mediaType = in.readInt();
    }
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            // Here "c" holds the timestamp and "a" the media type, not what those letters hold in
            // VoipNotificationMessageContent; decode() depends on this exact mapping.
            objWrite.put("c", timestamp);
            objWrite.put("d", description);
            objWrite.put("s", status);
            objWrite.put("i", callId);
            objWrite.put("a", mediaType);
            payload.content = objWrite.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        try {

            // Null content leaves the fields unchanged; a missing key gives 0 or "", e.g. no "c"
            // sets timestamp to 0.
            if (payload.content != null) {
                JSONObject objRead = new JSONObject(payload.content);
                timestamp = objRead.optLong("c");
                status = objRead.optInt("s");
                callId = objRead.optString("i");
                mediaType = objRead.optInt("a");
                description = objRead.optString("d");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String digest(Message message) {
        // mediaType 0 selects the first label; any other value, e.g. 1 or -1, selects the second.
        if (mediaType == 0) {
            return "[视频通话]";
        } else {
            return "[语音通话]";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeLong(timestamp);
        dest.writeString(description);
        dest.writeInt(status);
        dest.writeString(callId);
        dest.writeInt(mediaType);
    }

    public static final Parcelable.Creator<VoipStatusUpdateNotification> CREATOR = new Parcelable.Creator<VoipStatusUpdateNotification>() {
        @Override
        public VoipStatusUpdateNotification createFromParcel(Parcel in) {
            return new VoipStatusUpdateNotification(in);
        }

        @Override
        public VoipStatusUpdateNotification[] newArray(int size) {
            return new VoipStatusUpdateNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
