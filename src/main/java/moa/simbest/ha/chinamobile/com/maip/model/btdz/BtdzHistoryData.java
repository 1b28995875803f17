/*
 * Holds two lists: copy, whose element type is left open as List<?>, and approval. Each approval
 * entry carries process, activity and work item ids and names, the participant, the current state,
 * the end time, and department, organization and company names.
 */
package moa.simbest.ha.chinamobile.com.maip.model.btdz;

import java.util.List;

public class BtdzHistoryData {

    public List<?> copy;
    public List<ApprovalBean> approval;

    public static class ApprovalBean {

        /**
         * The id fields are int, so they read as 0 when never assigned.
         */
        public int processDefId;
        public int processInsId;
        public String processDefName;
        public String participant;
        public String workItemApproverUser;
        public String currentState;
        public String workItemName;
        public String activityDefId;
        public int activityInstId;
        public String activityInstName;
        public int parentproInsId;
        public int workItemId;
        public String departmentName;
        public String orgName;
        public String endTime;
        public String partiName;
        public String nextactivity;
        public String companyName;
    }
}
