package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payment execution record; ids, paging and amounts are all strings, while removed and enabled are
 * boxed and may be null.
 */
public class ExecutionDataResult {


    /**
     * serviceType : origin_type,serialcode,",",code
     * enabled : true
     * kuanXiangName : 款项名称
     * removed : false
     * paymentExecutionTime : 付款执行时间
     * id : 4aed6eba4789463e9253911065160231
     * executeProgress : 执行进度
     * updateUserCode : admin
     * serialcode : *
     * firstPayment : 预付款
     * updateUserId : admin
     * ssDate : 2017-11-17 10:13:01
     * eeDate : 2099-12-31 23:59:00
     * createUserCode : admin
     * paymentRatio : 付款比例
     * updateUserName : admin
     * contrac_order_id : 编号
     * pageindex : 1
     * createUserName : admin
     * updateDate : 2017-11-17 10:13:01
     * createDate : 2017-11-17 10:13:01
     * createUserId : admin
     * contracOrder : {"orderDevelopmentMoney":"开发运维费用","agent_user_name":"责任人","demand_user_code":"用户单位编码","scm_order_des":"订单描述","updateUserCode":"admin","serialcode":"*","updateUserId":"admin","enabled":true,"ssDate":"2017-11-17 10:13:01","eeDate":"2099-12-31 23:59:00","eeDate":"2099-12-31 23:59:00","orgName":"部门名称","createUserCode":"admin","updateUserName":"admin","contrac":"合同编号","maxRows":5,"pageindex":1,"createUserName":"admin","orderDevelopmentWorkload":"开发运维工作量/量纲","agent_display_name":"责任人职位","id":"c18f04810ce74f51917ab7a408fada9c","updateDate":"2017-11-17 10:13:01","demand_user_name":"用户单位名称","createDate":"2017-11-17 10:13:01","creation_date":"创建时间","createUserId":"admin","orgCode":"部门编号","executionSum":"执行金额（不含税）","order_maintainWorkload":"维护工作量/量纲","orderExecution":"执行百分比","order_maintainMoney":"维护费用","scm_po_name":"采购订单名称","taxAmount":"税额","framework_code":"框架合同编码","poAmount":"订单/入库金额（含税）","order_workload":"工作量/量纲","ys1":"ys","ys2":"ys","vendor_name":"供应厂商","order_year":"订单年份","ys3":"ys","po_totoal_amount":"累计入库（含税）","ys4":"ys","order_developmentWorkload":"开发运维计划工作量","ys5":"ys","framework_name":"框架合同名称","pagesize":10,"scm_po_segment":"订单编号","end_date":"终止日期"}
     * roomId : 机房编号
     * updateUserCode : admin
     * serialcode : *
     * updateUserId : admin
     * enabled : true
     * ssDate : 2017-11-17 10:13:01
     * roomName : 机房名称
     * eeDate : 2099-12-31 23:59:00
     * updateUserName : admin
     * pageindex : 1
     * createUserName : admin
     * updateDate : 2017-11-17 10:13:01
     * createDate : 2017-11-17 10:13:01
     * createUserId : admin
     */
    @SerializedName("id")
    public String id;
    /**
     * String even though the sample has numbers such as pagesize 10, so parse before doing
     * arithmetic.
     */
    @SerializedName("pagesize")
    public String pagesize;
    @SerializedName("pageindex")
    public String pageindex;
    @SerializedName("serialcode")
    public String serialcode;
    @SerializedName("ssDate")
    public String ssDate;
    @SerializedName("eeDate")
    public String eeDate;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("createUserId")
    public String createUserId;
    @SerializedName("createUserCode")
    public String createUserCode;
    @SerializedName("createUserName")
    public String createUserName;
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("updateUserId")
    public String updateUserId;
    @SerializedName("updateUserCode")
    public String updateUserCode;
    @SerializedName("updateUserName")
    public String updateUserName;
    /**
     * Boxed Boolean: null when absent, so unboxing without a check throws NullPointerException.
     */
    @SerializedName("removed")
    public Boolean removed;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("firstPayment")
    public String firstPayment;
    @SerializedName("paymentRatio")
    public String paymentRatio;
    @SerializedName("paymentExecutionTime")
    public String paymentExecutionTime;
    @SerializedName("kuanXiangName")
    public String kuanXiangName;
    @SerializedName("executeProgress")
    public String executeProgress;
    @SerializedName("serviceType")
    public String serviceType;
    @SerializedName("contrac_order_id")
    public String contracOrderId;
    @SerializedName("paymentClause")
    public String paymentClause;

    /**
     * orderDevelopmentMoney : 开发运维费用
     * agent_user_name : 责任人
     * demand_user_code : 用户单位编码
     * scm_order_des : 订单描述
     * updateUserCode : admin
     * serialcode : *
     * updateUserId : admin
     * enabled : true
     * ssDate : 2017-11-17 10:13:01
     * eeDate : 2099-12-31 23:59:00
     * eeDate : 2099-12-31 23:59:00
     * orgName : 部门名称
     * createUserCode : admin
     * updateUserName : admin
     * contrac : 合同编号
     * maxRows : 5
     * pageindex : 1
     * createUserName : admin
     * orderDevelopmentWorkload : 开发运维工作量/量纲
     * agent_display_name : 责任人职位
     * id : c18f04810ce74f51917ab7a408fada9c
     * updateDate : 2017-11-17 10:13:01
     * demand_user_name : 用户单位名称
     * createDate : 2017-11-17 10:13:01
     * creation_date : 创建时间
     * createUserId : admin
     * orgCode : 部门编号
     * executionSum : 执行金额（不含税）
     * order_maintainWorkload : 维护工作量/量纲
     * orderExecution : 执行百分比
     * order_maintainMoney : 维护费用
     * scm_po_name : 采购订单名称
     * taxAmount : 税额
     * framework_code : 框架合同编码
     * poAmount : 订单/入库金额（含税）
     * order_workload : 工作量/量纲
     * ys1 : ys
     * ys2 : ys
     * vendor_name : 供应厂商
     * order_year : 订单年份
     * ys3 : ys
     * po_totoal_amount : 累计入库（含税）
     * ys4 : ys
     * order_developmentWorkload : 开发运维计划工作量
     * ys5 : ys
     * framework_name : 框架合同名称
     * pagesize : 10
     * scm_po_segment : 订单编号
     * end_date : 终止日期
     */

    @SerializedName("contracOrder")
    public ContracOrderBean contracOrder;


    /**
     * Contract order detail; the keys used here are snake_case while the sample shows camelCase
     * for several (orgName, orgCode, taxAmount, poAmount), and any name that does not match stays
     * null.
     */
    public static class ContracOrderBean {
        @SerializedName("order_developmentMoney")
        public String orderDevelopmentMoney;

        @SerializedName("agent_user_name")
        public String agentUserName;

        @SerializedName("demand_user_code")
        public String demandUserCode;

        @SerializedName("scm_order_des")
        public String scmOrderDes;
        @SerializedName("ssDate")
        public String ssDate;
        @SerializedName("eeDate")
        public String eeDate;
        @SerializedName("org_name")
        public String orgName;

        @SerializedName("contrac")
        public String contrac;
        @SerializedName("pageindex")
        public String pageindex;
        @SerializedName("order_developmentWorkload")
        public String orderDevelopmentWorkload;
        @SerializedName("agent_display_name")
        public String agentDisplayName;
        @SerializedName("id")
        public String id;
        @SerializedName("updateDate")
        public String updateDate;
        @SerializedName("demand_user_name")
        public String demandUserName;
        @SerializedName("createDate")
        public String createDate;
        @SerializedName("creation_date")
        public String creationDate;
        @SerializedName("org_code")
        public String orgCode;
        @SerializedName("executionSum")
        public String executionSum;
        @SerializedName("order_maintainWorkload")
        public String orderMaintainWorkload;
        @SerializedName("orderExecution")
        public String orderExecution;
        @SerializedName("order_maintainMoney")
        public String orderMaintainMoney;
        @SerializedName("scm_po_name")
        public String scmPoName;
        @SerializedName("tax_amount")
        public String taxAmount;
        @SerializedName("framework_code")
        public String frameworkCode;
        @SerializedName("po_amount")
        public String poAmount;
        @SerializedName("order_workload")
        public String orderWorkload;
        @SerializedName("vendor_name")
        public String vendorName;
        @SerializedName("order_year")
        public String orderYear;
        @SerializedName("po_totoal_amount")
        public Object poTotoalAmount;
        @SerializedName("framework_name")
        public String frameworkName;
        @SerializedName("pagesize")
        public String pagesize;
        @SerializedName("scm_po_segment")
        public String scmPoSegment;
        @SerializedName("end_date")
        public String endDate;
        /**
         * Element type left open; items come back as the mapper's generic maps or lists.
         */
        @SerializedName("executionDetail")
        public List<?> executionDetail;
        @SerializedName("orderDetail")
        public List<?> orderDetail;
        @SerializedName("province_code")
        public String provinceCode;
        @SerializedName("roomId")
        public String roomId;
        @SerializedName("roomName")
        public String roomName;
    }
}
