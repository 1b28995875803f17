/*
 * Holds one page of hazard or inspection records. totalPages and totalElements describe the whole
 * result set, content holds this page's ContentBean rows, and inMobile is a flag carried alongside
 * them. ContentBean is a flat set of public fields covering hazard, rectification, inspection
 * order and plan data, so a single class can hold rows of several kinds, with any reference field
 * a row does not fill left null. Several names come in pairs or triples that differ by case or an
 * X suffix, such as createdTime, CREATEDTIME and CREATEDTIMEX; these are separate fields with
 * their own types, and no code here copies one into another.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import java.util.List;

public class YhpcResultListData {

    /**
     * - totalPages :总页数
     * - totalElements :总的元素个数
     */
    public int totalPages;
    public int totalElements;

    /**
     * Rows of the current page only; it has no initializer, so it stays null until assigned.
     */
    public List<ContentBean> content;
    /**
     * Primitive boolean, so false when the key is absent.
     */
    public boolean inMobile;

    public static class ContentBean {
        /**
         * - modifier : 创建用户
         * - checkUsername ： checkTruename:安全员姓名
         * - parentCompanyCode : 隐患上一层的组织机构代码
         * - companyCode :隐患整改责任单位代码
         * - departmentCode :隐患整改责任当前部门代码
         * - orgCode:隐患整改责任当前部门组织机构代码
         * - parentCompanyName : checkCompanyName:安全员公司名称
         * - companyName : dutyUnit:责任单位名称
         * - departmentName :隐患整改责任当前部门
         * - orgName :隐患整改责任处理组织机构
         * - displayName :隐患整改责任显示名称
         * -  mendStatus : 隐患状态 1待整改 3待处置 4整改中（完善、待验证）状态2整改完成
         * - mendId : 整改问题ID
         * - mendFlowId : 整改流程ID
         * - flowId :巡检流程ID
         * - flowFormId : 巡检执行ID
         * - orderId : 巡检执行ID
         * - mendStatusDesc : 隐患状态描述 :实际隐患状态 待整改 待处置 整改中（完善、确认）整改完成
         * -  mendTitle : 隐患整改标题
         * - createdTime :创建时间
         * - mendTime :整改截止时间
         * -  dangerLevel : 隐患等级
         * - dangerLevelDesc : 隐患等级描述
         * -  checkWay : 检查方式
         * -  checkWayDesc : 检查方式描述
         * -  checkFreq ： 检查频次
         * -  checkFreqDesc : 检查频次描述
         * - inspectResultRemark : 隐患描述
         * - mendFinishExplain : 整改完成说明
         */

        public String modifier;   //隐患发现人
        public String modifiedTime;
        public String checkUsername;//工号
        public String checkTruename;//隐患发现人真实姓名
        public String checkCompanyName;//安全员公司名称
        public String companyName;  //dutyUnit
        public String teamName;
        public String parentCompanyCode;
        public Object parentCompanyCodeX;
        public String companyCode;
        public String departmentCode;
        public String departmentName;
        public String orgCode;
        public String parentCompanyName;
        public Object parentCompanyNameX;
        public String orgName;
        public String displayName;
        /**
         * The status codes listed above arrive as a String, so a comparison must use "1", not the
         * int 1.
         */
        public String mendStatus;
        public String mendId;
        public String mendFlowId;
        public String flowId;
        public String flowFormId;
        public String orderId;
        public String mendStatusDesc;
        public String mendTitle; //隐患标题
        public String createdTime;
        /**
         * Java field names are case-sensitive, so createdTime, CREATEDTIME and CREATEDTIMEX bind
         * to three different JSON keys, and the two Long ones stay null when their keys are
         * missing.
         */
        public Long CREATEDTIME;
        public Long CREATEDTIMEX;
        public String mendTime;
        public Object mendTimeX;
        public String dangerLevel;
        public String dangerLevelDesc;
        public Object dangerLevelX;
        public String checkWay;
        public String checkWayDesc;
        public String checkFreq;
        public String checkFreqDesc;
        public String projectName;   //巡检计划名称
        public String inspectResultRemark;//隐患描述
        public Object inspectResultRemarkX;
        public String mendFinishExplain;
        public String dutyUnit;
        public String safetyOfficerUsername;//安全员工号
        public String safetyOfficerTruename;//安全员姓名
        public String creator;
        public String id;
        /**
         * orderNo and orderNO differ only in case, so each binds to its own key and neither fills
         * the other.
         */
        public String orderNo;
        public String orderNO;
        public Integer orderType;
        public String orderTypeDesc;
        public String orderName;
        public String orderTitle;
        public Object orderItemList;
        public Object teamList;
        public Object itemList;
        public Object itemSet;
        public String username;
        public Object handleOption;
        public Object handleBtn;
        public String issuedTime;
        public Long issuedTimeX;
        public String endTime;
        public String title;
        public Long checkIssuedTime;
        public Long checkLimitSubmitTime;
        public Integer orderStatus;
        public String orderStatusDesc;
        public String trueName;
        public String limitSubmitTime;
        public Object actualSubmitTime;
        public Long actualSubmitTimeX;
        public String actualSubmitTimeXX;
        public String startTime;
        public String status;
        public String safetyOfficerOpinion;
        public String planId;
        public String orderNumber;
        public String statusDesc;
        public String projectContent;
        public String truename;
        public Object companyType;
        public String companyTypeX;
        public Boolean enabled;
        /**
         * Boxed Boolean with three states: true, false, or null when the key is absent.
         */
        public Boolean isHaveDanger;
        public Object eeDate;
        public Object eeDateX;
        public Object ssDate;
        public Object ssDateX;
        public Object orderByClause;
        public Object orderByClauseX;
        public Object pageIndex;
        public Object pageIndexX;
        public Object pagesize;
        public Object pagesizeX;
        public Object removedTime;
        public Object removedTimeX;
        public Object reserve1;
        public Object reserve1X;
        public Object reserve2;
        public Object reserve2X;
        public Object reserve3;
        public Object reserve3X;
    }
}
