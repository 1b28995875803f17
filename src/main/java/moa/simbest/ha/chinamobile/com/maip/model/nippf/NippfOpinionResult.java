/*
 * Holds one opinion entry parsed from JSON, each field bound to a key of the same name. Every
 * field is a String, except spare2.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nippf;

import com.google.gson.annotations.SerializedName;

public class NippfOpinionResult {

    @SerializedName("id")
    public String id;
    @SerializedName("appCode")
    public String appCode;
    @SerializedName("decisionId")
    public String decisionId;
    @SerializedName("decisionName")
    public String decisionName;
    @SerializedName("opinion")
    public String opinion;
    /**
     * A String here, while NippfListResult.ContentBean holds processDefId as an int.
     */
    @SerializedName("processDefId")
    public String processDefId;
    @SerializedName("processDefName")
    public String processDefName;
    @SerializedName("activityDefId")
    public String activityDefId;
    @SerializedName("activityDefName")
    public String activityDefName;
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("decisionConfig")
    public String decisionConfig;
    @SerializedName("spare2")
    public Object spare2;
}
