/*
 * Holds one record of process, activity instance and work-item fields, each pinned to a JSON key
 * of the same name through Gson's SerializedName; the class has no methods.
 */
package moa.simbest.ha.chinamobile.com.maip.model.sjzxcr;

import com.google.gson.annotations.SerializedName;

public class SjzxcrCurrentHandlerResult {

    @SerializedName("activityDefId")
    public String activityDefId;
    /**
     * The ids and the state are boxed Integer, so an absent key leaves null rather than 0, and
     * under Gson a JSON number outside int range fails to parse instead of being cut down.
     */
    @SerializedName("processDefId")
    public Integer processDefId;
    @SerializedName("processDefName")
    public String processDefName;
    @SerializedName("activityInstId")
    public Integer activityInstId;
    @SerializedName("activityInstName")
    public String activityInstName;
    @SerializedName("currentState")
    public Integer currentState;
    @SerializedName("workItemId")
    public Integer workItemId;
    @SerializedName("workItemName")
    public String workItemName;
    @SerializedName("participant")
    public String participant;
    @SerializedName("partiName")
    public String partiName;
    @SerializedName("workItemApproverUser")
    public String workItemApproverUser;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("parentproInsId")
    public Integer parentproInsId;
    @SerializedName("processInsId")
    public Integer processInsId;
    @SerializedName("nextactivity")
    public String nextactivity;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("endTime")
    public String endTime;
}
