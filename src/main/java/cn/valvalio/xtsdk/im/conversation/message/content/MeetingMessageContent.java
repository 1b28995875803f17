/*
 * Defines a meeting content, registered as 10012 with Persist_And_Count, carrying fourteen string
 * fields such as times, counts, state and password. encode writes them with org.json under short
 * keys, and decode reads them back with Gson into a temporary instance whose @SerializedName
 * annotations must use the same keys. The Parcel constructor and writeToParcel carry the same
 * fourteen strings in matching order. Only the state, count and real-time fields, plus syncState,
 * have setters.
 */
package cn.valvalio.xtsdk.im.conversation.message.content;

import android.os.Parcel;
import android.os.Parcelable;

import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.MessageContent;
import cn.wildfirechat.message.core.ContentTag;
import cn.wildfirechat.message.core.MessagePayload;
import cn.wildfirechat.message.core.PersistFlag;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * @ClassName MeetingMessageContent
 * @Description 会议消息
 **/

@ContentTag(type = 10012,flag = PersistFlag.Persist_And_Count)
public class MeetingMessageContent extends MessageContent implements Parcelable {
    /**
     * syncState is in neither the JSON nor the Parcel, so a decoded or parceled copy always starts
     * at 0.
     */
    private int syncState = 0;
    /**
     * Each annotation name must equal the key used in encode, because decode relies on Gson
     * matching these names. A mismatch leaves the field null after decode.
     */
    @SerializedName("i")
    private String meetingId;
    @SerializedName("t")
    private String meetingTheme;
    @SerializedName("r")
    private String meetingRoomNum;
    @SerializedName("s")
    private String meetingState;//会议状态
    @SerializedName("m")
    private String meetingHolder;
    @SerializedName("o")
    private String meetingDealWith;
    @SerializedName("b")
    private String planStartTime;
    @SerializedName("e")
    private String planEndTime;
    @SerializedName("p")
    private String inMeetingNum;//与会人数
    @SerializedName("st")
    private String realStartTime;
    @SerializedName("et")
    private String realEndTime;
    @SerializedName("pp")
    private String actualNum;//实到人数
    @SerializedName("tt")
    private String meetingType;
    @SerializedName("rp")
    private String meetingPsd;


    public MeetingMessageContent() {

    }

    /**
     * The fourteen reads must follow writeToParcel's order exactly.
     */
    protected MeetingMessageContent(Parcel in) {
        super(in);
        this.meetingId = in.readString();
        this.meetingTheme = in.readString();
        this.meetingRoomNum = in.readString();
        this.meetingState = in.readString();
        this.meetingHolder = in.readString();
        this.meetingDealWith = in.readString();
        this.planStartTime = in.readString();
        this.planEndTime = in.readString();
        this.inMeetingNum = in.readString();
        this.realStartTime = in.readString();
        this.realEndTime = in.readString();
        this.actualNum = in.readString();
        this.meetingType = in.readString();
        this.meetingPsd = in.readString();
    }

    @Override
    public String toString() {
        return "MeetingMessageContent{" +
                "meetingId='" + meetingId + '\'' +
                ", meetingTheme='" + meetingTheme + '\'' +
                ", meetingRoomNum='" + meetingRoomNum + '\'' +
                ", meetingState='" + meetingState + '\'' +
                ", meetingHolder='" + meetingHolder + '\'' +
                ", meetingDealWith='" + meetingDealWith + '\'' +
                ", meetingPlanStartTime='" + planStartTime + '\'' +
                ", meetingPlanEndTime='" + planEndTime + '\'' +
                ", inMeetingNum='" + inMeetingNum + '\'' +
                ", meetingRealStartTime='" + realStartTime + '\'' +
                ", meetingRealEndTime='" + realEndTime + '\'' +
                ", meetingActualNum='" + actualNum + '\'' +
                ", meetingType='" + meetingType + '\'' +
                ", meetingPsd='" + meetingPsd + '\'' +
                '}';
    }

    /**
     * The only writer of syncState, and nothing shown reads it back.
     */
    public void setSyncState(int syncState) {
        this.syncState = syncState;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getMeetingTheme() {
        return meetingTheme;
    }

    public String getMeetingRoomNum() {
        return meetingRoomNum;
    }

    public String getMeetingState() {
        return meetingState;
    }

    /**
     * Changes made through setters take effect on the wire only at the next encode or
     * writeToParcel.
     */
    public void setMeetingState(String meetingState) {
        this.meetingState = meetingState;
    }

    public String getMeetingHolder() {
        return meetingHolder;
    }

    public String getPlanStartTime() {
        return planStartTime;
    }

    public String getPlanEndTime() {
        return planEndTime;
    }

    public String getInMeetingNum() {
        return inMeetingNum;
    }

    public void setInMeetingNum(String inMeetingNum) {
        this.inMeetingNum = inMeetingNum;
    }

    public String getRealStartTime() {
        return realStartTime;
    }

    public void setRealStartTime(String realStartTime) {
        this.realStartTime = realStartTime;
    }

    public String getRealEndTime() {
        return realEndTime;
    }

    public void setRealEndTime(String realEndTime) {
        this.realEndTime = realEndTime;
    }

    public String getActualNum() {
        return actualNum;
    }

    public void setActualNum(String actualNum) {
        this.actualNum = actualNum;
    }

    public String getMeetingType() {
        return meetingType;
    }

    public String getMeetingPsd() {
        return meetingPsd;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor, with syncState left out.
        super.writeToParcel(dest, flags);
        dest.writeString(meetingId);
        dest.writeString(meetingTheme);
        dest.writeString(meetingRoomNum);
        dest.writeString(meetingState);
        dest.writeString(meetingHolder);
        dest.writeString(meetingDealWith);
        dest.writeString(planStartTime);
        dest.writeString(planEndTime);
        dest.writeString(inMeetingNum);
        dest.writeString(realStartTime);
        dest.writeString(realEndTime);
        dest.writeString(actualNum);
        dest.writeString(meetingType);
        dest.writeString(meetingPsd);
    }

    public static final Creator<MeetingMessageContent> CREATOR = new Creator<MeetingMessageContent>() {
        @Override
        public MeetingMessageContent createFromParcel(Parcel source) {
            return new MeetingMessageContent(source);
        }

        @Override
        public MeetingMessageContent[] newArray(int size) {
            return new MeetingMessageContent[size];
        }
    };


    @Override
    public MessagePayload encode() {
        MessagePayload payload = super.encode();
        try {
            JSONObject jsonObject = new JSONObject();
            // Null fields are dropped from the JSON by put, and Gson then leaves them null on
            // decode.
            jsonObject.put("i",meetingId);
            jsonObject.put("t",meetingTheme);
            jsonObject.put("r",meetingRoomNum);
            jsonObject.put("s",meetingState);
            jsonObject.put("m",meetingHolder);
            jsonObject.put("o",meetingDealWith);
            jsonObject.put("b",planStartTime);
            jsonObject.put("e",planEndTime);

            jsonObject.put("p",inMeetingNum);
            jsonObject.put("st",realStartTime);
            jsonObject.put("et",realEndTime);
            jsonObject.put("pp",actualNum);

            jsonObject.put("tt",meetingType);
            jsonObject.put("rp",meetingPsd);

            payload.content = jsonObject.toString();
            // Set only if building the JSON succeeded. A null meetingId leaves the searchable text
            // null.
            payload.searchableContent = meetingId;
        } catch (Exception e) {
            e.printStackTrace();
        }
        payload.mentionedType = f;
        payload.mentionedTargets = g;
        return payload;
    }

    @Override
    public void decode(MessagePayload payload) {
        // Null or empty content leaves every field, mention fields included, unchanged.
        if (payload.content != null && !payload.content.isEmpty()){
            // Gson fills a fresh instance by field name from the annotated keys and ignores
            // unknown keys. Malformed JSON makes it throw an unchecked exception that this method
            // lets propagate.
            MeetingMessageContent meetingMessageContent = new Gson().fromJson(payload.content, MeetingMessageContent.class);
            // Every encoded field, meetingHolder and meetingDealWith included, is copied back here.
            this.meetingId = meetingMessageContent.meetingId;
            this.meetingHolder = meetingMessageContent.meetingHolder;
            this.meetingDealWith = meetingMessageContent.meetingDealWith;
            this.meetingTheme = meetingMessageContent.meetingTheme;
            this.meetingRoomNum = meetingMessageContent.meetingRoomNum;
            this.meetingState = meetingMessageContent.meetingState;
            this.meetingType = meetingMessageContent.meetingType;
            this.meetingPsd = meetingMessageContent.meetingPsd;
            this.planStartTime = meetingMessageContent.planStartTime;
            this.planEndTime = meetingMessageContent.planEndTime;
            this.realEndTime = meetingMessageContent.realEndTime;
            this.actualNum = meetingMessageContent.actualNum;
            this.inMeetingNum = meetingMessageContent.inMeetingNum;
            this.realStartTime = meetingMessageContent.realStartTime;
            // The mention fields are copied only on this non-empty path.
            f = payload.mentionedType;
            g = payload.mentionedTargets;
        }
    }

    @Override
    public String digest(Message message) {
        // Returns a fixed tag that does not depend on the meeting's fields.
        return "会议";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
