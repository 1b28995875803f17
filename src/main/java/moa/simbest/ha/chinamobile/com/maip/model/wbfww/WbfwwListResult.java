/*
 * Models a paged result whose page counters, flags, sort descriptor and list of ContentBean rows
 * Gson fills from JSON, taking each key from the field's @SerializedName annotation. PageableBean
 * carries paging details and its own nested sort descriptor. Every field in every class here is a
 * reference type (Integer, Boolean, String, Object, List). A key that is missing from the JSON
 * therefore leaves its field null rather than 0 or false, so callers must null-check before
 * unboxing or comparing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wbfww;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 外办服务件列表GET返回码
 */
public class WbfwwListResult {


    /**
     * The sort field here has the type PageableBean.SortBean, because inside PageableBean the
     * simple name SortBean resolves to the nested class and not to the outer one.
     */
    @SerializedName("pageable")
    public PageableBean pageable;
    /**
     * Gson parses this through its Integer adapter, so a fractional value such as 12.5, or a
     * number beyond int range, fails the whole parse instead of being rounded.
     */
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("empty")
    public Boolean empty;
    /**
     * Each JSON array element becomes one ContentBean. The field is null if the key is absent, and
     * an empty list for [], so treat the two cases separately.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    public static class PageableBean {

        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("offset")
        public Integer offset;

        /**
         * This class has the same shape as the outer SortBean but is a separate type, so a value
         * of one cannot be assigned to a field of the other.
         */
        public static class SortBean {

            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }

    /**
     * This is the type of the top-level sort field, which is separate from the sort descriptor
     * nested inside pageable.
     */
    public static class SortBean {

        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("empty")
        public Boolean empty;
    }

    /**
     * One row of content. Some keys arrive in upper snake case, such as MODIFIED_TIME and
     * CREATED_TIME, and others in camel case, such as updateTime and createTime. Each annotation
     * must match the server key exactly, including case, or its field stays null.
     */
    public static class ContentBean {

        @SerializedName("MODIFIED_TIME")
        public String MODIFIED_TIME;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("CREATED_TIME")
        public String CREATED_TIME;
        /**
         * For fields typed Object, Gson builds whatever the JSON holds: a LinkedTreeMap for an
         * object, a List for an array, a String, a Boolean, or a Double for any number. For
         * example, 5 arrives as 5.0, so casting it to Integer throws.
         */
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("PM_INS_TITLE")
        public String PM_INS_TITLE;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("PM_INS_TYPE")
        public String PM_INS_TYPE;
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("participant")
        public String participant;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        /**
         * The numeric ids use Integer, so a JSON null or a missing key gives null, and
         * auto-unboxing that value throws a NullPointerException.
         */
        @SerializedName("parentProcId")
        public Integer parentProcId;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("processInstId")
        public Integer processInstId;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("processDefId")
        public Integer processDefId;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("id")
        public String id;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("createOrgName")
        public String createOrgName;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("PM_INS_ID")
        public String PM_INS_ID;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("currentState")
        public Integer currentState;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("workItemId")
        public Integer workItemId;
    }
}
