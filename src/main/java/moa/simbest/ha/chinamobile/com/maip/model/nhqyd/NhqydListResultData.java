/*
 * Describes one page of a paged list: page metadata (pageable, totals, first/last flags) plus a
 * content list of ContentBean rows. The fields are plain and unchecked, so this class keeps
 * totalElements, size, numberOfElements and the length of content consistent with one another in
 * no way. There are two sort descriptors with identical flags, one nested in PageableBean and one
 * at top level, and they are separate types.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhqyd;

import java.util.List;

public class NhqydListResultData {

    public PageableBean pageable;
    public int totalElements;
    public int totalPages;
    public boolean last;
    public int size;
    public int number;
    public int numberOfElements;
    public boolean first;
    public SortBean sort;
    public boolean empty;
    /**
     * Null until assigned, so check for null before iterating; an empty page may carry either null
     * or an empty list, depending on the filling code.
     */
    public List<ContentBean> content;

    public static class PageableBean {

        /**
         * Inside PageableBean the name SortBean resolves to the nested PageableBean.SortBean,
         * which shadows the outer SortBean. The two are distinct types even though their fields
         * match, so an instance of one cannot be assigned to the other.
         */
        public SortBean sort;
        public int pageNumber;
        public int pageSize;
        public int offset;
        public boolean paged;
        public boolean unpaged;

        public static class SortBean {

            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    public static class SortBean {

        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    public static class ContentBean {

        public String id;
        public String startTime;
        public String endTime;
        /**
         * Process and work item ids are int, so no value above 2147483647 can be held.
         */
        public int processInstId;
        public int processDefId;
        public String processType;
        public String processDefName;
        public int parentProcId;
        public String businessKey;
        public int currentState;
        public String receiptCode;
        public String receiptTitle;
        public String activityDefId;
        public String activityInstName;
        public int workItemId;
        public String createOrgCode;
        public Object createUserId;
        public String createUserCode;
        public String createUserName;
        public String createOrgName;
        public String createTime;
        public Object processChName;
        public Object assistant;
        public Object removed;
        public String participant;
        public Object notificationId;
        public Object operatorType;
        public String workItemStartTime;
        public Object workItemEndTime;
        public String updateTime;
        public Object space1;
        public String previousAssistant;
        public String previousAssistantDate;
        public String previousAssistantName;
        public String previousAssistantOrgCode;
        public Object ssDate;
        public Object eeDate;
        /**
         * Typed Object, unlike the boolean enabled in the detail beans, so it may be null and must
         * be type-checked before use.
         */
        public Object enabled;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
        public Object duration;
        public String previousAssistantOrgName;
        public String pmInsType;
        public String title;
        /**
         * These upper-case fields sit beside camel-case ones such as createTime and title. They
         * are separate fields with no link between them, so a value set under one name does not
         * show under the other.
         */
        public String CREATED_TIME;
        public String MODIFIED_TIME;
        public String PM_INS_ID;
        public String PM_INS_TITLE;
        public String PM_INS_TYPE;
        public String CREATOR;
    }
}
