/*
 * Describes a work item's current handler: ids of the process definition, process instance, parent
 * instance, activity instance and work item, together with the participant, their organization and
 * the activity names.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hfwcfh;

import com.google.gson.annotations.SerializedName;

/**
 * @description------------当前处理人
 */
public class HfwcfhCurrentHandlerResult {
    /**
     * Numeric ids are int, so an absent or null value reads as 0, not null, and a 0 cannot be told
     * apart from a missing id.
     */
    @SerializedName("processDefId")
    public int processDefId;//--------------------------流程定义id
    @SerializedName("currentState")
    public int currentState;//--------------------------当前状态
    @SerializedName("participant")
    public String participant;//------------------------参与人
    @SerializedName("partiName")
    public String partiName;//--------------------------参与人名称
    @SerializedName("orgName")
    public String orgName;//----------------------------机构名称
    @SerializedName("departmentName")
    public String departmentName;//----------------------部门名称
    @SerializedName("companyName")
    public String companyName;//------------------------公司名称
    @SerializedName("workItemId")
    public int workItemId;//----------------------------工作项目id
    @SerializedName("workItemName")
    public String workItemName;//------------------------工作项目名称
    @SerializedName("processDefName")
    public String processDefName;//----------------------流程定义名称
    /**
     * Each annotation fixes its JSON key, so renaming the field keeps the mapping, but changing
     * the annotation string does not.
     */
    @SerializedName("nextactivity")
    public String nextactivity;//------------------------下一个环节
    @SerializedName("activityInstName")
    public String activityInstName;//--------------------环节实例名称
    @SerializedName("activityDefId")
    public String activityDefId;//-----------------------环节定义id
    @SerializedName("processInsId")
    public int processInsId;//---------------------------流程实例id
    @SerializedName("parentproInsId")
    public int parentproInsId;//-------------------------父级流程实例id
    /**
     * Kept as text; no time format is parsed here.
     */
    @SerializedName("endTime")
    public String endTime;//----------------------------结束时间
    @SerializedName("activityInstId")
    public int activityInstId;//-------------------------环节实例id
    @SerializedName("workItemApproverUser")
    public String workItemApproverUser;//----------------工作项审批人
}
