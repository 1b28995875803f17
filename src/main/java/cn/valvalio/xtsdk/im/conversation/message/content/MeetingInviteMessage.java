/*
 * Defines a content type registered as 10013 with the Transparent flag, holding a meeting id,
 * theme and room number. encode and decode map these to JSON keys "i", "t" and "r" in
 * payload.content. The Parcel constructor and writeToParcel carry the same three strings in the
 * same order.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONObject;

/**
 * @ClassName MeetingInviteMessage
 * @Description 会议邀请消息
 **/

@ContentTag(type = 10013,flag = PersistFlag.Transparent)
public class MeetingInviteMessage extends MessageContent {
    private String meetingId;
    private String meetingTheme;
    private String meetingRoomNo;

    public MeetingInviteMessage() {
    }

    /**
     * Reads meetingId, meetingTheme, meetingRoomNo in that order, matching writeToParcel.
     */
    protected MeetingInviteMessage(Parcel in) {
        super(in);
        this.meetingId = in.readString();
        this.meetingTheme = in.readString();
        this.meetingRoomNo = in.readString();
    }

    public String getMeetingId() {
        return meetingId;
    }


    @Override
    public String toString() {
        return "MeetingInviteMessage{" +
                "meetingId='" + meetingId + '\'' +
                ", meetingTheme='" + meetingTheme + '\'' +
                ", meetingRoomNo='" + meetingRoomNo + '\'' +
                '}';
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject jsonObject = new JSONObject();
            // A null field is dropped from the JSON by put, so after decode it becomes "".
            jsonObject.put("i",meetingId);
            jsonObject.put("t",meetingTheme);
            jsonObject.put("r",meetingRoomNo);

            payload.content = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // With a null content nothing is assigned, not even mentionedType and mentionedTargets,
        // unlike the journal and like types.
        if (payload.content != null) {
            try {
                JSONObject jsonObject = new JSONObject(payload.content);
                meetingId = jsonObject.optString("i");
                meetingTheme = jsonObject.optString("t");
                meetingRoomNo = jsonObject.optString("r");

            } catch (Exception e) {
                e.printStackTrace();
            }
            f = payload.mentionedType;
            g = payload.mentionedTargets;
        }
    }

    @Override
    public String digest(Message message) {
        // String concatenation turns a null theme into "null会议". After a decode that lacked "t",
        // the theme is "" and the result is "会议".
        return meetingTheme + "会议";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(meetingId);
        dest.writeString(meetingTheme);
        dest.writeString(meetingRoomNo);
    }

    public static final Creator<MeetingInviteMessage> CREATOR = new Creator<MeetingInviteMessage>() {
        @Override
        public MeetingInviteMessage createFromParcel(Parcel source) {
            return new MeetingInviteMessage(source);
        }

        @Override
        public MeetingInviteMessage[] newArray(int size) {
            return new MeetingInviteMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
