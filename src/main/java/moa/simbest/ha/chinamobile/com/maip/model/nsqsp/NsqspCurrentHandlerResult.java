/*
 * Gson target for a current-handler response. It holds an approval list of ApprovalBean entries
 * and an untyped copy list. Each ApprovalBean is a flat record of names, ids and state. Gson fills
 * each field from the JSON key named in its @SerializedName annotation, and nothing here validates
 * or links the fields after parsing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsqsp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NsqspCurrentHandlerResult {

    @SerializedName("approval")
    public List<ApprovalBean> approval;
    /**
     * Unlike approval, copy has no element type, so its entries arrive as generic Gson values such
     * as String, Double or map, never as ApprovalBean.
     */
    @SerializedName("copy")
    public List<?> copy;

    /**
     * A flat record: the int ids and currentState stay 0 when their key is missing or null, so 0
     * cannot be told apart from absent.
     */
    public static class ApprovalBean {

        @SerializedName("orgName")
        public String orgName;
        /**
         * Gson rejects a JSON value here that does not fit an int, such as a decimal or a number
         * above Integer.MAX_VALUE, and the whole parse fails.
         */
        @SerializedName("parentproInsId")
        public int parentproInsId;
        @SerializedName("nextactivity")
        public String nextactivity;
        @SerializedName("workItemId")
        public int workItemId;
        @SerializedName("departmentName")
        public String departmentName;
        @SerializedName("partiName")
        public String partiName;
        @SerializedName("processDefId")
        public int processDefId;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("processInsId")
        public int processInsId;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("participant")
        public String participant;
        @SerializedName("workItemName")
        public String workItemName;
        @SerializedName("workItemApproverUser")
        public String workItemApproverUser;
        @SerializedName("currentState")
        public int currentState;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("activityInstId")
        public int activityInstId;
    }
}
