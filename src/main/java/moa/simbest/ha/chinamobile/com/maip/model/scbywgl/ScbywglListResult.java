/*
 * Describes one page of a paged JSON list response, which Gson deserializes into public fields.
 * The outer object holds the page rows in content, plus counts and flags. sort holds the sort
 * state, and pageable repeats the position and sort details in its own nested types. Every value
 * is a boxed type or Object, so a key missing from the JSON leaves its field null rather than 0 or
 * false, and callers must null-check before unboxing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scbywgl;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScbywglListResult {

    /**
     * Rows of the current page, one ContentDTO per JSON object. The field is null, not an empty
     * list, when the key is missing, so check it before iterating.
     */
    @SerializedName("content")
    public List<ContentDTO> content;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("totalElements")
    public Integer totalElements;
    /**
     * first and last are Boolean, so a missing key gives null; Boolean.TRUE.equals(last) is a test
     * that does not throw on null.
     */
    @SerializedName("last")
    public Boolean last;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("sort")
    public SortDTO sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("pageable")
    public PageableDTO pageable;
    @SerializedName("empty")
    public Boolean empty;

    public static class SortDTO {
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("empty")
        public Boolean empty;
    }

    public static class PageableDTO {
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("sort")
        public SortDTO sort;

        /**
         * Has the same three keys as the outer SortDTO but is a separate type, because
         * pageable.sort is declared with this nested class. Gson fills whichever class the
         * declaring field names.
         */
        public static class SortDTO {
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }

    public static class ContentDTO {
        @SerializedName("MODIFIED_TIME")
        public String modifiedTime;
        @SerializedName("id")
        public String id;
        /**
         * Fields typed Object take whatever JSON value arrives. Gson yields a String, Double,
         * Boolean, list, map or null, so check the runtime type before casting.
         */
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("receiptCode")
        public String receiptCode;
        /**
         * Integer ids parse only from whole JSON numbers or numeric strings. A fractional value
         * makes Gson throw instead of truncating.
         */
        @SerializedName("processInstId")
        public Integer processInstId;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("currentState")
        public Integer currentState;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("PM_INS_ID")
        public String pmInsId;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("CREATOR")
        public String creator;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("processDefId")
        public Integer processDefId;
        @SerializedName("CREATED_TIME")
        public String createdTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("space1")
        public Object space1;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("createOrgName")
        public String createOrgName;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("participant")
        public String participant;
        /**
         * pmInsType and pmInsTypeX read two different keys, pmInsType and PM_INS_TYPE. Gson
         * matches keys case-sensitively, so both keys can appear and each fills its own field.
         */
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("workItemId")
        public Integer workItemId;
        /**
         * pagesize and pageIndex are row-level keys, separate from the outer size and number, and
         * are typed Object so they accept any JSON value.
         */
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("parentProcId")
        public Integer parentProcId;
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("PM_INS_TITLE")
        public String pmInsTitle;
        @SerializedName("PM_INS_TYPE")
        public String pmInsTypeX;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("pageIndex")
        public Object pageIndex;
    }
}
