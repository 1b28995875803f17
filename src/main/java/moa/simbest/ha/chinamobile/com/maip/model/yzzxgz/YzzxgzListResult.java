/*
 * Holds one page of list results: position and count fields, sort and paging descriptors, and the
 * page's rows as ContentBean entries. Every field is public and set directly, and no code links
 * the counts to each other or to the size of content.
 */
package moa.simbest.ha.chinamobile.com.maip.model.yzzxgz;

import java.util.List;

public class YzzxgzListResult {

    public int number;
    public int size;
    /**
     * SortBeanX and PageableBean.SortBean have the same three flags but are distinct types, so one
     * can't be assigned to the other.
     */
    public SortBeanX sort;
    public int totalElements;
    public int totalPages;
    public boolean first;
    public int numberOfElements;
    public PageableBean pageable;
    public boolean last;
    public boolean empty;
    /**
     * Null until set; numberOfElements is stored separately and isn't updated from this list.
     */
    public List<ContentBean> content;


    public static class SortBeanX {
        /**
         * sorted : false
         * unsorted : true
         * empty : true
         */

        public boolean sorted;
        public boolean unsorted;
        public boolean empty;

    }

    public static class PageableBean {
        /**
         * sort : {"sorted":false,"unsorted":true,"empty":true}
         * pageSize : 10
         * offset : 0
         * unpaged : false
         * pageNumber : 0
         * paged : true
         */

        public SortBean sort;
        public int pageSize;
        public int offset;
        public boolean unpaged;
        public int pageNumber;
        public boolean paged;

        public static class SortBean {
            /**
             * sorted : false
             * unsorted : true
             * empty : true
             */

            public boolean sorted;
            public boolean unsorted;
            public boolean empty;

        }
    }

    public static class ContentBean {

        /**
         * Primitive booleans read false when never set, so a missing value can't be told from an
         * explicit false.
         */
        public boolean removed;
        public String businessKey;
        public String workItemStartTime;
        public String createOrgCode;
        public String activityDefId;
        public String participant;
        public String activityInstName;
        public String receiptTitle;
        public String id;
        /**
         * Boxed Integer ids may be null; assigning one to an int unboxes it and throws
         * NullPointerException when null.
         */
        public Integer processDefId;
        public String createTime;
        public String createUserName;
        public String pmInsType;
        public String previousAssistantDate;
        public String previousAssistantName;
        public String endTime;
        public String receiptCode;
        public Integer parentProcId;
        public String previousAssistantOrgName;
        public String processDefName;
        public Integer workItemId;
        public String updateTime;
        public boolean enabled;
        public String createUserCode;
        public String previousAssistant;
        public String createOrgName;
        public String startTime;
        public Integer processInstId;

        public String previousAssistantOrgCode;
        public Integer currentState;
    }
}
