/*
 * Holds one page of a document list, with the total, page size and page number kept as strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.doc;

import java.util.List;

public class NDOCListResult {
    //总共多少条
    public String total;
    //每页条数
    public String count;
    //当前是第几页
    public String page;
    //列表数据
    public List<DOCListItem> list;

    /**
     * DOCListItem is Serializable, which lets NDOCTodoResult write a list of these items with
     * Parcel.writeList.
     */
    public static class DOCListItem implements java.io.Serializable {
        /**
         * ID and id are separate fields because Java names are case-sensitive, so filling one
         * leaves the other unchanged.
         */
        public String ID;
        public String RECEIPTCODE;
        public String id;

        //公文名称
        public String title;

        //公文类型
        public String filetype;

        //公文公文密级类型
        public String secret;

        //发送时间
        public String sendtime;

        //发送人
        public String sender;

        //发送人姓名
        public String ownername;

        //发送人id
        public String ownerid;

        //审核标识
        public String auditFlag;

        /**
         * These upper-case workflow fields are independent of the camel-case ones below, such as
         * processInstId and taskId; nothing here copies values between them.
         */
        public String PROCESSINSTID;
        public String PROCESSDEFINTIONID;
        public String TASKDEFKEY;
        public String TASKID;
        public String BOPROCESSDEFID;
        public String PROCESSDEFKEY;
        public String PARTICIPANTIDENTITY;

        public String boPorcessDefId;
        public String boInsId;//用于关联多个文件的唯一标识
        public String finishTime;//处理时间
        public String node;
        public String ownerfullname;//拥有者全名【行政职务全称】-姓名
        public String processInstId;
        public String pmInsId;
        public String status;//状态
        public String taskId;//用于待办任务处理、查询可选环节、查询环节指定人员、查询可选路径 等
        public String urgency;//缓急
    }
}
