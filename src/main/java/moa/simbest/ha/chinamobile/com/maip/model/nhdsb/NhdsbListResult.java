/*
 * Models one page of results as a JSON envelope. The rows are in content, while totalPages,
 * totalElements, number, size, first, last and empty describe the paging. The nested pageable and
 * sort objects repeat paging and sort details. All counters are primitive ints, so missing keys
 * read as 0 and missing flags read as false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhdsb;

import java.util.List;

public class NhdsbListResult {

    public boolean last;
    public int totalPages;
    public int totalElements;
    /**
     * SortBeanX and PageableBean.SortBean have the same three fields but are separate classes, so
     * one cannot be assigned to the other.
     */
    public SortBeanX sort;
    public boolean first;
    public int numberOfElements;
    public int size;
    public int number;
    public boolean empty;
    /**
     * May be null when the key is missing, so check it before iterating, even if empty is false.
     */
    public List<ContentBean> content;
    public PageableBean pageable;

    public static class SortBeanX {

        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    public static class PageableBean {

        /**
         * A primitive int, so very large offsets cannot be stored here.
         */
        public int offset;
        public SortBean sort;
        public int pageSize;
        public boolean paged;
        public int pageNumber;
        public boolean unpaged;

        public static class SortBean {

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }

    /**
     * Holds one task row. Its process IDs, work item ID and state are primitive ints, so an absent
     * value becomes 0 instead of null.
     */
    public static class ContentBean {

        public String id;
        public String pmInsId;
        public String pmInsType;
        public int processDefId;
        public String processDefName;
        public int processInstId;
        public String receiptCode;
        public String receiptTitle;
        public int parentProcId;
        public String activityDefId;
        public String activityInstName;
        public int workItemId;
        public String participant;
        public String createUserName;
        public Object createUserId;
        public String createUserCode;
        public String createOrgCode;
        public String createOrgName;
        public String createTime;
        public String updateTime;
        public String workItemStartTime;
        public Object workItemEndTime;
        public String startTime;
        public String endTime;
        public String previousAssistantName;
        public String previousAssistant;
        public String previousAssistantDate;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        /**
         * A primitive int, so a missing state is indistinguishable from state 0.
         */
        public int currentState;
        public boolean removed;
        public Object assistant;
        public Object processChName;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        public Object notificationId;
        public Object operatorType;
        public String businessKey;
        public boolean enabled;
        public Object duration;
    }
}
