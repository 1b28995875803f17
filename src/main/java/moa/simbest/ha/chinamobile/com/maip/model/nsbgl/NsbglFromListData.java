/*
 * Holds one page of list results: page position and count fields, paging and sort descriptors, and
 * the row records in content. Every field is a boxed type or an object, so each is null when no
 * value was assigned. Readers must null-check before unboxing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgl;

import java.util.List;

public class NsbglFromListData {

    public Boolean empty;
    public Boolean first;
    public Boolean last;
    public Integer number;
    public Integer numberOfElements;
    /**
     * pageable carries the nested PageableBean.SortBean while sort below uses the top-level
     * SortBean. The two classes have the same fields but are distinct types, so one cannot be
     * assigned to the other.
     */
    public PageableBean pageable;
    public Integer size;
    public SortBean sort;
    public Integer totalElements;
    public Integer totalPages;
    public List<ContentBean> content;

    public static class PageableBean {

        public Integer offset;
        public Integer pageNumber;
        public Integer pageSize;
        public Boolean paged;
        public PageableBean.SortBean sort;
        public Boolean unpaged;

        public static class SortBean {

            public Boolean empty;
            public Boolean sorted;
            public Boolean unsorted;
        }
    }

    public static class SortBean {

        public Boolean empty;
        public Boolean sorted;
        public Boolean unsorted;
    }

    public static class ContentBean {

        /**
         * Time-like values are split between Long fields (createTime, createdTime, startTime,
         * endTime, updateTime, previousAssistantDate) and the String createdTimes, and nothing
         * here keeps them in step.
         */
        public String activityDefId;
        public String actualAmount;
        public String actualAmountTo;
        public String businessKey;
        public String createOrgCode;
        public String createOrgName;
        public Long createTime;
        public String createUserCode;
        public Object createUserId;
        public String createUserName;
        public Long createdTime;
        public String createdTimes;
        public String creator;
        public String currentState;
        public Object duration;
        /**
         * enabled and removed are Integer, not Boolean, so testing them needs a value comparison
         * and a null check.
         */
        public Integer enabled;
        public Long endTime;
        public String formid;
        public String id;
        public String nuber;
        public String parentProcId;
        public String pmInsId;
        public String previousAssistant;
        public Long previousAssistantDate;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public Object processChName;
        public String processDefId;
        public String processDefName;
        public String processInstId;
        public String receiptCode;
        public String receiptTitle;
        public Integer removed;
        public Long startTime;
        public String stateName;
        public String stateShowName;
        public String title;
        public String uniqueNum;
        public Long updateTime;
        public String workItemId;
    }
}
