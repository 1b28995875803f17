/*
 * Decodes one page of list results from JSON through Gson: content holds the rows, while the
 * remaining top-level fields and pageable describe the page and its place in the whole result.
 * Every field is public and filled by key from its @SerializedName; no method relates the counts
 * to each other, so totalPages, numberOfElements and the length of content are simply what the
 * JSON reported.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niakt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NiaktListResult {

    /**
     * first and last are read straight from the JSON and default to false if absent, so a reply
     * missing both would look like a middle page.
     */
    @SerializedName("last")
    public boolean last;
    @SerializedName("totalElements")
    public int totalElements;
    @SerializedName("totalPages")
    public int totalPages;
    /**
     * The top-level sort uses SortBeanX while pageable's sort uses PageableBean.SortBean; both
     * carry the same three flags but are separate types.
     */
    @SerializedName("sort")
    public SortBeanX sort;
    @SerializedName("numberOfElements")
    public int numberOfElements;
    @SerializedName("first")
    public boolean first;
    /**
     * pageable is null when its key is missing, so reading pageable.pageSize needs a null check
     * first.
     */
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("number")
    public int number;
    @SerializedName("empty")
    public boolean empty;
    @SerializedName("size")
    public int size;
    /**
     * Null when the key is absent and empty for []; each element becomes a ContentBean.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    public static class SortBeanX {

        @SerializedName("empty")
        public boolean empty;
        @SerializedName("unsorted")
        public boolean unsorted;
        @SerializedName("sorted")
        public boolean sorted;
    }

    public static class PageableBean {

        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("pageNumber")
        public int pageNumber;
        @SerializedName("unpaged")
        public boolean unpaged;
        @SerializedName("paged")
        public boolean paged;
        /**
         * offset is an int, so a value past 2147483647 makes parsing fail rather than wrap.
         */
        @SerializedName("offset")
        public int offset;

        public static class SortBean {

            @SerializedName("empty")
            public boolean empty;
            @SerializedName("unsorted")
            public boolean unsorted;
            @SerializedName("sorted")
            public boolean sorted;
        }
    }

    /**
     * One row of the list, static so Gson can instantiate it alone. Its int fields such as
     * currentState, processDefId, processInstId and workItemId read 0 when the key is missing, and
     * its Object fields keep Gson's generic values.
     */
    public static class ContentBean {

        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("activityInstName")
        public String activityInstName;
        /**
         * assistant is untyped while previousAssistant and its companions are Strings, so they
         * decode differently: a JSON number here comes back as a Double.
         */
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("createOrgName")
        public String createOrgName;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("currentState")
        public int currentState;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("id")
        public String id;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        /**
         * parentProcId is 0 both for a missing key and for an explicit 0.
         */
        @SerializedName("parentProcId")
        public int parentProcId;
        @SerializedName("participant")
        public String participant;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("processDefId")
        public int processDefId;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("processInstId")
        public int processInstId;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        /**
         * removed defaults to false when absent, as does enabled above.
         */
        @SerializedName("removed")
        public boolean removed;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("workItemId")
        public int workItemId;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
    }
}
