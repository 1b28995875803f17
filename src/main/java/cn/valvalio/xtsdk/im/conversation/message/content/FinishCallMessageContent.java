/*
 * Carries the end of a call as message content type 1006: call id, status, an identifier string
 * and the call type. encode() writes these as JSON under keys c, s, i and a and picks push text
 * from the call type. decode() reads them back with defaults for missing keys, and the Parcel path
 * copies the same four fields. callType drives both the push text and the digest.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;
import cn.wildfirechat.message.core.ContentTag;

import org.json.JSONException;
import org.json.JSONObject;

@ContentTag(type = 1006, flag = PersistFlag.Persist_And_Count)
public class FinishCallMessageContent extends MessageContent {
    private final String tag = this.getClass().getCanonicalName();

    /**
     * callId is handled as a long on every path (optLong in JSON, writeLong/readLong in the
     * Parcel), so values beyond the int range are kept.
     */
    private long callId;
    private int status;
    private String identifier;
    private int callType;

    public FinishCallMessageContent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected FinishCallMessageContent(Parcel in) {
        super(in);
        this.callId = in.readLong();
        this.status = in.readInt();
        this.identifier = in.readString();
        this.callType = in.readInt();
    }

    /**
     * The setters store values as given, and encode() reads the fields directly, so set them
     * before encoding.
     */
    public long getCallId() {
        return callId;
    }

    public void setCallId(long callId) {
        this.callId = callId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    /**
     * Unlike the other contents, this one does not copy f and g into payload.mentionedType and payload.mentionedTargets.
     */
    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();

        // callType 0: video call, 1: voice call
        if (callType == 0) {
            // Only 0 and 1 set push text. Any other value keeps whatever pushContent
            // super.encode() produced.
            payload.pushContent = "邀请你进行视频通话";
        } else if (callType == 1) {
            payload.pushContent = "邀请你进行语音通话";
        }

        try {
            JSONObject jsonObject = new JSONObject();
            // Key a holds callType here, unlike the other contents where a holds an author or
            // title, so decode() must read callType from the same key.
            jsonObject.put("c", callId);
            jsonObject.put("s", status);
            jsonObject.put("i", identifier);
            jsonObject.put("a", callType);

            payload.content = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return payload;
    }

    /**
     * Mention data is not read back from the payload, which matches encode() not writing it.
     */
    @Override
    public void decode(MessagePayload payload) {
        try {
            if (payload.content != null) {
                JSONObject jsonObject = new JSONObject(payload.content);
                // optLong, optInt and optString give 0, 0 and "" for missing keys. An absent
                // callType therefore decodes as 0, and the digest shows the video label.
                this.callId = jsonObject.optLong("c");
                this.status = jsonObject.optInt("s");
                this.identifier = jsonObject.optString("i");
                this.callType = jsonObject.optInt("a");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String digest(Message message) {
        // Only 0 yields the video label. 1 and every other value yield the voice label, so for a
        // value such as 2 the digest says voice while encode() sets no call push text.
        if (callType == 0) {
            return "[视频通话]";
        } else {
            return "[语音通话]";
        }
    }

    public static final Parcelable.Creator<FinishCallMessageContent> CREATOR = new Parcelable.Creator<FinishCallMessageContent>() {
        @Override
        public FinishCallMessageContent createFromParcel(Parcel source) {
            return new FinishCallMessageContent(source);
        }

        @Override
        public FinishCallMessageContent[] newArray(int size) {
            return new FinishCallMessageContent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Super first, then callId, status, identifier and callType, in the order the Parcel
        // constructor reads them.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.callId);
        dest.writeInt(this.status);
        dest.writeString(this.identifier);
        dest.writeInt(this.callType);
    }
}
