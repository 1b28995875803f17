/*
 * Holds one page of a paged list response: paging totals and flags at the top, a pageable block
 * describing the request, a sort block, and the page's rows in content. Gson fills each field from
 * the JSON key named in its SerializedName annotation, and keys missing from the response leave
 * the wrapper fields null. The class has no methods, so nothing checks that the totals, flags and
 * content agree with one another.
 */
package moa.simbest.ha.chinamobile.com.maip.model.jfgd;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 机房高点
 */
public class JfgdListResult {

    @SerializedName("last")
    public Boolean last;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("first")
    public Boolean first;
    /**
     * Resolves to the outer JfgdListResult.SortBean, because no nearer SortBean is in scope at
     * this level.
     */
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public Boolean empty;
    /**
     * One ContentBean per row of this page; it is null, not empty, if the key is missing, so check
     * it before iterating.
     */
    @SerializedName("content")
    public List<ContentBean> content;


    /**
     * Request-side paging block; its sort field has the same three flags as the top-level sort.
     */
    public static class PageableBean {

        /**
         * Inside PageableBean the simple name SortBean refers to the nested PageableBean.SortBean,
         * which shadows the outer one, so this field and the top-level sort are different Java
         * types with identical fields.
         */
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("paged")
        public Boolean paged;

        public static class SortBean {

            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }


    public static class SortBean {

        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("empty")
        public Boolean empty;
    }


    /**
     * One row, mixing camelCase keys with upper-case ones such as PM_INS_TYPE; SerializedName
     * binds each exact spelling, so pmInsType and PM_INS_TYPE, or CREATED_TIME and createTime, are
     * separate keys held in separate fields.
     */
    public static class ContentBean {

        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("PM_INS_TYPE")
        public String PM_INS_TYPE;
        @SerializedName("CREATED_TIME")
        public String CREATED_TIME;
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("MODIFIED_TIME")
        public String MODIFIED_TIME;
        @SerializedName("PM_INS_ID")
        public String PM_INS_ID;
        @SerializedName("PM_INS_TITLE")
        public String PM_INS_TITLE;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("participant")
        public String participant;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("endTime")
        public String endTime;
        /**
         * Integer ids and counters stay null when absent, so unboxing them to int throws
         * NullPointerException; this applies to workItemId, processInstId, currentState and
         * processDefId too.
         */
        @SerializedName("parentProcId")
        public Integer parentProcId;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("workItemId")
        public Integer workItemId;
        @SerializedName("processInstId")
        public Integer processInstId;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        /**
         * Typed Object, so the value's type is left open; a JSON null leaves it null, and a string
         * arrives as a String.
         */
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("id")
        public String id;
        @SerializedName("enabled")
        public Boolean enabled;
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
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("createOrgName")
        public String createOrgName;
        @SerializedName("currentState")
        public Integer currentState;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("processDefId")
        public Integer processDefId;
        @SerializedName("removed")
        public Boolean removed;
    }
}
