/*
 * Carries a meeting id, an operate status string and an int hold id as content type 10016, which
 * is not persisted. encode packs the three fields into one JSON object under the short keys i, t
 * and u and stores it in payload.content, and decode reads the same keys back, so the keys in both
 * methods must stay in step. The Parcel constructor and writeToParcel copy the same three fields,
 * after the superclass state, when the object is passed between Android components.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import org.json.JSONObject;

@cn.wildfirechat.message.core.ContentTag(type = 10016, flag = PersistFlag.No_Persist)
public class MeetingOperateMessageContent extends MessageContent implements Parcelable {
    private String meetingId;
    private String meetingOperateStatus;
    private int meetingHoldId;

    public MeetingOperateMessageContent() {
    }

    @Override
    public String toString() {
        return "MeetingOperateMessageContent{" +
            "meetingId='" + meetingId + '\'' +
            ", meetingOperateStatus='" + meetingOperateStatus + '\'' +
            ", meetingHoldId='" + meetingHoldId + '\'' +
        '}';
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, string, int. Reordering either side
     * shifts every later value, so a status string would be read as the meeting id.
     */
    protected MeetingOperateMessageContent(Parcel in) {
        super(in);
        meetingId = in.readString();
        meetingOperateStatus = in.readString();
        meetingHoldId = in.readInt();
    }

    /**
     * Parcelable needs this so the framework can rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<MeetingOperateMessageContent> CREATOR = new Creator<MeetingOperateMessageContent>() {
        @Override
        public MeetingOperateMessageContent createFromParcel(Parcel in) {
            return new MeetingOperateMessageContent(in);
        }

        @Override
        public MeetingOperateMessageContent[] newArray(int size) {
            return new MeetingOperateMessageContent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass state goes first, matching super(in) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(meetingId);
        dest.writeString(meetingOperateStatus);
        dest.writeInt(meetingHoldId);
    }


    public String getMeetingOperateStatus() {
        return meetingOperateStatus;
    }


    public int getMeetingHoldId() {
        return meetingHoldId;
    }

    /**
     * If building the JSON throws, payload.content keeps whatever the superclass set, but f and g are
     * still copied.
     */
    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject objWrite = new JSONObject();
            objWrite.put("i", meetingId);
            objWrite.put("t", meetingOperateStatus);
            // The int is stored as a JSON number, which decode reads back with getInt.
            objWrite.put("u", meetingHoldId);
            payload.content = objWrite.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        payload.mentionedType = f;
        payload.mentionedTargets = g;

        return payload;
    }

    /**
     * Meeting id may be absent and is then read as null; status and hold id use getString/getInt,
     * so a missing key throws and leaves later fields at their prior values. f and g are only
     * restored when payload.content is non-null.
     */
    @Override
    public void decode(MessagePayload payload) {

        if (payload.content != null) {
            try {
                JSONObject objRead = new JSONObject(payload.content);

                // The null fallback keeps meetingId null when "i" is absent. That happens when
                // encode ran with a null meetingId, because org.json drops a key put with a null
                // value.
                meetingId = objRead.optString("i", null);
                meetingOperateStatus = objRead.getString("t");
                meetingHoldId = objRead.getInt("u");
            } catch (Exception e) {
                e.printStackTrace();
            }

            f = payload.mentionedType;
            g = payload.mentionedTargets;
        }
    }

    /**
     * No digest text is supplied for this type.
     */
    @Override
    public String digest(Message message) {
        return null;
    }
}
