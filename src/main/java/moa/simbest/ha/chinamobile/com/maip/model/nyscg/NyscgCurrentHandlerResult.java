/*
 * Lists a process's current handlers as two Gson-filled lists, and each @SerializedName value
 * equals its field name. copy is List<?>, so Gson builds its elements as generic values (maps,
 * strings, numbers) that need casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyscg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NyscgCurrentHandlerResult {
    @SerializedName("copy")
    public List<?> copy;
    @SerializedName("approval")
    public List<ApprovalBean> approval;

    public static class ApprovalBean {
        /**
         * The instance, activity and work-item ids are ints, so an absent key reads as 0;
         * activityDefId is a String even though processDefId is an int.
         */
        @SerializedName("processInsId")
        public int processInsId;
        @SerializedName("processDefId")
        public int processDefId;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("currentState")
        public int currentState;
        @SerializedName("partiName")
        public String partiName;
        @SerializedName("activityInstId")
        public int activityInstId;
        @SerializedName("parentproInsId")
        public int parentproInsId;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("orgName")
        public String orgName;
        @SerializedName("participant")
        public String participant;
        @SerializedName("workItemApproverUser")
        public String workItemApproverUser;
        @SerializedName("nextactivity")
        public String nextactivity;
        @SerializedName("workItemName")
        public String workItemName;
        @SerializedName("workItemId")
        public int workItemId;
        @SerializedName("departmentName")
        public String departmentName;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("companyName")
        public String companyName;
    }
}
