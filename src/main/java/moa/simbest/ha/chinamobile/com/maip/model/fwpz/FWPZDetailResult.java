/*
 * Holds one work order's detail for display: string fields for title, status, applicant, owning
 * company, organization and department, source, business type and flow data. It also holds the
 * attached drawing files and the list of handler replies, each reply with its own files.
 */
package moa.simbest.ha.chinamobile.com.maip.model.fwpz;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

/**
 * *****************************************************************************************************************
 * @description-------------------------------工单详情
 * ****************************************************************************************************************
 */


public class FWPZDetailResult {

    /**
     * ---------------------------------------------------------------------------------------------------------------
     *
     * @todo --------------------------------------基础属性
     * ---------------------------------------------------------------------------------------------------------------
     */
    public String titleText;//--------------------------工单标题名
    /**
     * These fields carry no serialized-name annotations, so any reflection-based mapping binds
     * each JSON key by the exact field name; renaming a field such as isRsolve or serialStatue
     * changes which key it reads.
     */
    public String titleSerialNum;//---------------------标题序号
    /**
     * Kept as text; no set of allowed values is enforced here.
     */
    public String serialStatue;//-----------------------工单状态
    public String applyUser;//--------------------------工单提交人
    public String applyYear;//--------------------------工单提交的年份
    public String applyDate;//--------------------------申请日期
    public String itemSubject;//------------------------工单主题
    public String itemContent;//------------------------工单内容
    public String feedBackTime;//-----------------------反馈时间
    /**
     * Company, organization, department and unit category each come as a name and code pair held
     * in separate fields, and nothing here keeps a pair consistent.
     */
    public String belongCompanyName;//------------------所属公司名称
    public String belongCompanyCode;//------------------所属公司编码
    public String belongOrgCode;//----------------------所属机构（直接下属机构）
    public String belongOrgName;//----------------------所属机构（直接下属机构名称）
    public String belongDepartmentName;//---------------所属部门（二级部门）
    public String belongDepartmentCode;//---------------所属部门（二级部门）
    public String belongCompanyTypeDictDesc;//----------所属单位类别名称
    public String belongCompanyTypeDictValue;//---------所属单位类别编码
    public String id;//--------------------------------工单id
    public String phone;//-----------------------------联系电话
    public String sourceName;//------------------------来源名称
    public String sourceValue;//-----------------------来源编码
    /**
     * Yes/no values such as this one and isTimeOut are strings, so they must be compared as text,
     * not as booleans.
     */
    public String isRsolve;//--------------------------是否被解决
    public String workTypeName;//-----------------------业务类型名称
    public String workTypeCode;//-----------------------业务类型编码
    public String serialNum;//--------------------------序列数字
    public String pmInsId;//----------------------------流程ID
    public String sponsorOrgCode;//---------------------发起机构(全路径)
    public String sponsorOrgName;//---------------------发起机构(全路径)名称
    public String majorCategoryOrgCode;//---------------承办机构(全路径)
    public String majorCategoryOrgName;//---------------承办机构(全路径)名称
    public String undertakeInfo;//----------------------承办信息
    /**
     * Kept as text; no unit or format is fixed here.
     */
    public String currentFlowDuration;//----------------当前流程时长
    public String isTimeOut;//-------------------------是否超时
    /**
     * Unlike the String fields, this primitive defaults to false, not null.
     */
    public boolean isImport;//-------------------------是否营业厅

    /**
     * ---------------------------------------------------------------------------------------------------------------
     *
     * @todo ------------------------------------------相关文件的实体类
     * ---------------------------------------------------------------------------------------------------------------
     */
    public List<MMDetailResult.NmaFileBean> drawFiles;  //图片文件
    /**
     * This list and drawFiles may be null when not set, so check before iterating.
     */
    public List<FBKItem> undertakeInfos;//回复信息

    /**
     * ---------------------------------------------------------------------------------------------------------------
     *
     * @todo -----------------------------------------处理人反馈信息
     * ---------------------------------------------------------------------------------------------------------------
     */
    public static class FBKItem {
        public String feedTime;//回复时间
        public String undertakeUserName;//承办人员名称
        public String undertakeUserCode;//承办人员编码
        public String leaderUserCode;//领导人员编码
        /**
         * A single String; the reply's files are held separately in files below.
         */
        public String attachmentIds;//附件id
        public String undertakeResult;//反馈信息
        public String activityDefId;//当前环节
        /**
         * A flow id held per reply, separate from the order-level pmInsId.
         */
        public String pmInsId;//流程id
        public String id;//id
        /**
         * Uses the same MMDetailResult.NmaFileBean type as drawFiles.
         */
        public List<MMDetailResult.NmaFileBean> files; //反馈文件
    }
}
