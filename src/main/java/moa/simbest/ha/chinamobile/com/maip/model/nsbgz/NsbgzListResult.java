/*
 * Holds one page of a paged JSON list as decoded by Gson. Counts and flags describing the page sit
 * at the top level, the paging settings sit in PageableBean, and the rows sit in content as
 * ContentBean objects. Two sort shapes appear, SortBeanX at the top level and SortBean inside the
 * pageable block, each with the same three flags. Every field is public and bound by
 * @SerializedName, so keys match case-sensitively, and absent numbers stay 0, absent flags false
 * and absent objects or lists null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NsbgzListResult {

    /**
     * The page counters are int, so a total beyond 2147483647 makes Gson's parse fail rather than
     * wrap.
     */
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("totalElements")
    public int totalElements;
    /**
     * Both last here and first below default to false when absent, so a response missing both
     * looks like a middle page.
     */
    @SerializedName("last")
    public boolean last;
    @SerializedName("size")
    public int size;
    /**
     * Copied as sent; the model does not say whether numbering starts at 0 or 1, so compare it
     * with pageable.pageNumber rather than assume.
     */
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
     * Null when the key is absent or null; numberOfElements is a separate count from the response,
     * not derived from this list's size.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    /**
     * Static so Gson can build it without an outer instance; its fields match SortBean exactly,
     * but the two types are not interchangeable in Java.
     */
    public static class SortBeanX {

        @SerializedName("unsorted")
        public boolean unsorted;
        @SerializedName("sorted")
        public boolean sorted;
        @SerializedName("empty")
        public boolean empty;
    }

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

        public static class SortBean {

            @SerializedName("unsorted")
            public boolean unsorted;
            @SerializedName("sorted")
            public boolean sorted;
            @SerializedName("empty")
            public boolean empty;
        }
    }

    /**
     * One row of the page; its timestamps are plain Strings copied as sent, with no date parsing.
     */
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
         * State and the numeric identifiers below are int, so a missing key reads as 0, which
         * cannot be told apart from a real value of 0.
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
         * Object-typed, so a numeric id arrives as a Double under Gson's defaults; for example, 42
         * becomes 42.0.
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
