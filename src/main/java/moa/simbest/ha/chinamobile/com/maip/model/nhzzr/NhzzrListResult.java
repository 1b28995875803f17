/*
 * Describes one page of a paged list read by Gson: page metadata, totals, first/last flags and a
 * content list of work item rows. Every field carries @SerializedName with its own name as the
 * key, so a renamed Java field must keep the annotation value to keep matching the JSON. The two
 * sort descriptors, PageableBean.SortBean and SortBeanX, are separate classes with the same three
 * flags. Nothing here checks that totalElements, size or numberOfElements agree with the content
 * list, so callers that page through results must compare them themselves.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhzzr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NhzzrListResult {

    @SerializedName("pageable")
    public PageableBean pageable;
    /**
     * totalElements is an int, so a count above 2147483647 makes Gson's read fail rather than
     * wrap.
     */
    @SerializedName("totalElements")
    public int totalElements;
    @SerializedName("totalPages")
    public int totalPages;
    @SerializedName("last")
    public boolean last;
    @SerializedName("size")
    public int size;
    @SerializedName("number")
    public int number;
    @SerializedName("sort")
    public SortBeanX sort;
    @SerializedName("numberOfElements")
    public int numberOfElements;
    @SerializedName("first")
    public boolean first;
    @SerializedName("empty")
    public boolean empty;
    /**
     * Null when the key is absent and empty for a JSON [], so check for null before iterating.
     */
    @SerializedName("content")
    public List<ContentBean> content;

    public static class PageableBean {

        @SerializedName("sort")
        public SortBean sort;
        /**
         * offset, pageSize and pageNumber are ints that stay 0 when their keys are missing, so a
         * missing pageable block and a first page look the same.
         */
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

        public static class SortBean {

            @SerializedName("empty")
            public boolean empty;
            @SerializedName("sorted")
            public boolean sorted;
            @SerializedName("unsorted")
            public boolean unsorted;
        }
    }

    /**
     * Separate from PageableBean.SortBean despite having the same flags, so an instance of one
     * cannot be assigned to a field of the other.
     */
    public static class SortBeanX {

        @SerializedName("empty")
        public boolean empty;
        @SerializedName("sorted")
        public boolean sorted;
        @SerializedName("unsorted")
        public boolean unsorted;
    }

    /**
     * One work item row. Gson matches keys case-sensitively, so upper-case keys such as CREATOR
     * and PM_INS_ID bind only to their exact annotations, and they sit alongside camel-case fields
     * like createTime with no link between them.
     */
    public static class ContentBean {
        @SerializedName("id")
        public String id;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("activityInstName")
        public String activityInstName;
        /**
         * Numeric ids are int: a quoted "123" still parses, but 3000000000 exceeds 2147483647 and
         * makes the whole read fail.
         */
        @SerializedName("workItemId")
        public int workItemId;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("CREATED_TIME")
        public String CREATED_TIME;
        @SerializedName("MODIFIED_TIME")
        public String MODIFIED_TIME;
        @SerializedName("PM_INS_ID")
        public String PM_INS_ID;
        @SerializedName("PM_INS_TITLE")
        public String PM_INS_TITLE;
        @SerializedName("PM_INS_TYPE")
        public String PM_INS_TYPE;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("parentProcId")
        public int parentProcId;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("endTime")
        public String endTime;
        /**
         * processInstId and processDefId follow the same int rule as workItemId, and a missing key
         * reads as 0.
         */
        @SerializedName("processInstId")
        public int processInstId;
        @SerializedName("processDefId")
        public int processDefId;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("currentState")
        public int currentState;
        @SerializedName("participant")
        public String participant;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        /**
         * Object while workItemStartTime is String, so a JSON null stays null and a string arrives
         * as String; check the type before casting.
         */
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("createUserName")
        public String createUserName;
        /**
         * removed and enabled are primitive booleans here, so a missing key reads as false,
         * whereas NhqydListResultData keeps the same keys as Object, which can be null.
         */
        @SerializedName("removed")
        public boolean removed;
        @SerializedName("createOrgName")
        public String createOrgName;
    }
}
