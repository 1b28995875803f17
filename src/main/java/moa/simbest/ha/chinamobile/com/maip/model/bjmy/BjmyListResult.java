/*
 * Decodes one page of records from a paged JSON response with Gson. The top level carries the page
 * counters and flags, sort and pageable describe how the page was cut, and content holds the rows
 * as ContentBean objects. Every field is a boxed type or a reference, so any key absent from the
 * JSON leaves its field null, and callers must null-check before unboxing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.bjmy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BjmyListResult {
    @SerializedName("totalPages")
    public Integer totalPages;
    /**
     * Counts are Integer, so a JSON number beyond Integer.MAX_VALUE makes Gson fail the whole
     * parse instead of storing a wrapped value.
     */
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    /**
     * Refers to the top-level SortBean below, while pageable.sort uses the separate nested
     * PageableBean.SortBean.
     */
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public Boolean empty;
    /**
     * Rows of the page; null when the key is missing and empty when the server sends an empty
     * array, so both cases need handling.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    public static class SortBean {
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("empty")
        public Boolean empty;
    }

    /**
     * Holds offset, pageNumber and pageSize exactly as sent; no relation among them is computed or
     * checked here.
     */
    public static class PageableBean {
        /**
         * Inside PageableBean the simple name SortBean resolves to the nested class declared
         * below, which shadows the outer one, so this field's type is PageableBean.SortBean; both
         * classes read the same three keys but are not assignable to each other.
         */
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("unpaged")
        public Boolean unpaged;

        public static class SortBean {
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }

    /**
     * One row of the page. Gson matches keys case-sensitively, so pairs such as PM_INS_TYPE and
     * pmInsType are separate keys filled independently, and changing an annotation value to a key
     * the server does not send silently leaves that field null.
     */
    public static class ContentBean {
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        /**
         * Integer fields accept whole JSON numbers only; a fractional value such as 1.5 or a
         * non-numeric string makes Gson throw and abort decoding of the whole response.
         */
        @SerializedName("parentProcId")
        public Integer parentProcId;
        @SerializedName("workItemId")
        public Integer workItemId;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("id")
        public String id;
        @SerializedName("processDefId")
        public Integer processDefId;
        @SerializedName("processInstId")
        public Integer processInstId;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("currentState")
        public Integer currentState;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("participant")
        public String participant;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("CREATED_TIME")
        public String CREATED_TIME;
        @SerializedName("MODIFIED_TIME")
        public String MODIFIED_TIME;
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("PM_INS_TITLE")
        public String PM_INS_TITLE;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("PM_INS_ID")
        public String PM_INS_ID;
        @SerializedName("createOrgName")
        public String createOrgName;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("PM_INS_TYPE")
        public String PM_INS_TYPE;

    }
}
