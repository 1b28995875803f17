/*
 * One row of a budget approval list: process, task and business ids, applicant and approver names,
 * remarks, process type and last update time. getSubTitle turns orderType into a readable type
 * label through getStrType and joins that label with the applicant's name.
 */
package moa.simbest.ha.chinamobile.com.maip.model;

public class BMListModel {

    private String processInstanceId;//流程实例ID
    private String taskInstanceId;//任务实例ID
    private String businessId;//业务ID
    private String processCreatorName;//申请人姓名
    private String approverName;//审批人姓名
    private String remarks;
    private String orderType;//流程类型
    private String lastUpdatedDate;

    public String getLastUpdatedDate() {
        return lastUpdatedDate;
    }

    public void setLastUpdatedDate(String lastUpdatedDate) {
        this.lastUpdatedDate = lastUpdatedDate;
    }

    public void setProcessInstanceId(String processInstanceId) {
        this.processInstanceId = processInstanceId;
    }

    public String getProcessInstanceId() {
        return processInstanceId;
    }

    public void setTaskInstanceId(String taskInstanceId) {
        this.taskInstanceId = taskInstanceId;
    }

    public String getTaskInstanceId() {
        return taskInstanceId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public String getBusinessId() {
        return businessId;
    }

    public void setProcessCreatorName(String processCreatorName) {
        this.processCreatorName = processCreatorName;
    }

    public String getProcessCreatorName() {
        return processCreatorName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverName() {
        return approverName;
    }


    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
    public String getRemarks() {
        return remarks;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
    public String getOrderType() {
        return orderType;
    }

    /**
     * Joins the type label and the applicant name with a full-width colon; for example, orderType
     * projectBudgetFillHA and creator name A give 新增申请：A. A null processCreatorName is printed as
     * null.
     */
    public String getSubTitle(){
        return getStrType()+"："+processCreatorName;
    }

    /**
     * Tests the four prefixes in order and takes the first match, while the two cross-year types
     * must match exactly. orderType must not be null, because its methods are called directly.
     */
    private String getStrType() {
        String strType = "未知类型";

        if (orderType.startsWith("projectBudgetFillHA")) {
            strType = "新增申请";
        } else if (orderType.startsWith("projectBudgetAdjustHABD")) {
            strType = "总额变动申请";
        } else if (orderType.startsWith("projectBudgetAdjustHAQJ")) {
            strType = "总额内季度间调整";
        } else if (orderType.startsWith("projectBudgetCancelHA")) {
            strType = "取消申请";
        } else if (orderType.equals("projectBudgetTransYearAdd")) {
            strType = "跨年项目新增";
        } else if (orderType.equals("projectBudgetTransYear")) {
            strType = "跨年项目调整";
        }

        // Adds the city suffix when DS occurs anywhere in orderType and a known type matched;
        // projectBudgetAdjustHABDDS gives 总额变动申请_地市, while an unmatched value containing DS stays
        // 未知类型.
        if (orderType.contains("DS") && !"未知类型".equals(strType))
            strType = strType + "_地市";

        return strType;
    }
}
