/*
 * Holds one page of a paged list result: page flags and counts, a sort block, a pageable block and
 * the content rows. Every field is public and carries no logic. Row values often appear twice in
 * ContentDTO under different spellings, and each spelling is a separate field. The two SortBean
 * types have identical fields but are different classes.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdsxdb;

import java.util.List;

public class ZdsxdbListResultData {

    /**
     * first, last and empty are primitive booleans, so all three read false when unset; only
     * content shows whether rows are really present.
     */
    public boolean last;
    public int totalPages;
    public int totalElements;
    public boolean first;
    public int size;
    public int number;
    public int numberOfElements;
    /**
     * This field uses the top-level SortBean, while pageable.sort uses PageableBean.SortBean.
     * Although their fields match, neither type can be assigned to the other.
     */
    public SortBean sort;
    public boolean empty;

    public List<ContentDTO> content;
    public PageableBean pageable;

    /**
     * Carries one row. Many values have two fields, such as processInstId and PROCESS_INST_ID, or
     * xiaoHao and XIAO_HAO. Filling one leaves the other at its default, so readers must use
     * whichever was populated.
     */
    public static class ContentDTO {

        public String processDefName;
        public String sourceOfMatters;
        public String currentState;
        public String activityDefId;
        /**
         * ActivityDefI, ActivityDefId and activityDefId are three distinct fields, and WorkItemId
         * and workItemId are two, because Java names are case-sensitive.
         */
        public String ActivityDefI;
        public String businessKey;
        public String id;
        public String processInstId;
        public String leadershipTruename;
        public String ids;
        public String processDefId;
        public String WorkItemId;
        public String WorkItemStartTime;
        public Object WorkItemEndTime;
        /**
         * startTime, endTime and the other long time fields read 0 when unset; this class fixes no
         * unit for them.
         */
        public long startTime;
        public long endTime;
        public Object duration;
        public Object processChName;
        public String previousAssistant;
        public String previousAssistantName;
        public long previousAssistantDate;
        public String previousAssistantOrgCode;
        public String previousAssistantOrgName;
        public String workItemId;
        public String ActivityDefId;
        public String ActivityInstName;
        public String BUSINESS_KEY;
        public String PROCESS_INST_ID;
        public String PREVIOUS_ASSISTANT;
        public Object CREATE_USER_ID;
        public String PmInsType;
        public String LEADERSHIPTRUENAME;
        public String ORGANIZERNAME;
        public String WKCURSTATE;
        public Object Assistant;
        public long PREVIOUS_ASSISTANT_DATE;
        public Object SENDASINGLETIME;
        public Object DURATION;
        public String Participant;
        public String PROCESS_DEF_ID;
        public String RECEIPT_TITLE;
        public String CREATE_ORG_CODE;
        public String REMOVED;
        public String TO_DEAL_WITH_TTIME_TWO;
        public String XIAO_HAO;
        public String PARENT_PROC_ID;
        public String PROCESS_DEF_NAME;
        public String CREATE_USER_CODE;
        public String ASSIGNEDBY;
        /**
         * enabled is an int while ENABLED is a String, so each form needs its own handling.
         */
        public int enabled;
        public Object PROCESS_CH_NAME;
        public String createtime;
        public long CREATE_TIME;
        public String PREVIOUS_ASSISTANT_ORG_CODE;
        public String toDealWithTtime;
        public String CREATE_ORG_NAME;
        public String RECEIPT_CODE;
        public long END_TIME;
        public String CREATE_USER_NAME;
        public String THEORGANIZERNAME;
        public String ENABLED;
        public String nextactivitydefid;
        public long UPDATE_TIME;
        public String CURRENT_STATE;

        /**
         * removed and REMOVED, like createOrgName and CREATE_ORG_NAME below, are separate fields
         * with separate values.
         */
        public String removed;
        public String sendasingleTime;

        public long updateTime;
        public String createOrgName;

        public String createUserName;
        public String createUserCode;

        public String ID;
        public String PREVIOUS_ASSISTANT_NAME;
        public String PREVIOUS_ASSISTANT_ORG_NAME;
        public String SOURCE_OF_MATTERS;
        public long START_TIME;
        public String createOrgCode;
        public Object createUserId;
        public String organizerName;
        public String parentProcId;
        public String receiptCode;
        public String receiptTitle;
        public String theOrganizerName;
        public String xiaoHao;
    }

    /**
     * pageSize, pageNumber and offset are ints that default to 0. paged and unpaged are separate
     * booleans, so both read false until set.
     */
    public static class PageableBean {

        public SortBean sort;
        public int pageSize;
        public int pageNumber;
        public int offset;
        public boolean unpaged;
        public boolean paged;

        public static class SortBean {

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;
        }
    }

    /**
     * Top-level sort block used by the sort field, kept apart from PageableBean.SortBean.
     */
    public static class SortBean {

        public boolean sorted;
        public boolean unsorted;
        public boolean empty;
    }
}
