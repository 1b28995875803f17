/*
 * Holds one page of list results. The count and flag fields describe the page, pageable and sort
 * hold paging and sorting flags, and content holds the page's entries. All members are public
 * fields with no logic, so whatever fills the object decides whether totals, flags and the content
 * list agree.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hlwblm;

import java.util.List;

/**
 * 列表类
 */
public class HlwblmListResult {

    public PageableBean pageable;
    /**
     * int counts read 0 when unset, so a zero total cannot be told apart from a missing one.
     */
    public int totalElements;
    public int totalPages;
    public boolean last;
    public boolean first;
    /**
     * SortBeanX is a separate class from PageableBean.SortBean even though both have the same
     * three fields, so a value of one cannot be assigned to the other.
     */
    public SortBeanX sort;
    public int numberOfElements;
    public int size;
    public int number;
    public boolean empty;
    /**
     * Null, not an empty list, when unset; check before iterating.
     */
    public List<ContentBean> content;

    public static class SortBeanX {

        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }

    /**
     * One entry of the page, mixing String, int and Object fields; readers of the Object fields
     * must test the runtime type before use.
     */
    public static class ContentBean {

        public String id;
        public String receiptCode;
        public String receiptTitle;
        public String startTime;
        public String updateTime;
        public String pmInsType;
        public Object assistant;
        public boolean enabled;
        public String participant;
        public Object eeDate;
        public Object ssDate;
        public Object orderByClause;
        public boolean removed;
        public Object pageIndex;
        public Object pagesize;
        public String activityInstName;
        public String activityDefId;
        public int currentState;
        /**
         * processInstId, workItemId, parentProcId and processDefId are int, so an unset id reads 0
         * and ids above 2147483647 do not fit.
         */
        public int processInstId;
        public int workItemId;
        public Object notificationId;
        public String businessKey;
        public String workItemStartTime;
        public Object workItemEndTime;
        public int parentProcId;
        public Object operatorType;
        public Object processChName;
        public int processDefId;
        public String createUserCode;
        public Object createUserId;
        public String createUserName;
        public String createTime;
        public String endTime;
        public Object duration;
        public String createOrgCode;
        public String createOrgName;
        public String processDefName;
        public String previousAssistant;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String previousAssistantDate;
    }

    public static class PageableBean {

        /**
         * The PageableBean prefix is optional here: inside this class, plain SortBean resolves to
         * the same nested type.
         */
        public PageableBean.SortBean sort;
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
