/*
 * Holds one page of a paged list response: page counters and flags at the top, sort state twice
 * (once at top level and once inside pageable), and the page's items in content. The class comment
 * shows a sample of the shape. Nothing here computes or checks the counters, so they are only as
 * consistent as the incoming data.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nirpf;

import java.util.List;

public class NirpfListResult {


    /**
     * sort : {"empty":true,"sorted":false,"unsorted":true}
     * numberOfElements : 20
     * pageable : {"sort":{"empty":true,"sorted":false,"unsorted":true},"paged":true,"unpaged":false,"pageSize":20,"pageNumber":0,"offset":0}
     * last : false
     * totalPages : 5
     * totalElements : 93
     * first : true
     * size : 20
     * number : 0
     * empty : false
     */

    public SortBeanX sort;
    /**
     * In the sample, 93 total elements at size 20 give totalPages 5, because 93 / 20 rounds up to
     * 5. The last page, numbered 4, would then hold 13 elements while size stays 20.
     */
    public int numberOfElements;
    public PageableBean pageable;
    public boolean last;
    public int totalPages;
    public int totalElements;
    public boolean first;
    public int size;
    /**
     * Page numbers are zero-based, as the sample pairs number 0 with first true.
     */
    public int number;
    public boolean empty;
    /**
     * This stays null unless the parser sets it, so check for null before iterating.
     */
    public List<ContentBean> content;


    /**
     * It has the same shape as PageableBean.SortBean but is a separate class; each one is filled
     * from its own sort object.
     */
    public static class SortBeanX {
        /**
         * empty : true
         * sorted : false
         * unsorted : true
         */

        public boolean empty;
        public boolean sorted;
        public boolean unsorted;
    }

    public static class PageableBean {
        /**
         * sort : {"empty":true,"sorted":false,"unsorted":true}
         * paged : true
         * unpaged : false
         * pageSize : 20
         * pageNumber : 0
         * offset : 0
         */

        public SortBean sort;
        public boolean paged;
        public boolean unpaged;
        public int pageSize;
        public int pageNumber;
        public int offset;


        public static class SortBean {
            /**
             * empty : true
             * sorted : false
             * unsorted : true
             */

            public boolean empty;
            public boolean sorted;
            public boolean unsorted;
        }
    }

    /**
     * The int ids and states default to 0 when not set, so 0 cannot be told apart from a missing
     * value. The Object fields hold whatever type the parser produced.
     */
    public static class ContentBean {
        public boolean removed;

        public String processDefName;
        public String endTime;
        public int workItemId;
        public String id;
        public String updateTime;
        public int processInstId;
        public String activityInstName;
        public int parentProcId;
        public String participant;
        public Object ssDate;
        public String createOrgName;
        public int currentState;
        public int processDefId;
        public String startTime;
        public String activityDefId;
        public Object processChName;
        public String receiptCode;
        public String pmInsType;
        public String createUserCode;
        public Object createUserId;
        public String createTime;
        public String createUserName;
        public Object duration;
        public Object assistant;
        public String createOrgCode;
        public String workItemStartTime;
        public String businessKey;
        public String previousAssistantOrgCode;
        public Object notificationId;
        public Object workItemEndTime;
        public String previousAssistantName;
        public Object operatorType;
        public String previousAssistantOrgName;
        public String previousAssistantDate;
        public String previousAssistant;
        public String receiptTitle;
        public Object eeDate;
        public boolean enabled;
        public Object orderByClause;
        public Object pageIndex;
        public Object pagesize;
    }
}
