/*
 * Holds a work-item listing: a count plus two lists, workItems and notificationNews, which share
 * the WorkItemsBean element type, and each item may carry a BizObjectBean with business-document
 * details. No field has a @SerializedName, so any name-based mapper binds each one by its exact
 * Java name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.smap;

import java.util.List;

public class SmapListResult {

    /**
     * count is stored apart from the lists; no code here checks that it matches the size of either
     * list.
     */
    public int count;
    public List<WorkItemsBean> workItems;
    public List<WorkItemsBean> notificationNews;

    public static class WorkItemsBean {
        public String currentPerson;
        /**
         * Numeric fields are primitive int, so a missing value reads 0, which cannot be told apart
         * from a real zero state, priority or id.
         */
        public int currentState;
        public int processInstID;
        public String processChName;
        public String endTime;
        public String processCreatorID;
        public int priority;
        public String catalogUUID;
        public int processDefID;
        /**
         * createtime and createTime differ only in case and are separate fields; a case-sensitive
         * mapper fills only the one whose spelling matches the incoming key.
         */
        public String createtime;
        public String processCreatorName;
        public String dealResult;
        public int pressNum;
        public String currentNodeName;
        public int activityInstID;
        public String activityDefID;

        public String processDefName;
        public String isTimeOut;
        public int rootProcInstID;
        public String finalTime;
        public String notificationid;

        public String catalogName;
        public String workItemType;
        public String workItemName;
        public String processInstName;
        public int workItemID;
        /**
         * actionurl and actionURL are likewise two distinct slots, so either may be null while the
         * other holds the value.
         */
        public String actionurl;
        public String actionURL;
        public String urlType;
        public String assistant;
        public String assistantName;
        public String processCreator;
        public String allowAgent;

        public String statesList;
        public String createTime;
        public String startTime;
        public String activityInstName;
        public String dealOpinion;
        /**
         * bizObject stays null unless the item carries a nested business object.
         */
        public BizObjectBean bizObject;
        public String actionMask;

        public String lastNodeName;
        public String lastNodePersonName;
        public String timeOutNumDesc;
        public String limitNumDesc;
        public String participant;
        public String partiName;
        public int limitNum;
        public int timeOutNum;
        public int bizState;

        public String remindTime;

        public static class BizObjectBean {

            public String curtTime;
            public String documentType;
            public String documentStatus;
            public String customState;
            public String typeCode;
            public String employeeId;
            public String contractID;
            public String statusCode;
            public String contractName;

            public String currencyNum;
            public String accountTime;
            public String currencyTime;
            public String amount;
            public String priority;

            public String documentID;
            public String applyDepartment;
            public String oppositeName;
            public String applyDesc;
            public String bizTableName;
            public String bizSystem;
            public String bizTime;
        }

    }
}
