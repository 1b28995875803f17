/*
 * Gson binding target for one record of names, identifiers and state, filled by exact JSON key
 * into public fields; Strings hold text, and boxed Integers hold the numeric identifiers and state
 * and stay null when a key is missing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.scbywgl;

import com.google.gson.annotations.SerializedName;

public class ScbywglCurrentHandlerResult {


    @SerializedName("companyName")
    public String companyName;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("partiName")
    public String partiName;
    @SerializedName("departmentName")
    public String departmentName;
    /**
     * Integer identifiers: a JSON value beyond the int range, or one with a fractional part, makes
     * Gson throw during parsing rather than truncate.
     */
    @SerializedName("parentproInsId")
    public Integer parentproInsId;
    @SerializedName("currentState")
    public Integer currentState;
    @SerializedName("activityInstName")
    public String activityInstName;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("processInsId")
    public Integer processInsId;
    @SerializedName("nextactivity")
    public String nextactivity;
    @SerializedName("participant")
    public String participant;
    @SerializedName("activityDefId")
    public String activityDefId;
    @SerializedName("processDefName")
    public String processDefName;
    @SerializedName("workItemName")
    public String workItemName;
    @SerializedName("processDefId")
    public Integer processDefId;
    @SerializedName("workItemApproverUser")
    public String workItemApproverUser;
    @SerializedName("workItemId")
    public Integer workItemId;
    @SerializedName("activityInstId")
    public Integer activityInstId;


}
