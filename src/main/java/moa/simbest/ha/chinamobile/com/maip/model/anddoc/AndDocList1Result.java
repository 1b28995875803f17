/*
 * Models one page of the pending task list: the totalElements and totalPages counts plus the rows
 * in content. Each ContentBean carries two naming styles side by side: upper-case process and task
 * fields, and camelCase fields such as taskId, pmInsId and businessTitle. Fields without an
 * annotation use their own name as the JSON key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 待办待阅列表
 */

public class AndDocList1Result {

    /**
     * Totals for the whole result set. content holds only the rows returned in this response.
     */
    public int totalElements;
    public int totalPages;

    public List<ContentBean> content;

    public class ContentBean {
        public String PROCESSDEFKEY;
        /**
         * Annotations that repeat the field name pin the JSON key, so the Java field can be
         * renamed without breaking parsing.
         */
        @SerializedName("PARENTPROINSTID")
        public Object PARENTPROINSTID;
        public String TASKCREATETIME;
        public String CREATORIDENTITY;
        public String TASKASSIGNEE;
        public String BOPROCESSDEFID;
        /**
         * Numeric fields are boxed Integer and Long here, so they are null when absent; the ints
         * in AndDocList0Result read 0 instead.
         */
        public Integer GLOBALDISPLAYORDER;
        public String PMINSTTYPE;
        @SerializedName("CATEGORY")
        public String CATEGORY; // 发起人用户名

        public Integer CURRENTSTATE;
        public String CREATEORGCODE;
        public String TASKDEFKEY;
        public String BUSINESSKEY;
        public String TASKENDTIME;
        public String PROCESSDEFINTIONID;
        public String CREATEUSERNAME; // 发起人姓名
        public String ENDTIME;
        public String CREATEORGNAME;
        public String PROCESSINSTID;
        public String STARTTIME;
        public Long PREVIOUSASSISTANTDATE;
        @SerializedName("PREVIOUSASSISTANTORGCODE")
        public String PREVIOUSASSISTANTORGCODE;
        @SerializedName("PREVIOUSASSISTANTORGNAME")
        public String PREVIOUSASSISTANTORGNAME;
        public String PREVIOUSASSISTANTNAME;
        public String PREVIOUSASSISTANT;
        /**
         * The JSON key FORM_ID binds to the field FORMID, and FLOW_DIRECTION binds to
         * FLOWDIRECTION. Keep the annotations if these fields are renamed.
         */
        @SerializedName("FORM_ID")
        public String FORMID;
        public String FROMTASKID;
        @SerializedName("FLOW_DIRECTION")
        public String FLOWDIRECTION;
        @SerializedName("URL")
        public String URL;
        public String PARTICIPANTIDENTITY;
        public String BOPROCESSDEFNAME;
        public String TASKNAME;
        public String TASKID;
        public String RECEIPTCODE;
        public String RECEIPTTILE;
        public String ID;

        /**
         * camelCase fields follow, spelled exactly as the expected JSON keys, including
         * boPorcessDefName and boPorcessDefId.
         */
        public String content;
        public String pmInsId;
        public String createdTime;
        public String participantName;
        public String endTime;
        public String submitUser;
        public String boPorcessDefName;
        public String taskName;
        public String businessTitle;
        public String boPorcessDefId;
        public String participantIdentity;
        public boolean enabled;
        public String submitUserName;
        public String modifier;
        public String status;
        public String creator;
        public String startTime;
        public String modifiedTime;
        public String taskId;
        public String processDefinitionId;
        public String processInstId;
    }
}
