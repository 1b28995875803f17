/*
 * Holds one page of work-item records decoded from JSON by Gson, with the same page envelope shape
 * as the holiday list. Here every scalar is boxed, so any key missing from the payload leaves its
 * field null rather than false or 0. ContentDTO declares camel-case and upper-case spellings of
 * many keys side by side, and each spelling fills only its own field. The classes hold data only,
 * with no methods and no Parcel support.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyscg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NyscgListResult {

    /**
     * Boxed Boolean and Integer fields must be null-checked before use as primitives, since an
     * absent key leaves them null and auto-unboxing would throw NullPointerException.
     */
    @SerializedName("empty")
    public Boolean empty;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("number")
    public Integer number;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("pageable")
    public PageableDTO pageable;
    @SerializedName("size")
    public Integer size;
    @SerializedName("sort")
    public SortDTO sort;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("totalPages")
    public Integer totalPages;
    /**
     * Null when the key is absent. Gson creates each element and fills whichever annotated fields
     * match keys in that object.
     */
    @SerializedName("content")
    public List<ContentDTO> content;

    public static class PageableDTO {

        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;
        /**
         * Resolves to PageableDTO.SortDTO, the member class declared just below, not the top-level
         * SortDTO, because the member class shadows it inside PageableDTO.
         */
        @SerializedName("sort")
        public SortDTO sort;
        @SerializedName("unpaged")
        public Boolean unpaged;

        public static class SortDTO {

            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
        }
    }

    public static class SortDTO {

        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
    }

    /**
     * One work item. Gson matches keys by exact, case-sensitive name, so pairs such as workItemId
     * and WORKITEMID, or createTime and CREATETIME, are separate fields. Only the spelling present
     * in a given payload gets filled, and its partner stays null, so readers may need to check
     * both.
     */
    public static class ContentDTO {

        /**
         * Object fields receive Gson's generic value for whatever JSON arrives (a number becomes a
         * Double, an object a map), so check the type before casting.
         */
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("duration")
        public Object duration;
        @SerializedName("notificationId")
        public Object notificationId;
        @SerializedName("createUserId")
        public Object createUserId;
        @SerializedName("operatorType")
        public Object operatorType;
        @SerializedName("currentState")
        public Integer currentState;
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("assistant")
        public Object assistant;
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
        @SerializedName("id")
        public String id;
        /**
         * Keys with underscores map to camel-case field names here. PM_INS_TYPE goes to pmInsTypeX
         * while the key pmInsType goes to pmInsType. Field names must stay distinct, and Gson
         * rejects a class in which two fields declare the same serialized name.
         */
        @SerializedName("PM_INS_ID")
        public String pmInsId;
        @SerializedName("PM_INS_TITLE")
        public String pmInsTitle;
        @SerializedName("PM_INS_TYPE")
        public String pmInsTypeX;
        @SerializedName("CREATOR")
        public String creator;
        @SerializedName("CREATED_TIME")
        public String createdTime;
        @SerializedName("MODIFIED_TIME")
        public String modifiedTime;
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("participant")
        public String participant;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("space1")
        public Object space1;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("workItemId")
        public Integer workItemId;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("endTime")
        public String endTime;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("parentProcId")
        public Integer parentProcId;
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
        @SerializedName("processChName")
        public Object processChName;
        @SerializedName("processDefId")
        public Integer processDefId;
        @SerializedName("processInstId")
        public Integer processInstId;
        /**
         * From here on, each field name equals its upper-case key. Many of them parallel
         * camel-case fields above, such as PROCESSINSTID beside processInstId.
         */
        @SerializedName("CONFIRMTIME")
        public String CONFIRMTIME;
        @SerializedName("NID")
        public String NID;
        @SerializedName("PROCESSDEFNAME")
        public String PROCESSDEFNAME;
        @SerializedName("WORKITEMNAME")
        public String WORKITEMNAME;
        @SerializedName("PROCESSINSTID")
        public Integer PROCESSINSTID;
        @SerializedName("WORKITEMID")
        public Integer WORKITEMID;
        @SerializedName("CREATEORGNAME")
        public String CREATEORGNAME;
        @SerializedName("CREATEUSERNAME")
        public String CREATEUSERNAME;
        @SerializedName("CREATEUSERCODE")
        public String CREATEUSERCODE;
        @SerializedName("CREATEORGCODE")
        public String CREATEORGCODE;
        @SerializedName("RECEIPTTITLE")
        public String RECEIPTTITLE;
        @SerializedName("ACTIVITYINSTNAME")
        public String ACTIVITYINSTNAME;
        @SerializedName("RECEIPTCODE")
        public String RECEIPTCODE;
        @SerializedName("PMINSTTYPE")
        public String PMINSTTYPE;
        @SerializedName("CREATETIME")
        public String CREATETIME;
        @SerializedName("ACTID")
        public String ACTID;
        @SerializedName("BUSINESSKEY")
        public String BUSINESSKEY;
        @SerializedName("CURRENTSTATE")
        public Integer CURRENTSTATE;
        @SerializedName("ENDTIME")
        public String ENDTIME;
        @SerializedName("NOTIFICATIONID")
        public Object NOTIFICATIONID;
        @SerializedName("PREVIOUSASSISTANT")
        public String PREVIOUSASSISTANT;
        @SerializedName("PREVIOUSASSISTANTNAME")
        public String PREVIOUSASSISTANTNAME;
        /**
         * The key is matched exactly as spelled in this annotation. A payload key spelled any
         * other way does not fill this field and leaves it null.
         */
        @SerializedName("PREIOUSASSISTANTORGCODE")
        public String PREIOUSASSISTANTORGCODE;
        @SerializedName("PREVIOUSASSISTANTORGNAME")
        public String PREVIOUSASSISTANTORGNAME;
        @SerializedName("PREVIOUSASSISTANTDATE")
        public String PREVIOUSASSISTANTDATE;
        @SerializedName("NEXTACTIVITYDEFID")
        public String NEXTACTIVITYDEFID;
    }
}
