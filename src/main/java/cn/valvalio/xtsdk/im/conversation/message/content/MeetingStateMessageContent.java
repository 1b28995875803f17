/*
 * Carries a meeting's uid, numeric id and state, a user id, a platform string, and head counts and
 * times kept as strings, as content type 10014, which is not persisted. encode writes every field
 * into one JSON object in payload.content under short keys, and decode reads the same keys back,
 * so both methods must agree on them. The two ints are written as JSON numbers and are required on
 * read, while the seven strings are optional on read. The Parcel constructor and writeToParcel
 * carry the same nine fields, after the superclass state, in one fixed order.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONObject;

@cn.wildfirechat.message.core.ContentTag(type = 10014, flag = PersistFlag.No_Persist)
public class MeetingStateMessageContent extends MessageContent {
    /**
     * Kept apart from the int meetingId. Both are sent, under "i" and "mid".
     */
    private String meetingUid;
    private int meetingId;
    private int meetingState;
    private String userId;
    private String meetingDealWithPlatform;
    /**
     * These counts and times stay strings throughout and are never parsed or checked here, so
     * their format is whatever value was stored.
     */
    private String inMeetingOfPeopleNum;
    private String meetingRealStartTime;
    private String meetingEndTime;
    private String meetingActualNum;

    public MeetingStateMessageContent() {
    }

    @Override
    public String toString() {
        return "MeetingStateMessageContent{" +
            "meetingUid='" + meetingUid + '\'' +
            ", meetingId='" + meetingId + '\'' +
            ", meetingState='" + meetingState + '\'' +
            ", userId='" + userId + '\'' +
            ", meetingDealWithPlatform='" + meetingDealWithPlatform + '\'' +
            ", inMeetingOfPeopleNum='" + inMeetingOfPeopleNum + '\'' +
            ", meetingRealStartTime='" + meetingRealStartTime + '\'' +
            ", meetingEndTime='" + meetingEndTime + '\'' +
            ", meetingActualNum='" + meetingActualNum + '\'' +
        '}';
    }

    /**
     * Read order must mirror writeToParcel exactly: one string, two ints, then seven strings.
     * Moving meetingState before meetingId on only one side would swap their values.
     */
    protected MeetingStateMessageContent(Parcel in) {
        super(in);
        meetingUid = in.readString();
        meetingId = in.readInt();
        meetingState = in.readInt();
        userId = in.readString();
        meetingDealWithPlatform = in.readString();
        inMeetingOfPeopleNum = in.readString();
        meetingRealStartTime = in.readString();
        meetingEndTime = in.readString();
        meetingActualNum = in.readString();
    }

    /**
     * Lets the framework rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<MeetingStateMessageContent> CREATOR = new Parcelable.Creator<MeetingStateMessageContent>() {
        @Override
        public MeetingStateMessageContent createFromParcel(Parcel in) {
            return new MeetingStateMessageContent(in);
        }

        @Override
        public MeetingStateMessageContent[] newArray(int size) {
            return new MeetingStateMessageContent[size];
        }
    };


    public int getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(int meetingId) {
        this.meetingId = meetingId;
    }

    public int getMeetingState() {
        return meetingState;
    }

    public void setMeetingState(int meetingState) {
        this.meetingState = meetingState;
    }

    public String getUserId() {
        return userId;
    }

    public String getMeetingDealWithPlatform() {
        return meetingDealWithPlatform;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data comes first to match super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(meetingUid);
        dest.writeInt(meetingId);
        dest.writeInt(meetingState);
        dest.writeString(userId);
        dest.writeString(meetingDealWithPlatform);
        dest.writeString(inMeetingOfPeopleNum);
        dest.writeString(meetingRealStartTime);
        dest.writeString(meetingEndTime);
        dest.writeString(meetingActualNum);
    }

    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            // org.json drops a key whose value is null, so a null string field is simply absent
            // from the JSON.
            objWrite.put("i", meetingUid);
            // Both ints are always written, including 0, so decode's getInt finds them in any
            // payload this method built.
            objWrite.put("mid",meetingId);
            objWrite.put("s",meetingState);
            objWrite.put("u", userId);
            objWrite.put("o", meetingDealWithPlatform);
            objWrite.put("p", inMeetingOfPeopleNum);
            objWrite.put("st", meetingRealStartTime);
            objWrite.put("et", meetingEndTime);
            objWrite.put("pp", meetingActualNum);
            payload.content = objWrite.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        payload.mentionedType = f;
        payload.mentionedTargets = g;

        return payload;
    }

    /**
     * A missing string key decodes as null, matching a null field omitted on write. A missing int
     * key throws at that getter, so only earlier fields are updated. Unlike
     * MeetingOperateMessageContent, f and g are copied even when payload.content is null.
     */
    @Override
    public void decode(MessagePayload payload) {

        try {
            if (payload.content != null) {
                JSONObject objRead = new JSONObject(payload.content);

                meetingUid = objRead.optString("i", null);
                // Worked case: a body of {"i":"x","s":2} sets meetingUid to "x" and then stops at
                // "mid". That leaves meetingId, meetingState, userId and the rest unchanged.
                meetingId = objRead.getInt("mid");
                meetingState = objRead.getInt("s");
                userId = objRead.optString("u", null);
                meetingDealWithPlatform = objRead.optString("o", null);
                inMeetingOfPeopleNum = objRead.optString("p", null);
                meetingRealStartTime = objRead.optString("st", null);
                meetingEndTime = objRead.optString("et", null);
                meetingActualNum = objRead.optString("pp", null);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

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

    /**
     * Nothing special is written to the Parcel, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
