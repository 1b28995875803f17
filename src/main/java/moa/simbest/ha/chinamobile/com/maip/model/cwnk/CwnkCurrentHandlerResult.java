/*
 * Describes one work item's place in a process instance: the activity it sits in, its participant
 * and current state, and the process and parent-process ids that tie it to the wider flow. Each
 * field is bound to its JSON key through @SerializedName, so a field can be renamed while its key
 * stays fixed.
 */
package moa.simbest.ha.chinamobile.com.maip.model.cwnk;

import com.google.gson.annotations.SerializedName;

public class CwnkCurrentHandlerResult {

    @SerializedName("activityDefId")
    public String activityDefId;
    @SerializedName("activityInstId")
    public Integer activityInstId;
    @SerializedName("activityInstName")
    public String activityInstName;
    @SerializedName("companyName")
    public String companyName;
    /**
     * Boxed Integer, so an absent state stays null, and unboxing it without a null check throws.
     */
    @SerializedName("currentState")
    public Integer currentState;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("nextactivity")
    public String nextactivity;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("parentproInsId")
    public Integer parentproInsId;
    @SerializedName("partiName")
    public String partiName;
    @SerializedName("participant")
    public String participant;
    @SerializedName("processDefId")
    public Integer processDefId;
    @SerializedName("processDefName")
    public String processDefName;
    @SerializedName("processInsId")
    public Integer processInsId;
    @SerializedName("workItemApproverUser")
    public String workItemApproverUser;
    @SerializedName("workItemId")
    public Integer workItemId;
    @SerializedName("workItemName")
    public String workItemName;
}
