/*
 * Gson model of one page of records. It holds totals and flags, a sort block, a pageable block,
 * and a content list of ContentBean records with process, activity, work-item, creator, assistant
 * and receipt fields. Every field is a wrapper, an Object or a nested bean, so an absent key stays
 * null rather than becoming 0 or false. Each SerializedName repeats its field's name, which pins
 * the JSON key, so renaming a Java field does not change the mapping.
 */
package moa.simbest.ha.chinamobile.com.maip.model.spsc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpscListResult {

    /**
     * pageable is null when the key is missing, so check it before reading pageNumber or offset.
     */
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("last")
    public Boolean last;
    /**
     * Unboxing totalPages, size, number or the Boolean flags throws NullPointerException when the
     * key was missing or null. Test first, as in last != null && last.
     */
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("size")
    public Integer size;
    /**
     * This sort uses the top-level SortBean. PageableBean.sort instead resolves to the nested
     * PageableBean.SortBean, because the inner declaration shadows the outer name. The two types
     * are separate even though both hold the same three flags.
     */
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("number")
    public Integer number;
    @SerializedName("content")
    public List<ContentBean> content;

    public static class PageableBean {

        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("sort")
        public SortBean sort;

        public static class SortBean {

            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("sorted")
            public Boolean sorted;
        }
    }

    public static class SortBean {

        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("sorted")
        public Boolean sorted;
    }

    public static class ContentBean {

        @SerializedName("id")
        public String id;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("activityDefId")
        public String activityDefId;
        /**
         * Integer fields such as processInstId, workItemId, parentProcId and processDefId accept
         * only whole JSON numbers within int range. A value like 1.5 or a non-numeric string makes
         * Gson throw JsonSyntaxException.
         */
        @SerializedName("processInstId")
        public Integer processInstId;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("workItemId")
        public Integer workItemId;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        /**
         * Object fields such as workItemEndTime, assistant and duration receive whatever Gson
         * builds: a String, a Double for any number, a Boolean, a List or a map. Check the type
         * before casting.
         */
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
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
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("participant")
        public String participant;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("parentProcId")
        public Integer parentProcId;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("currentState")
        public Integer currentState;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("processDefId")
        public Integer processDefId;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("pmInsType")
        public String pmInsType;
    }
}
