/*
 * Describes one page of a paged list: content holds the items on the current page, while
 * totalPages, totalElements, numberOfElements, size, number and the first, last and empty flags
 * place that page, and pageable carries its offset, size and sort flags. The int counters default
 * to 0, so an absent value reads as zero.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjtxc;

import java.util.List;

public class NyjtxcListResult {

    public int totalPages;
    public int totalElements;
    public boolean last;
    public boolean first;
    /**
     * SortBeanX and PageableBean.SortBean declare the same three booleans but are distinct types,
     * so a value of one cannot be assigned to a field of the other.
     */
    public SortBeanX sort;
    public int numberOfElements;
    public int size;
    public int number;
    public boolean empty;
    public List<ContentBean> content;
    public PageableBean pageable;

    public static class SortBeanX {
        /**
         * sorted : true
         * unsorted : false
         * empty : false
         */

        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    public static class ContentBean {

        public String id;
        /**
         * processDefId, processInstId, workItemId and parentProcId are ints while id and
         * businessKey are Strings; an absent int reads as 0, which cannot be told apart from a
         * real 0.
         */
        public int processDefId;
        public String processDefName;
        public int processInstId;
        public String pmInsType;
        public String previousAssistant;
        public String previousAssistantDate;
        public String businessKey;
        public String activityDefId;
        public String activityInstName;
        public String receiptCode;
        public String receiptTitle;
        public int workItemId;
        public int currentState;
        public int parentProcId;
        public String participant;
        public String createUserCode;
        public String createUserName;
        public String createOrgCode;
        public String createOrgName;
        public String createTime;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String endTime;
        public String startTime;
        public String workItemStartTime;
        public boolean enabled;
        public boolean removed;

        public String updateTime;
        /**
         * From here many fields repeat earlier ones under upper-case names (CREATETIME beside
         * createTime, WORKITEMID beside workItemId); only the set whose names the data uses gets
         * filled, and the other stays null or 0.
         */
        public String NID;
        public String CREATETIME;
        public String CREATEUSERCODE;
        public String CREATEUSERNAME;
        public String CREATEORGCODE;
        public String CREATEORGNAME;
        public String PMINSTTYPE;
        public String RECEIPTCODE;
        public String RECEIPTTITLE;
        public String PREVIOUSASSISTANT;
        public String PREVIOUSASSISTANTDATE;
        public String PREVIOUSASSISTANTNAME;
        public int WORKITEMID;
        public String ACTIVITYINSTNAME;
        public int CURRENTSTATE;
        public int PROCESSINSTID;
        public String ACTID;
        public String NEXTACTIVITYDEFID;
        public String PROCESSDEFNAME;
        public String PREVIOUSASSISTANTORGNAME;
        public String PREIOUSASSISTANTORGCODE;
        /**
         * NOTIFICATIONID is typed Object, so its runtime type depends on the incoming value, and
         * callers must check it before casting.
         */
        public Object NOTIFICATIONID;
        public String ENDTIME;
        public String BUSINESSKEY;
        public String CONFIRMTIME;
        public String WORKITEMNAME;// 实际办件标题
    }

    public static class PageableBean {
        /**
         * sort : {"sorted":true,"unsorted":false,"empty":false}
         * offset : 0
         * pageSize : 40
         * pageNumber : 0
         * paged : true
         * unpaged : false
         */

        public SortBean sort;
        /**
         * In the sample above, the first page has pageNumber 0 and offset 0 with pageSize 40, so
         * page numbers start at zero.
         */
        public int offset;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;

        public static class SortBean {
            /**
             * sorted : true
             * unsorted : false
             * empty : false
             */

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }
}
