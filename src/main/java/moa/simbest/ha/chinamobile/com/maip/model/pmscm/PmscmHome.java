/*
 * Holds one page of a list response as parsed by Gson: TotalPages and TotalRows describe the
 * paging, and Datas carries the rows, each read into a DatasBean. Gson matches JSON keys by the
 * SerializedName strings, not by field names. A field can therefore be renamed freely, but its
 * annotation must keep the exact key. Keys absent from the JSON leave their fields null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmHome {

    /**
     * Boxed Integer, so a missing count stays null and unboxing it into an int throws
     * NullPointerException; a fractional number such as 2.5 makes Gson reject the parse.
     */
    @SerializedName("TotalPages")
    public Integer TotalPages;
    @SerializedName("TotalRows")
    public Integer TotalRows;
    /**
     * Null when the key is absent or JSON null, and empty when the array is empty; callers must
     * handle both before iterating.
     */
    @SerializedName("Datas")
    public List<DatasBean> Datas;

    /**
     * Static so Gson can construct rows without an enclosing PmscmHome instance.
     */
    public static class DatasBean {

        @SerializedName("code")
        public String code;
        @SerializedName("createOrgId")
        public String createOrgId;
        @SerializedName("createOrgName")
        public String createOrgName;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserId")
        public String createUserId;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("currentState")
        public String currentState;
        @SerializedName("id")
        public String id;
        @SerializedName("processDefID")
        public String processDefID;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("processInstName")
        public String processInstName;
        @SerializedName("assistant")
        public String assistant;
        /**
         * The JSON key uses an underscore while the field does not; this mapping works only
         * because of the annotation.
         */
        @SerializedName("participant_name")
        public String participantName;
        @SerializedName("participant")
        public String participant;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("title")
        public String title;
        @SerializedName("pageindex")
        public String pageindex;
        @SerializedName("pagesize")
        public String pagesize;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("processInstDesc")
        public String processInstDesc;
        @SerializedName("eeDate")
        public String eeDate;
        @SerializedName("ssDate")
        public String ssDate;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("previousAssistantDate_st")
        public String previousAssistantDateSt;
        @SerializedName("previousAssistantOrgId")
        public String previousAssistantOrgId;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("previousAssistantUniqueCode")
        public String previousAssistantUniqueCode;
        @SerializedName("createTime_st")
        public String createTimeSt;
        @SerializedName("workItemID")
        public String workItemID;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON token: 1 becomes the
         * Double 1.0, true becomes a Boolean and text becomes a String. Check the type before
         * casting.
         */
        @SerializedName("isEnd")
        public Object isEnd;
        @SerializedName("activityDefID")
        public String activityDefID;
        @SerializedName("activityInstName")
        public String activityInstName;
    }
}
