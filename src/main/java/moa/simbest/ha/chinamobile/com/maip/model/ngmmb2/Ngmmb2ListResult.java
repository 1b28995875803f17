/*
 * Gson fills this class from a paged list of records. The top-level fields form the paging
 * envelope, and content holds the rows, each a ContentBean. ContentBean binds both upper-case keys
 * (APPLY_TITLE, PM_INS_ID, SATISFIED, REPLY_STATUS) and camel-case keys (applyTitle, pmInsId,
 * satisfied, replyStatus). Gson fills only the keys present in the response and leaves the rest
 * null, so a reader has to check both fields of a pair. SortBean and PageableBean describe
 * ordering and slicing, and PageableBean's own nested SortBean shadows the outer one inside it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Ngmmb2ListResult {
    /**
     * CLICKS_COUNT : 7
     * SATISFIED : 2
     * SHOW_DATE : 60时前
     * CREATED_TIME : 2019-07-02 18:03:38
     * PM_INS_ID : CM4_1550220aa9ae8e
     * APPLY_TITLE : 怎么没调薪
     * REPLY_STATUS : 1
     * ID : 4_1550220aa9ae8e
     */

    @SerializedName("content")
    public List<ContentBean> content;
    @SerializedName("totalPages")
    public Integer totalPages;
    /**
     * Integer, so a total above Integer.MAX_VALUE makes Gson throw while parsing.
     */
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("empty")
    public Boolean empty;
    public static class ContentBean {
        /**
         * APPLY_TITLE : 怎么没调薪
         * processInstId : 550220aa9ae8e
         * receiptCode : 711011014
         * category : 8
         * sendOrgName : 研发中心项目管理系统运营组
         * enabled : true
         * startTime : null
         * currentState : 2
         * previousAssistantDate : null
         * processDefId : CM4
         * previousAssistantName : null
         * clicksCount : 0
         * updateTime : null
         * previousAssistantOrgCode : null
         * belongOrgCode : 1547699960
         * replyModelList : null
         * participant :
         * endTime : null
         * orderByClause : null
         * id : 4_1550220aa9ae8e
         * modifiedTime : 2019-07-02 18:03:38
         * activityInstName : 询办理
         * previousPart : null
         * removedTime : null
         * ssDate : null
         * SATISFIED : 2
         * pageIndex : null
         * activityDefId : CM01003
         * eeDate : null
         * pagesize : null
         * belongCompanyName :
         * sendOrgCode : 7_1547699960_1550236522_2720228
         * businessKey : 550220aa9ae8e
         * previousAssistantOrgName : null
         * workItemStartTime : null
         * belongOrgName : 河南 省
         * createdTime : 2019-07-02 18:03:38
         * workItemId : 550220aa9ae8f
         * previousAssistant : null
         * createTime : 2019-07-02 18:03:38
         * processDefName : CM 省集团CEO信箱 - 流程
         */
        @SerializedName("belongCompanyTypeDictValue")
        public String belongCompanyTypeDictValue;
        @SerializedName("belongCompanyTypeDictDesc")
        public Object belongCompanyTypeDictDesc;

        /**
         * Paired with applyTitle further down. Which of the two is filled depends on the key
         * casing in the response.
         */
        @SerializedName("APPLY_TITLE")
        public String APPLYTITLE;
        @SerializedName("APPLY_USERNAME")
        public String APPLYUSERNAME;
        @SerializedName("BELONG_COMPANY_NAME")
        public String BELONGCOMPANYNAME;
        @SerializedName("BELONG_DEPARTMENT_NAME")
        public String BELONGDEPARTMENTNAME;
        @SerializedName("CREATED_TIME")
        public String CREATEDTIME;
        @SerializedName("CREATOR")
        public String CREATOR;
        /**
         * Upper-case counterpart of id below; they are separate fields, and either may be null.
         */
        @SerializedName("ID")
        public String ID;
        /**
         * Distinct from receiptTitle below because key matching is case sensitive.
         */
        @SerializedName("RECEIPTTITLE")
        public String RECEIPTTITLE;
        @SerializedName("SHOW_NAME")
        public String SHOWNAME;
        @SerializedName("processInstId")
        public String processInstId;
        @SerializedName("receiptCode")
        public String receiptCode;
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("category")
        public String category;
        @SerializedName("sendOrgName")
        public String sendOrgName;
        /**
         * Boolean, and null when missing, so test it with Boolean.TRUE.equals rather than
         * unboxing.
         */
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("startTime")
        public String startTime;
        @SerializedName("currentState")
        public String currentState;
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("processDefId")
        public String processDefId;
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        /**
         * String even though it holds a count. Gson's String adapter reads a JSON number as its
         * text, so 7 becomes "7" and numeric use needs parsing. The camel-case clicksCount below
         * is Object and would hold a Double instead.
         */
        @SerializedName("CLICKS_COUNT")
        public String CLICKS_COUNT;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("processDefName")
        public String processDefName;
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        @SerializedName("belongOrgCode")
        public String belongOrgCode;
        @SerializedName("replyModelList")
        public Object replyModelList;
        @SerializedName("participant")
        public String participant;
        @SerializedName("endTime")
        public String endTime;
        /**
         * Object here, unlike the typed list in the detail model, so attachments in a list row
         * arrive as raw lists of maps.
         */
        @SerializedName("fileList")
        public Object fileList;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("id")
        public String id;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("activityInstName")
        public String activityInstName;
        @SerializedName("previousPart")
        public Object previousPart;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("activityDefId")
        public String activityDefId;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("sendOrgCode")
        public String sendOrgCode;
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        @SerializedName("belongOrgName")
        public String belongOrgName;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("workItemId")
        public String workItemId;
        /**
         * Object here, but String in the detail model; a JSON string still arrives as a String.
         */
        @SerializedName("replayUser")
        public Object replayUser;
        @SerializedName("previousAssistant")
        public String previousAssistant;
        @SerializedName("applyUsername")
        public Object applyUsername;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("showName")
        public String showName;
        /**
         * Both this and satisfied below are Object. A JSON number arrives as a Double, so 2
         * becomes 2.0, while a JSON string stays a String. A comparison against "2" has to handle
         * both forms.
         */
        @SerializedName("SATISFIED")
        public Object SATISFIED;
        @SerializedName("satisfied")
        public Object satisfied;
        /**
         * Upper-case form of pmInsId below; check both, since the response fills only the casing
         * it uses.
         */
        @SerializedName("PM_INS_ID")
        public String PMINSID;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsType")
        public String pmInsType;

        @SerializedName("belongDepartmentCode")
        public String belongDepartmentCode;
        @SerializedName("belongDepartmentName")
        public String belongDepartmentName;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("createUserName")
        public String createUserName;
        @SerializedName("createUserId")
        public String createUserId;
        @SerializedName("createOrgCode")
        public String createOrgCode;
        @SerializedName("createOrgName")
        public String createOrgName;
        /**
         * Display text kept as the server formatted it; nothing here converts it to a time.
         */
        @SerializedName("SHOW_DATE")
        public String SHOW_DATE;
        @SerializedName("parentProcId")
        public String parentProcId;
        @SerializedName("REPLY_TRUENAME")
        public String REPLY_TRUENAME;
        /**
         * Paired with replyStatus at the end of the class. Both are Strings, so a numeric status
         * is read as its text.
         */
        @SerializedName("REPLY_STATUS")
        public String REPLYSTATUS;
        @SerializedName("TASK_USERNAME")
        public String TASKUSERNAME;

        @SerializedName("applyTitle")
        public String applyTitle;
        @SerializedName("applyContent")
        public String applyContent;
        @SerializedName("applyPhone")
        public Object applyPhone;
        @SerializedName("applyTruename")
        public Object applyTruename;
        /**
         * Object, so a numeric count arrives as a Double, e.g. 0 becomes 0.0.
         */
        @SerializedName("clicksCount")
        public Object clicksCount;
        @SerializedName("replyStatus")
        public String replyStatus;

    }
    /**
     * Backs the top-level sort field only; inside PageableBean the nested SortBean takes
     * precedence.
     */
    public static class SortBean {
        /**
         * sorted : true
         * unsorted : false
         * empty : false
         */
        @SerializedName("sorted")
        public Boolean sorted;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("empty")
        public Boolean empty;
    }
    /**
     * Paging parameters as the server reports them. Every number and flag is boxed, so any of them
     * may be null if omitted.
     */
    public static class PageableBean {
        /**
         * sort : {"sorted":true,"unsorted":false,"empty":false}
         * offset : 0
         * pageSize : 10
         * paged : true
         * pageNumber : 0
         * unpaged : false
         */
        @SerializedName("sort")
        public SortBean sort;
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("unpaged")
        public Boolean unpaged;
        /**
         * Shadows the outer SortBean within PageableBean, so pageable.sort has this type and
         * cannot be assigned to the top-level sort field.
         */
        public static class SortBean {
            /**
             * sorted : true
             * unsorted : false
             * empty : false
             */
            @SerializedName("sorted")
            public Boolean sorted;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("empty")
            public Boolean empty;
        }
    }
}
