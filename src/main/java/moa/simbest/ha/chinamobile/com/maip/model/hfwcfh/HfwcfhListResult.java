/*
 * Holds one page of to-do, done or pending refund work items from a paged query: page metadata,
 * sort flags and a list of ContentBean items describing each item's process, activity, creator and
 * previous handler.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hfwcfh;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description------------退费页面列表页面：待办，已办，未决工单查询
 */
public class HfwcfhListResult {

    /**
     * content : []
     * pageable : {"sort":{"sorted":true,"unsorted":false,"empty":false},"offset":0,"pageSize":10,"pageNumber":0,"paged":true,"unpaged":false}
     * totalPages : 6
     * last : false
     * totalElements : 58
     * size : 10
     * number : 0
     * sort : {"sorted":true,"unsorted":false,"empty":false}
     * first : true
     * numberOfElements : 10
     * empty : false
     */

    @SerializedName("pageable")
    public PageableBean pageable;
    /**
     * Unlike the order list, the page fields here are primitives, so absent values read as 0 or
     * false rather than null. In the sample, 58 elements at size 10 fill 6 pages: 10 each on pages
     * 0 to 4 and 8 on page 5, and page 0 has first true and last false.
     */
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("last")
    public boolean last;
    @SerializedName("totalElements")
    public int totalElements;
    @SerializedName("size")
    public int size;
    @SerializedName("number")
    public int number;
    @SerializedName("sort")
    public SortBeanX sort;
    @SerializedName("first")
    public boolean first;
    @SerializedName("numberOfElements")
    public int numberOfElements;
    @SerializedName("empty")
    public boolean empty;
    @SerializedName("content")
    public List<ContentBean> content;

    /**
     * Same shape as the order list's PageableBean but with primitive fields; the two classes are
     * separate, so a change to one does not carry over to the other.
     */
    public static class PageableBean {
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public int offset;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("pageNumber")
        public int pageNumber;
        @SerializedName("paged")
        public boolean paged;
        @SerializedName("unpaged")
        public boolean unpaged;

        public static class SortBean {
            @SerializedName("sorted")
            public boolean sorted;
            @SerializedName("unsorted")
            public boolean unsorted;
            @SerializedName("empty")
            public boolean empty;
        }
    }

    /**
     * Duplicates the nested SortBean's three flags for the page-level sort key.
     */
    public static class SortBeanX {
        @SerializedName("sorted")
        public boolean sorted;
        @SerializedName("unsorted")
        public boolean unsorted;
        @SerializedName("empty")
        public boolean empty;
    }

    /**
     * One work item row. Several values come twice under different keys, such as PM_INS_ID and
     * pmInsId, MODIFIED_TIME and modifiedTime, or CREATED_TIME and createdTime. Each key is bound
     * to its own field, so either may be filled without the other.
     */
    public static class ContentBean {
        /**
         * int ids and states read 0 when absent, so 0 cannot be told apart from a missing value.
         */
        @SerializedName("currentState")
        public int currentState;
        @SerializedName("PM_INS_ID")
        public String PM_INS_ID;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("processInstId")
        public int processInstId;
        /**
         * enabled and removed are primitive booleans, so absent values read false.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("processDefId")
        public int processDefId;
        @SerializedName("removed")
        public boolean removed;
        @SerializedName("startTime")
        public String startTime;
        /**
         * Object fields take whatever JSON form arrives; with Gson's defaults a number becomes a
         * Double and an object becomes a map.
         */
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("id")
        public String id;
        @SerializedName("applyType")
        public String applyType;
        @SerializedName("title")
        public String title;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("createUserName")
        public String createUserName;
        /**
         * createdTime and createTime are distinct keys bound to distinct fields, and neither is
         * derived from the other.
         */
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createOrgName")
        public String createOrgName;
        @SerializedName("processDefName")
        public String processDefName;
        /**
         * A primitive int, so a missing parent id reads 0.
         */
        @SerializedName("parentProcId")
        public int parentProcId;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("participant")
        public String participant;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("PM_INS_TYPE")
        public String PM_INS_TYPE;
        @SerializedName("applyUser")
        public String applyUser;
        @SerializedName("space1")
        public Object space1;
        @SerializedName("MODIFIED_TIME")
        public String MODIFIED_TIME;
        @SerializedName("PM_INS_TITLE")
        public String PM_INS_TITLE;
        @SerializedName("updateTime")
        public String updateTime;
        /**
         * Times are kept as text in whatever format arrives; nothing here parses them.
         */
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("processChName")
        public Object processChName;
        /**
         * Upper-case keys such as CREATOR must keep their exact case in the annotation, because
         * Gson matches keys case-sensitively.
         */
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("workItemId")
        public int workItemId;
        @SerializedName("CREATED_TIME")
        public String CREATED_TIME;
        /**
         * Unlike the order list's ContentBean, this class has no Parcelable support.
         */
        @SerializedName("businessKey")
        public String businessKey;
    }
}
