/*
 * Holds one page of list results as Gson-annotated public fields. The counts and flags describe
 * the page, pageable holds offset, size and page number, and content holds the entries. Two
 * distinct nested classes are both named SortBean: one sits inside PageableBean and one sits
 * directly in this class, and their fields are identical. Every field is a reference type, so any
 * key missing from the JSON leaves null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hnjjwz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HnjjwzListResult {

    /**
     * Gson binds by annotation string, not by declaration order, so fields can be reordered
     * freely.
     */
    @SerializedName("pageable")
    public PageableBean pageable;
    /**
     * Null when absent; unboxing into int arithmetic, such as totalPages - 1, then throws
     * NullPointerException.
     */
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("number")
    public Integer number;
    /**
     * Resolves to HnjjwzListResult.SortBean because the field is declared outside PageableBean.
     */
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("size")
    public Integer size;
    @SerializedName("empty")
    public Boolean empty;
    /**
     * Null, not an empty list, when the key is absent.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    public static class PageableBean {

        /**
         * Inside PageableBean, the simple name SortBean resolves to PageableBean.SortBean, which
         * shadows the outer class of the same name; the two are not interchangeable despite having
         * equal fields.
         */
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("pageNumber")
        public Integer pageNumber;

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
     * Code outside this file must qualify which type it means, either HnjjwzListResult.SortBean or
     * HnjjwzListResult.PageableBean.SortBean.
     */
    public static class SortBean {

        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("empty")
        public Boolean empty;
    }

    /**
     * One list entry. Numeric ids are Integer and may be null, and Object fields take whatever
     * JSON type arrives, such as Double for numbers or Map for objects.
     */
    public static class ContentBean {

        @SerializedName("id")
        public String id;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("eeDate")
        public Object eeDate;
        /**
         * processDefId, processInstId, workItemId and parentProcId are Integer; a number outside
         * the int range makes Gson throw JsonSyntaxException, so the whole fromJson call fails.
         */
        @SerializedName("processDefId")
        public Integer processDefId;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("participant")
        public String participant;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("activityInstName")
        public String activityInstName;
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
         * Null when absent, so compare with equals or check for null before unboxing.
         */
        @SerializedName("currentState")
        public Integer currentState;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("parentProcId")
        public Integer parentProcId;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("processInstId")
        public Integer processInstId;
        @SerializedName("workItemId")
        public Integer workItemId;
    }
}
