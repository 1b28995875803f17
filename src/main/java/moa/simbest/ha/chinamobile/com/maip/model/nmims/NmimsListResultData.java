/*
 * Holds one page of a paged list of process items as public fields: page counters, sort state and
 * the items in content. No code checks the counters against each other.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims;

import java.util.List;

public class NmimsListResultData {

    public List<ContentBean> content;
    public SortBean sort;
    public PageableBean pageable;

    public int numberOfElements;
    public boolean last;
    public int totalPages;

    public int totalElements;
    public boolean first;
    public int size;
    public int number;
    public boolean empty;



    public static class SortBean {
        public boolean empty;
        public boolean sorted;
        public boolean unsorted;

    }

    public static class PageableBean {
        /**
         * Inside PageableBean the simple name SortBean resolves to the nested
         * PageableBean.SortBean, not to the outer NmimsListResultData.SortBean.
         */
        public SortBean sort;
        public boolean paged;
        public boolean unpaged;
        public int pageSize;
        public int pageNumber;
        public int offset;


        public static class SortBean {
            public boolean empty;
            public boolean sorted;
            public boolean unsorted;


        }
    }

    public static class ContentBean {

        /**
         * Key matching is case-sensitive, so activityInstName and activityinstname, and likewise
         * createUserName and createusername, are filled separately. A reader who wants either
         * spelling must check both fields.
         */
        public String activityDefId;
        public String activityInstName;
        public String activityinstname;
        public Object assistant;
        public String previousAssistant;
        public String previousAssistantOrgName;
        public String createUserName;
        public String createusername;
        public String createUserCode;
        public Object createUserId;
        public String createOrgName;
        public String businessKey;
        public String previousAssistantOrgCode;
        /**
         * Ids and states are boxed Integer here, so an unset value is null rather than 0; unbox
         * only after a null check.
         */
        public Integer processInstId;
        public String createOrgCode;
        public Integer workItemId;
        public Integer currentState;
        public String previousAssistantName;
        public String id;

        public Integer processDefId;
        public Object processChName;
        public String previousAssistantDate;
        public String pmInsType;
        public Integer parentProcId;
        public String participant;
        public String receiptCode;
        public String receiptTitle;

        public String processDefName;
        public Object duration;

        public String begindate;
        public String enddate;
        public String issue;
        public String meetingName;
        public String processType;
        public String state;
        public String title;
    }
}
