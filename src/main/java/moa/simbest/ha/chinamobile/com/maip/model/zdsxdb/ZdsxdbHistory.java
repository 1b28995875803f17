/*
 * Holds a history split into two lists, approval entries and copy entries, each a plain-field bean
 * with no logic. Both lists stay null until assigned. The int ids default to zero, so an unset id
 * cannot be told apart from a real zero.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdsxdb;

import java.util.List;

public class ZdsxdbHistory {

    public List<ApprovalBean> approval;
    public List<CopyBean> copy;

    public static class ApprovalBean {

        /**
         * processInsId, workItemId, parentproInsId, processDefId and activityInstId are ints, so
         * values above 2147483647 do not fit.
         */
        public int processInsId;
        public String activityDefId;
        public String participant;
        public String orgName;
        public String endTime;
        public String currentState;
        public int workItemId;
        public String workItemApproverUser;
        public int parentproInsId;
        public String activityInstName;
        public String workItemName;
        public String departmentName;
        public String companyName;
        public String nextactivity;
        public String partiName;
        public int processDefId;
        public String processDefName;
        public int activityInstId;
    }

    public static class CopyBean {

        public String id;
        public String sendUser;
        public String recipient;
        public String status;
        public String content;
        /**
         * Named processInstId here but processInsId in ApprovalBean, so code matching a copy to an
         * approval must map the two names explicitly.
         */
        public int processInstId;
        public Object removedTime;
        public Object pagesize;
        public Object eeDate;
        public String confirmTime;
        public int workItemId;
        public String nextActivityDefId;
        public int processDefId;
        public Object notificationId;
        public String createdTime;
        public String receiptCode;
        public String processDefName;
        public Object ssDate;
        public String recipientName;
        public String modifier;
        public Object pageIndex;
        public String creator;
        public String receiptTitle;
        public String modifiedTime;
        public String workItemName;
        public boolean enabled;
        public Object nextActivityDefName;
        public Object orderByClause;
        public int activityInstId;
        public String activityInstName;
        public String sendUserName;
    }
}
