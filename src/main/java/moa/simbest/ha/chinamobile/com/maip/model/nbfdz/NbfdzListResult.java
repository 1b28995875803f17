/*
 * Holds one page of results in a paging shape: total counts, page number and size, first, last and
 * empty flags, sort state, pageable details, and a content list of work-item rows. Nothing checks
 * that the fields agree, for example that numberOfElements equals content.size() or that last
 * matches number against totalPages.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nbfdz;

import java.util.List;

public class NbfdzListResult {

    public int totalPages;
    public int totalElements;
    public boolean last;
    public int size;
    public int number;
    /**
     * SortBeanX and PageableBean.SortBean carry identical flags; one sits at top level and one
     * inside pageable, and the two are filled independently.
     */
    public SortBeanX sort;
    public boolean first;
    public int numberOfElements;
    public boolean empty;
    public PageableBean pageable;
    /**
     * Stays null until assigned, so callers must check before calling size() or iterating.
     */
    public List<ContentBean> content;

    public static class SortBeanX {

        public boolean unsorted;
        public boolean sorted;
        public boolean empty;
    }

    public static class ContentBean {

        public String id;
        public boolean enabled;
        public Object ssDate;
        public Object eeDate;
        public Object pageIndex;
        public Object pagesize;
        public Object orderByClause;
        /**
         * Process and work-item ids here are int, so they default to zero; zero cannot be told
         * apart from an id that was never set.
         */
        public int processInstId;
        public int processDefId;
        public String processDefName;
        public String activityInstName;
        public String activityDefId;
        /**
         * These Object fields accept any type, so callers must check with instanceof before
         * casting.
         */
        public Object notificationId;
        public int currentState;
        public int workItemId;
        public Object duration;
        public Object operatorType;
        public String startTime;
        public String endTime;
        public String workItemStartTime;
        public Object workItemEndTime;
        public int parentProcId;
        public String receiptCode;
        public String receiptTitle;
        public String createUserName;
        public String createUserCode;
        public String createOrgName;
        public String createOrgCode;
        public String participant;
        public String assistant;
        public String previousAssistant;
        public String previousAssistantDate;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String pmInsType;
        public String businessKey;
        public boolean removed;
        public String createTime;
        public String updateTime;
        public Object processChName;
        public Object  createUserId;
    }

    public static class PageableBean {

        public SortBean sort;
        public int offset;
        public int pageSize;
        public int pageNumber;
        /**
         * paged and unpaged are separate booleans, both false by default, and nothing keeps them
         * opposite.
         */
        public boolean paged;
        public boolean unpaged;

        public static class SortBean {

            public boolean unsorted;
            public boolean sorted;
            public boolean empty;
        }
    }
}
