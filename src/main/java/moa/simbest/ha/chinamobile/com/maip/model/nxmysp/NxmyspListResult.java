/*
 * Models one page of a paged query as read by Gson. content holds the rows as ContentBean objects.
 * pageable, sort and the count and flag fields describe where this page sits in the whole result.
 * Each row is a workflow work-item record that carries many values twice, once under an upper-case
 * key and once under a camel-case key. Gson matches keys exactly, so each spelling binds only its
 * own field and the other stays null when absent, which means readers need to try both fields of a
 * pair.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nxmysp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Counts and flags are boxed Integer and Boolean, so an absent key reads as null; unboxing one
 * without a check throws NullPointerException.
 */
public class NxmyspListResult {

    /**
     * Rows of this page. The field is null when the key is missing and empty when the server sends
     * []. numberOfElements is parsed from its own key and is never computed from this list.
     */
    @SerializedName("content")
    public List<ContentBean> content;
    @SerializedName("pageable")
    public PageableBean pageable;
    @SerializedName("totalElements")
    public Integer totalElements;
    @SerializedName("totalPages")
    public Integer totalPages;
    @SerializedName("last")
    public Boolean last;
    @SerializedName("size")
    public Integer size;
    @SerializedName("number")
    public Integer number;
    /**
     * Uses the outer SortBean, while pageable.sort uses PageableBean.SortBean; the two have the
     * same three fields but are distinct types, so one cannot be assigned to the other.
     */
    @SerializedName("sort")
    public SortBean sort;
    @SerializedName("numberOfElements")
    public Integer numberOfElements;
    @SerializedName("first")
    public Boolean first;
    @SerializedName("empty")
    public Boolean empty;

    /**
     * Ordering flags for the page; all three are bound independently, so nothing here keeps sorted
     * and unsorted opposite.
     */
    public static class SortBean {
        @SerializedName("empty")
        public Boolean empty;
        @SerializedName("unsorted")
        public Boolean unsorted;
        @SerializedName("sorted")
        public Boolean sorted;
    }

    /**
     * Position of this page as the server describes it: offset, pageSize, pageNumber and the
     * paged/unpaged flags, each copied from JSON without being recomputed.
     */
    public static class PageableBean {
        @SerializedName("offset")
        public Integer offset;
        @SerializedName("pageSize")
        public Integer pageSize;
        @SerializedName("pageNumber")
        public Integer pageNumber;
        @SerializedName("paged")
        public Boolean paged;
        @SerializedName("unpaged")
        public Boolean unpaged;
        @SerializedName("sort")
        public SortBean sort;

        /**
         * Declared again inside PageableBean so that this sort block parses into its own nested
         * type; it has the same keys as the outer SortBean.
         */
        public static class SortBean {
            @SerializedName("empty")
            public Boolean empty;
            @SerializedName("unsorted")
            public Boolean unsorted;
            @SerializedName("sorted")
            public Boolean sorted;
        }
    }

    /**
     * One work-item row. Many values come in pairs, such as CURRENTSTATE/currentState,
     * PROCESSINSTID/processInstId, CREATETIME/createTime, ENDTIME/endTime and
     * RECEIPTCODE/receiptCode. Each pair is two unrelated fields, so a server that fills only one
     * spelling leaves the other null.
     */
    public static class ContentBean {
        /**
         * id
         */
        @SerializedName("id")
        public String id;
        /**
         * DR 是否有效
         */
        @SerializedName("enabled")
        public Boolean enabled;
        /**
         * removed is a boxed Boolean like enabled; both may be null, so compare with
         * Boolean.TRUE.equals rather than unboxing.
         */
        @SerializedName("removed")
        public Boolean removed;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        /**
         * 环节实例id
         */
        @SerializedName("NID")
        public String NID;
        /**
         * 环节定义id
         */
        @SerializedName("ACTID")
        public String ACTID;
        /**
         * 流程名称
         */
        @SerializedName("PROCESSDEFNAME")
        public String PROCESSDEFNAME;
        /**
         * 环节名称
         */
        @SerializedName("ACTIVITYINSTNAME")
        public String ACTIVITYINSTNAME;
        /**
         * 环节状态
         */
        @SerializedName("CURRENTSTATE")
        public Integer CURRENTSTATE;
        /**
         * Camel-case twin of CURRENTSTATE. Both are Integer, so a value such as 1.5 or one beyond
         * the int range in either key makes Gson's parse fail, while 1.0 reads as 1.
         */
        @SerializedName("currentState")
        public Integer currentState;
        /**
         * 流程定义id
         */
        @SerializedName("processDefId")
        public Integer processDefId;
        /**
         * 流程定义名称
         */
        @SerializedName("processDefName")
        public String processDefName;
        /**
         * 中文名
         */
        @SerializedName("processChName")
        public Object processChName;
        /**
         * 流程状态id
         */
        @SerializedName("processInstId")
        public Integer processInstId;
        @SerializedName("PROCESSINSTID")
        public Integer PROCESSINSTID;
        /**
         * 父流程实例id
         */
        @SerializedName("parentProcId")
        public Integer parentProcId;
        /**
         * 通知id
         */
        @SerializedName("notificationId")
        public Object notificationId;
        /**
         * 办理人
         */
        @SerializedName("assistant")
        public Object assistant;
        /**
         * 参与者
         */
        @SerializedName("participant")
        public String participant;
        /**
         * 操作者（分支条件）
         */
        @SerializedName("operatorType")
        public Object operatorType;
        /**
         * 创建人id
         */
        @SerializedName("CREATEUSERCODE")
        public String CREATEUSERCODE;
        /**
         * 创建人
         */
        @SerializedName("CREATEUSERNAME")
        public String CREATEUSERNAME;
        /**
         * These pair with CREATEUSERCODE/CREATEUSERNAME. createUserId is a third, Object-typed
         * key, so a numeric id would arrive as a Double.
         */
        @SerializedName("createUserCode")
        public String createUserCode;
        @SerializedName("createUserName")
        public String createUserName;
        /**
         * 创建人id
         */
        @SerializedName("createUserId")
        public Object createUserId;
        /**
         * 创建时间
         */
        @SerializedName("CREATETIME")
        public String CREATETIME;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("updateTime")
        public String updateTime;
        /**
         * 上一经办人id
         */
        @SerializedName("previousAssistant")
        public String previousAssistant;
        /**
         * 上经办人姓名
         */
        @SerializedName("previousAssistantName")
        public String previousAssistantName;
        /**
         * 脉络上岗位编码
         */
        @SerializedName("previousAssistantOrgCode")
        public String previousAssistantOrgCode;
        /**
         * 脉络上岗位名称
         */
        @SerializedName("previousAssistantOrgName")
        public String previousAssistantOrgName;
        /**
         * 上一环节经办时间
         */
        @SerializedName("previousAssistantDate")
        public String previousAssistantDate;
        @SerializedName("PREVIOUSASSISTANT")
        public String PREVIOUSASSISTANT;
        @SerializedName("PREVIOUSASSISTANTNAME")
        public String PREVIOUSASSISTANTNAME;
        /**
         * Binding depends on the key string, not the field name: this field receives only a JSON
         * key spelled exactly as in the annotation.
         */
        @SerializedName("PREIOUSASSISTANTORGCODE")
        public String PREIOUSASSISTANTORGCODE;
        @SerializedName("PREVIOUSASSISTANTORGNAME")
        public String PREVIOUSASSISTANTORGNAME;
        @SerializedName("PREVIOUSASSISTANTDATE")
        public String PREVIOUSASSISTANTDATE;
        /**
         * 确认时间
         */
        @SerializedName("CONFIRMTIME")
        public String CONFIRMTIME;
        /**
         * 持续时间(分钟)
         */
        @SerializedName("duration")
        public Integer duration;
        /**
         * 环节接收时间
         */
        @SerializedName("startTime")
        public String startTime;
        /**
         * 环节处理结束时间
         */
        @SerializedName("endTime")
        public String endTime;
        /**
         * ENDTIME and endTime are Strings, while workItemEndTime further down is Object and may
         * arrive as any JSON type.
         */
        @SerializedName("ENDTIME")
        public String ENDTIME;

        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        /**
         * 项目id
         */
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("PMINSTTYPE")
        public String PMINSTTYPE;
        /**
         * 相关单号
         */
        @SerializedName("receiptCode")
        public String receiptCode;
        /**
         * 相关单标题
         */
        @SerializedName("receiptTitle")
        public String receiptTitle;
        @SerializedName("RECEIPTCODE")
        public String RECEIPTCODE;
        @SerializedName("RECEIPTTITLE")
        public String RECEIPTTITLE;
        /**
         * 业务唯一标识
         */
        @SerializedName("businessKey")
        public String businessKey;
        @SerializedName("BUSINESSKEY")
        public String BUSINESSKEY;
        /**
         * 创建人岗位
         */
        @SerializedName("CREATEORGCODE")
        public String CREATEORGCODE;
        /**
         * 创建人单位
         */
        @SerializedName("CREATEORGNAME")
        public String CREATEORGNAME;
        /**
         * 创建单位id
         */
        @SerializedName("createOrgCode")
        public String createOrgCode;
        /**
         * 创建单位名称
         */
        @SerializedName("createOrgName")
        public String createOrgName;
        /**
         * 定义id
         */
        @SerializedName("activityDefId")
        public String activityDefId;
        /**
         * 环节名称
         */
        @SerializedName("activityInstName")
        public String activityInstName;
        /**
         * 工作项id
         */
        @SerializedName("WORKITEMID")
        public Integer WORKITEMID;
        /**
         * workItemId and WORKITEMID are both Integer; code that identifies a work item should
         * check both, because only the one that was sent is set.
         */
        @SerializedName("workItemId")
        public Integer workItemId;
        /**
         * 工作项名称
         */
        @SerializedName("WORKITEMNAME")
        public String WORKITEMNAME;
        /**
         * 消息id
         */
        @SerializedName("NOTIFICATIONID")
        public Object NOTIFICATIONID;
        /**
         * 下一环节定义id
         */
        @SerializedName("NEXTACTIVITYDEFID")
        public String NEXTACTIVITYDEFID;
        /**
         * 工作项接收时间
         */
        @SerializedName("workItemStartTime")
        public String workItemStartTime;
        /**
         * 工作项处理结束时间
         */
        @SerializedName("workItemEndTime")
        public Object workItemEndTime;
    }
}
