/*
 * Holds one page of a paged list result as public fields. It has paging counters and flags, a sort
 * descriptor, a pageable descriptor and the list of row records. ContentBean describes one work
 * item of a process instance. SortBeanX and PageableBean.SortBean carry the same three flags but
 * are separate types, so one cannot be assigned to the other.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niasf;

import java.util.List;

public class NiasfListResult {

    public boolean last;
    public int totalPages;
    public int totalElements;
    public int size;
    /**
     * number and pageable.pageNumber are separate fields, and nothing here keeps them in step.
     */
    public int number;
    public SortBeanX sort;
    public int numberOfElements;
    public PageableBean pageable;
    public boolean first;
    public boolean empty;
    /**
     * Null if never assigned. The counters above are not computed from this list, so they can
     * disagree with its size.
     */
    public List<ContentBean> content;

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

    /**
     * The process and work-item ids are primitive ints, so an unset value reads as 0 rather than
     * null.
     */
    public static class ContentBean {

        public String id;
        public String pmInsType;
        public int parentProcId;
        public int processInstId;
        public int processDefId;
        public String processDefName;
        public String receiptCode;
        public String receiptTitle;
        public String activityDefId;
        public String activityInstName;
        public String endTime;
        public Object operatorType;
        public String createTime;
        public Object createUserId;
        public String updateTime;
        public String createUserName;
        public String createUserCode;
        public String createOrgCode;
        public String createOrgName;
        public String startTime;
        public int currentState;
        public int workItemId;
        public Object ssDate;
        public Object eeDate;
        public boolean enabled;
        public Object duration;
        public Object processChName;
        public boolean removed;
        public Object orderByClause;
        public String workItemStartTime;
        public Object workItemEndTime;
        public String businessKey;
        public String participant;
        public String previousAssistant;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String previousAssistantDate;
        public Object assistant;
        public Object pagesize;
        public Object pageIndex;
        public Object notificationId;
    }
}
