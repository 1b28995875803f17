/*
 * Carries one work-item record of a process instance as public mutable fields that Gson fills.
 * Every @SerializedName repeats its own field's name, so each JSON key maps to the same-named
 * field even if a field naming policy is set. There is no logic, and keys missing from the JSON
 * leave their fields null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nirpf;

import com.google.gson.annotations.SerializedName;

public class NirpfCurrentHandlerResult {
    @SerializedName("activityDefId")
    public String activityDefId;
    /**
     * Ids and states are boxed Integer, so a missing or null value stays null rather than turning
     * into 0.
     */
    @SerializedName("activityInstId")
    public Integer activityInstId;
    @SerializedName("activityInstName")
    public String activityInstName;
    @SerializedName("companyName")
    public String companyName;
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
