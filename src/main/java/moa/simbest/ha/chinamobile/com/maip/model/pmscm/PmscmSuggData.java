/*
 * Gson model for a list response of work items: the key Datas holds an array, and each element
 * maps to one PmscmSuggResult with record, process, activity and work-item fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Pmscm待办/已办
 *
 */
public class PmscmSuggData {

    @SerializedName("Datas")
    public List<PmscmSuggResult> Datas;

    public static class PmscmSuggResult {

        @SerializedName("receiptid")
        public Integer receiptid;
        @SerializedName("code")
        public String code;
        @SerializedName("title")
        public String title;
        @SerializedName("content")
        public String content;
        @SerializedName("producerName")
        public String producerName;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("currentState")
        public String currentState;
        @SerializedName("participant")
        public String participant;
        /**
         * Typed as Object, so Gson fills it with whatever JSON type arrives: a String, a Double
         * for a number, a map for an object, or null. Check the type before casting.
         */
        @SerializedName("processInstName")
        public Object processInstName;
        @SerializedName("processInstID")
        public Integer processInstID;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("activityInstID")
        public Integer activityInstID;
        @SerializedName("workItemName")
        public String workItemName;
        @SerializedName("workItemID")
        public Integer workItemID;
        @SerializedName("workItemDesc")
        public String workItemDesc;
        /**
         * Object for the same reason as processInstName; the Integer ids above stay null, not 0,
         * when their key is absent.
         */
        @SerializedName("endTime")
        public Object endTime;
    }
}
