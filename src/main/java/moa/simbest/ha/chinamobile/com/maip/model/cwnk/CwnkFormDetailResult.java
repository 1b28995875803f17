/*
 * Carries one detail record as plain strings keyed by @SerializedName: a goal, a head given by
 * both code and name, the department and organisation, and the flow, sub-flow and provincial
 * number it relates to.
 */
package moa.simbest.ha.chinamobile.com.maip.model.cwnk;

import com.google.gson.annotations.SerializedName;

public class CwnkFormDetailResult {

    @SerializedName("controlGoal")
    public String controlGoal;
    @SerializedName("controlHeadCode")
    public String controlHeadCode;
    @SerializedName("controlHeadName")
    public String controlHeadName;
    @SerializedName("departmentCode")
    public String departmentCode;
    @SerializedName("involveFlow")
    public String involveFlow;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("provincialDescribe")
    public String provincialDescribe;
    @SerializedName("provincialNumber")
    public String provincialNumber;
    @SerializedName("sonFlow")
    public String sonFlow;
}
