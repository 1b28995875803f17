/*
 * Decodes one page of a paged listing from JSON through Gson. The top-level fields give the page's
 * position and totals, pageable and sort describe the request that produced the page, and content
 * holds the rows. Each row is a ContentBean describing one work item of a process instance, with
 * its creator, previous handler and timing. The classes hold no logic, so callers read the fields
 * after parsing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niaps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NiapsListResult {

    /**
     * The paging flags and counts come straight from the server and are not checked against
     * content here. For example, numberOfElements and the size of content can disagree if the JSON
     * says so.
     */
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
    @SerializedName("sort")
    public SortBeanX sort;
    /**
     * Decoded as an int, so a total beyond the int range makes Gson throw and the whole page fails
     * to parse.
     */
    @SerializedName("totalElements")
    public int totalElements;
    @SerializedName("totalPages")
    public int totalPages;
    /**
     * Null, not empty, when the key is missing. An empty page can also arrive with content as an
     * empty array and empty set to true.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    /**
     * Gson builds this from the nested pageable object. It repeats the top-level paging values as
     * a separate copy, and nothing here keeps the two in step.
     */
    public static class PageableBean {

        @SerializedName("offset")
        public int offset;
        @SerializedName("pageNumber")
        public int pageNumber;
        @SerializedName("pageSize")
        public int pageSize;
        @SerializedName("paged")
        public boolean paged;
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("unpaged")
        public boolean unpaged;

        /**
         * Has the same three flags as SortBeanX, but decodes the sort object nested inside
         * pageable, whereas SortBeanX decodes the top-level one.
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

    public static class SortBeanX {

        @SerializedName("empty")
        public boolean empty;
        @SerializedName("sorted")
        public boolean sorted;
        @SerializedName("unsorted")
        public boolean unsorted;
    }

    /**
     * One row of content. Its SerializedName keys must match the row's JSON keys exactly, case
     * included, or the field stays at its default.
     */
    public static class ContentBean {

        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("assistant")
        public String assistant;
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
        /**
         * For primitive ints, a missing key or a JSON null leaves 0, so a 0 here cannot be told
         * apart from an absent value.
         */
        @SerializedName("currentState")
        public int currentState;
        @SerializedName("duration")
        public int duration;
        @SerializedName("eeDate")
        public Object eeDate;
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
        /**
         * Typed Object, so Gson picks the Java type from the JSON value: for example, a JSON
         * string gives a String and a number gives a Double.
         */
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
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("updateTime")
        public String updateTime;
        /**
         * A fractional or out-of-range number here makes Gson throw instead of truncating.
         */
        @SerializedName("workItemId")
        public int workItemId;
    }
}
