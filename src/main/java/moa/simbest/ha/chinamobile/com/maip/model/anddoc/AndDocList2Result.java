/*
 * Models the list of items the user started, held in data. Each ContentBean holds process, task,
 * creator and receipt fields under their upper-case names. This class carries no annotations, so
 * every field name is its own JSON key.
 */
package moa.simbest.ha.chinamobile.com.maip.model.anddoc;

import java.util.List;

/**
 * 我发起列表
 */

public class AndDocList2Result {

    /**
     * The rows sit under the key data, with no paging totals, unlike AndDocList1Result.
     */
    public List<ContentBean> data;

    public class ContentBean {
        public String PROCESSDEFKEY;
        public String PROCESSDEFINTIONID;
        public String TASKCREATETIME;
        public String CREATORIDENTITY;
        public String TASKASSIGNEE;
        public String BOPROCESSDEFID;
        /**
         * Boxed Integer, so it is null rather than 0 when absent.
         */
        public Integer GLOBALDISPLAYORDER;
        public String PMINSTTYPE;
        public String ID;
        public Integer CURRENTSTATE;
        public String CREATEORGCODE;
        public String TASKDEFKEY;
        public String BUSINESSKEY;
        public String CREATEUSERNAME; // 人员姓名
        public String CREATEORGNAME; // 部门
        public String PROCESSINSTID;
        public String STARTTIME;
        /**
         * Unlike FORMID in AndDocList1Result, this field keeps the underscore name FORM_ID
         * directly and so needs no annotation.
         */
        public String FORM_ID;
        public String TASKNAME;
        public String RECEIPTCODE;
        public String PREVIOUSASSISTANTORGNAME;
        public String PARTICIPANTIDENTITY;
        public String PREVIOUSASSISTANTORGCODE;
        public String BOPROCESSDEFNAME; // 流程名称
        public String PREVIOUSASSISTANT;
        public String TASKID;
        public String PREVIOUSASSISTANTNAME;
        public String RECEIPTTILE; // 标题
        /**
         * A numeric Long, unlike the text time fields around it.
         */
        public Long PREVIOUSASSISTANTDATE;

        public String ENDTIME;
        public String FROMTASKID;
        public String FLOW_DIRECTION;
    }
}
