/*
 * Gson target for one page of a list response. The top level holds content rows and page counters
 * (number, size, numberOfElements, totalElements, totalPages, first, last, empty) plus pageable
 * and sort blocks. All values come as sent; no field is derived from another, so totalPages is not
 * recomputed from totalElements and size, and content.size() need not equal numberOfElements.
 * Missing int or boolean keys stay 0 or false, and missing object keys stay null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsqsp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NsqspListResult {

    @SerializedName("content")
    public List<ContentBean> content;
    @SerializedName("empty")
    public boolean empty;
    @SerializedName("first")
    public boolean first;
    @SerializedName("last")
    public boolean last;
    @SerializedName("number")
    public int number;
    @SerializedName("numberOfElements")
    public int numberOfElements;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("size")
    public int size;
    /**
     * Typed SortBeanX, not PageableBean.SortBean: the two classes carry the same three keys but
     * are separate types, so neither can be assigned to the other.
     */
    @SerializedName("sort")
    public SortBeanX sort;
    @SerializedName("totalElements")
    public int totalElements;
    @SerializedName("totalPages")
    public int totalPages;

    /**
     * Three independent flags read straight from JSON; nothing enforces that sorted and unsorted
     * are opposites.
     */
    public static class SortBeanX {
        @SerializedName("empty")
        public boolean empty;
        @SerializedName("sorted")
        public boolean sorted;
        @SerializedName("unsorted")
        public boolean unsorted;
    }

    /**
     * The paging block under the pageable key. offset, pageNumber and pageSize are stored as sent,
     * with no check that offset matches pageNumber times pageSize.
     */
    public static class PageableBean {
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public int offset;
        @SerializedName("pageNumber")
        public int pageNumber;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("paged")
        public boolean paged;
        @SerializedName("unpaged")
        public boolean unpaged;

        /**
         * Nested inside PageableBean, so it is reached as NsqspListResult.PageableBean.SortBean.
         * Its fields match SortBeanX, but it is a different class.
         */
        public static class SortBean {
            @SerializedName("empty")
            public boolean empty;
            @SerializedName("sorted")
            public boolean sorted;
            @SerializedName("unsorted")
            public boolean unsorted;
        }
    }

    /**
     * One list row, mixing process ids, current work-item data, previous-assistant details and
     * creator information. All of it is flat; nothing is nested.
     */
    public static class ContentBean {
        /**
         * processDefId, workItemId, currentState, parentProcId and processInstId are primitive
         * ints, so a missing key reads as 0, and a non-integer value makes the whole page fail to
         * parse.
         */
        @SerializedName("processDefId")
        public int processDefId;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("title")
        public String title;
        @SerializedName("workItemId")
        public int workItemId;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("applyType")
        public String applyType;
        /**
         * duration, ssDate, eeDate, notificationId and the other Object fields take whatever Java
         * type Gson maps the JSON token to, so read them with instanceof rather than a direct
         * cast.
         */
        @SerializedName("duration")
        public Object duration;
        @SerializedName("currentState")
        public int currentState;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("parentProcId")
        public int parentProcId;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        /**
         * previousAssistantDate is a String, kept as the JSON text without date parsing; any
         * ordering or arithmetic needs the caller to parse it.
         */
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("processInstId")
        public int processInstId;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("id")
        public String id;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("startTime")
        public String startTime;
        /**
         * enabled and removed are primitive booleans that both default to false when absent, so a
         * missing removed key reads as not removed.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("space1")
        public Object space1;
        @SerializedName("applyUser")
        public String applyUser;
        @SerializedName("operatorType")
        public Object operatorType;
        /**
         * pmInsType, pmInsId and businessKey are separate string keys; this class does not link
         * them or check them against each other.
         */
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("removed")
        public boolean removed;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("participant")
        public String participant;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("createOrgName")
        public String createOrgName;
    }
}
