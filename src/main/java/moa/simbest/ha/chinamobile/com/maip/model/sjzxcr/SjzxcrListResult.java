/*
 * Gson target for one page of a paged listing: paging counters and flags at top level, sort and
 * pageable descriptors as nested objects, and the records themselves as ContentBean items in
 * content. Each field binds to the JSON key named in its @SerializedName, so a Java name can
 * differ from its key, as MODIFIEDTIME does from MODIFIED_TIME. Nothing here validates or links
 * the counters, so numberOfElements, size and the length of content are kept exactly as sent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SjzxcrListResult {

    /**
     * Boxed Boolean and Integer fields stay null when the key is absent or null in the JSON, so
     * unboxing one directly, as in if (last), throws a NullPointerException; check for null first.
     */
    @SerializedName("last")
    public Boolean last;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("size")
    public Integer size;
    /**
     * number and size are kept as sent, and pageable repeats them as pageNumber and pageSize; the
     * two pairs are stored apart with no check that they agree.
     */
    @SerializedName("number")
    public Integer number;
    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("pageable")
    public PageableBean pageable;
    /**
     * content is null, not an empty list, when the key is missing; an empty page gives an empty
     * list only if the JSON sends [].
     */
    @SerializedName("content")
    public List<ContentBean> content;

    /**
     * Sort flags for the page; this is a separate type from PageableBean.SortBean even though both
     * bind the same three keys.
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
     * Inside this class the name SortBean resolves to the nested PageableBean.SortBean, so
     * pageable.sort cannot be assigned an instance of the outer SortBean.
     */
    public static class PageableBean {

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
     * One listed record with two families of keys, upper-case ones such as BUSINESSKEY and
     * camelCase ones such as businessKey. Gson matches keys case-sensitively, so a record sent in
     * one family fills only those fields and leaves the other family null. Each serialized name
     * must stay unique within the class, because Gson rejects a class that declares two fields
     * with the same JSON name.
     */
    public static class ContentBean {

        @SerializedName("ACTID")
        public String ACTID;
        @SerializedName("MODIFIED_TIME")
        public String MODIFIEDTIME;
        /**
         * Field names drop the underscores of their keys, so PMINSID reads PM_INS_ID; PMINSTTYPE
         * and PMINSTYPE are different fields, bound to PMINSTTYPE and PM_INS_TYPE respectively.
         */
        @SerializedName("PM_INS_ID")
        public String PMINSID;
        @SerializedName("RECEIPTTITLE")
        public String RECEIPTTITLE;
        @SerializedName("CONFIRMTIME")
        public String CONFIRMTIME;
        @SerializedName("CREATOR")
        public String CREATOR;
        @SerializedName("PMINSTTYPE")
        public String PMINSTTYPE;
        @SerializedName("WORKITEMNAME")
        public String WORKITEMNAME;
        @SerializedName("CREATEORGNAME")
        public String CREATEORGNAME;
        @SerializedName("BUSINESSKEY")
        public String BUSINESSKEY;
        @SerializedName("RECEIPTCODE")
        public String RECEIPTCODE;
        @SerializedName("CREATEUSERCODE")
        public String CREATEUSERCODE;
        /**
         * Fields typed Object take whatever JSON shape arrives: a string stays a String, a number
         * becomes a Double under Gson's default settings, and an object becomes a map, so check
         * the runtime type before casting.
         */
        @SerializedName("NOTIFICATIONID")
        public Object NOTIFICATIONID;
        @SerializedName("PROCESSDEFNAME")
        public String PROCESSDEFNAME;
        @SerializedName("CREATEUSERNAME")
        public String CREATEUSERNAME;
        /**
         * PROCESSINSTID is an Integer, so both 12 and "12" bind, while a non-numeric string makes
         * Gson fail the whole parse.
         */
        @SerializedName("PROCESSINSTID")
        public Integer PROCESSINSTID;
        @SerializedName("PM_INS_TITLE")
        public String PMINSTITLE;
        @SerializedName("WORKITEMID")
        public Integer WORKITEMID;
        @SerializedName("NEXTACTIVITYDEFID")
        public String NEXTACTIVITYDEFID;
        @SerializedName("ACTIVITYINSTNAME")
        public String ACTIVITYINSTNAME;
        @SerializedName("ENDTIME")
        public String ENDTIME;
        @SerializedName("PREVIOUSASSISTANTORGNAME")
        public String PREVIOUSASSISTANTORGNAME;
        @SerializedName("PREVIOUSASSISTANTNAME")
        public String PREVIOUSASSISTANTNAME;
        @SerializedName("CREATETIME")
        public String CREATETIME;
        @SerializedName("CREATEORGCODE")
        public String CREATEORGCODE;
        @SerializedName("PREIOUSASSISTANTORGCODE")
        public String PREIOUSASSISTANTORGCODE;
        @SerializedName("PM_INS_TYPE")
        public String PMINSTYPE;
        @SerializedName("NID")
        public String NID;
        @SerializedName("PREVIOUSASSISTANTDATE")
        public String PREVIOUSASSISTANTDATE;
        @SerializedName("CREATED_TIME")
        public String CREATEDTIME;
        @SerializedName("CURRENTSTATE")
        public Integer CURRENTSTATE;
        @SerializedName("PREVIOUSASSISTANT")
        public String PREVIOUSASSISTANT;

        @SerializedName("id")
        public String id;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("processInstId")
        public Integer processInstId;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("processDefId")
        public Integer processDefId;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("workItemId")
        public Integer workItemId;
        @SerializedName("currentState")
        public Integer currentState;
        @SerializedName("participant")
        public String participant;
        @SerializedName("assistant")
        public Object assistant;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("createOrgName")
        public String createOrgName;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserName")
        public String createUserName;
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
         * Nothing in this class ties the per-record pageIndex or pagesize to the envelope's number
         * and size.
         */
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("parentProcId")
        public Integer parentProcId;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("space1")
        public Object space1;
        /**
         * enabled and removed are boxed, so a record that lacks them reads null rather than false.
         */
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("removed")
        public Boolean removed;
    }
}
