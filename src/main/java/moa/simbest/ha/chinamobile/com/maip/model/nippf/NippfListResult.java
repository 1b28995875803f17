/*
 * Holds one page of work items parsed from JSON: the items in content, plus page counts, position
 * flags and sort flags. There are no @SerializedName annotations, so each field name is itself the
 * JSON key and must match exactly; renaming a field breaks its mapping. Primitive fields read as 0
 * or false when their key is absent or null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nippf;

import java.util.List;

public class NippfListResult {
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    public List<ContentBean> content;
    public PageableBean pageable;
    public int totalPages;
    public int totalElements;
    public boolean last;
    public int size;
    public int number;
    public SortBeanX sort;
    public int numberOfElements;
    public boolean first;
    public boolean empty;

    public static class ContentBean {
        public Object orderByClause;
        public String id;
        public String processDefName;
        /**
         * An int here, but a String in NippfOpinionResult, so matching the two needs a conversion.
         * A non-integer value fails the parse.
         */
        public int processDefId;
        public String receiptCode;
        public String businessKey;
        public String createTime;
        public boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public String activityDefId;
        public String activityInstName;
        public String pmInsType;
        public String receiptTitle;
        public String updateTime;
        public int processInstId;
        public String startTime;
        public Object processChName;
        public Object duration;
        public String endTime;
        public int workItemId;
        public String workItemStartTime;
        public Object workItemEndTime;
        public String createUserName;
        public String createUserCode;
        public Object createUserId;
        public String createOrgName;
        public String createOrgCode;
        public String participant;
        public String previousAssistantName;
        public String previousAssistant;
        public String previousAssistantDate;
        public String previousAssistantOrgName;
        public String previousAssistantOrgCode;
        public Object assistant;
        public int parentProcId;
        public Object notificationId;
        public Object operatorType;
        public int currentState;
        public boolean removed;
    }

    /**
     * Same three flags as PageableBean.SortBean, but a distinct type, so a value of one is not
     * assignable to the other.
     */
    public static class SortBeanX {
        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    public static class PageableBean {
        public SortBean sort;
        public int offset;
        public int pageSize;
        public int pageNumber;
        public boolean paged;
        public boolean unpaged;

        public static class SortBean {
            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }
}
