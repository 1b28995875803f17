/*
 * Holds one page of request work items together with its paging state. totalElements and
 * totalPages count the whole result set; number, size and numberOfElements describe this page;
 * first, last and empty mark its position. pageable repeats the request's offset, page size and
 * page number with its own sort flags, while the top-level sort uses a separate class with the
 * same three flags. Each ContentBean mixes camelCase work-item fields with upper-case form fields.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncrew;

import java.util.List;

public class NcrewListResult {

    public int totalElements;
    public int totalPages;
    public boolean last;
    public int size;
    public int number;
    public SortBeanX sort;
    public int numberOfElements;
    public boolean first;
    public boolean empty;
    public PageableBean pageable;
    public List<ContentBean> content;

    /**
     * Has the same fields as PageableBean.SortBean but is a distinct type, so neither can be
     * assigned to the other.
     */
    public static class SortBeanX {

        public boolean sorted;
        public boolean unsorted;
        public boolean empty;

        public SortBeanX() {
        }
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

    public static class ContentBean {

        public String activityDefId;
        public String createUserName;
        public String endTime;
        public String previousAssistant;
        public String notificationId;
        public boolean enabled;
        /**
         * currentState and processDefId are strings here, whereas the Ncmssb list declares them as
         * ints.
         */
        public String currentState;
        public Object duration;
        public Object operatorType;
        public String activityInstName;
        public String id;
        public int parentProcId;
        public Object assistant;
        public Object orderByClause;
        public String createTime;
        public String updateTime;
        public Object pageIndex;
        public String previousAssistantOrgCode;
        public Object pagesize;
        public Object eeDate;
        public Object processChName;
        public Object ssDate;
        public String previousAssistantName;
        public boolean removed;
        public String workItemId;

        public String previousAssistantDate;

        public String previousAssistantOrgName;
        public String receiptTitle;
        public String processInstId;
        public String receiptCode;
        public String processDefId;
        public String processDefName;
        /**
         * The upper-case fields are distinct from camelCase fields of similar meaning, such as ID
         * and id or ENABLED and enabled. ENABLED is a nullable Integer, while enabled is a
         * boolean.
         */
        public Object BELONG_COMPANY_NAME;
        public String CREATOR;
        public String PM_INS_TITLE;
        public String startTime;
        public Object BELONG_DEPARTMENT_NAME;
        public String BELONG_ORG_CODE;
        public String PM_INS_ID;
        public String workItemStartTime;
        public Integer ENABLED;
        public String BELONG_COMPANY_TYPE_DICT_VALUE;
        public String CREATED_TIME;
        public String MODIFIED_TIME;
        public String PM_INS_TYPE;
        public Object REMOVED_TIME;
        public String MODIFIER;
        public String participant;
        public String BELONG_COMPANY_CODE;
        public String ID;
        public String BELONGDEPARTMENTCODE;
        public Object BELONG_ORG_NAME;
        public String createOrgCode;
        public String createOrgName;
        public String createUserCode;
        public Object createUserId;
        public String businessKey;
        public String pmInsType;
        public Object workItemEndTime;
    }
}
