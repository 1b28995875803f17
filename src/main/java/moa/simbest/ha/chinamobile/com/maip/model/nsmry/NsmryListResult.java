/*
 * Holds one page of a paged JSON list decoded by Gson, with the same keys and nesting as
 * NsbgzListResult: page counts and flags at the top, paging settings in PageableBean, and rows in
 * content as ContentBean objects. The two are separate types with no shared parent, so code that
 * handles both lists must treat each type on its own or copy fields across. Gson binds each public
 * field by its @SerializedName key, leaving absent numbers 0, flags false and objects or lists
 * null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsmry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NsmryListResult {

    /**
     * totalPages and totalElements are int; a count above 2147483647 does not fit, and Gson then
     * fails the whole parse.
     */
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("totalElements")
    public int totalElements;
    /**
     * last, first and empty are primitives, so a response lacking them reads as a non-empty middle
     * page, whatever its real position.
     */
    @SerializedName("last")
    public boolean last;
    /**
     * size and number are copied from the response; the model does not check them against
     * pageable.pageSize and pageable.pageNumber.
     */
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
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public boolean empty;
    /**
     * Null when the key is absent or null, so check it before iterating.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    public static class SortBeanX {

        @SerializedName("unsorted")
        public boolean unsorted;
        @SerializedName("sorted")
        public boolean sorted;
        @SerializedName("empty")
        public boolean empty;
    }

    /**
     * Static nested, so Gson can instantiate it on its own; offset, pageSize and pageNumber are
     * ints copied as sent, and nothing here checks how they relate.
     */
    public static class PageableBean {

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
        @SerializedName("sort")
        public SortBean sort;

        /**
         * Has the same three flags as SortBeanX but is a different type, so one cannot be assigned
         * to the other.
         */
        public static class SortBean {

            @SerializedName("unsorted")
            public boolean unsorted;
            @SerializedName("sorted")
            public boolean sorted;
            @SerializedName("empty")
            public boolean empty;
        }
    }

    public static class ContentBean {

        @SerializedName("id")
        public String id;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("activityInstName")
        public String activityInstName;
        /**
         * currentState and the int ids below read 0 when missing, so 0 can mean either an absent
         * key or a real zero.
         */
        @SerializedName("currentState")
        public int currentState;
        @SerializedName("processInstId")
        public int processInstId;
        @SerializedName("processDefId")
        public int processDefId;
        @SerializedName("parentProcId")
        public int parentProcId;
        @SerializedName("workItemId")
        public int workItemId;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("pmInsType")
        public String pmInsType;
        /**
         * Object-typed ids and flags keep Gson's generic form: under default settings, 7 arrives
         * as the Double 7.0, so read it through Number rather than casting to Integer.
         */
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("participant")
        public String participant;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("createOrgName")
        public String createOrgName;
        /**
         * A primitive boolean, so an absent removed key reads as false.
         */
        @SerializedName("removed")
        public boolean removed;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
    }
}
