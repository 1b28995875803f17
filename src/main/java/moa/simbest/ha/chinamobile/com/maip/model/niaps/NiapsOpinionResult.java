/*
 * Decodes one opinion option for a process step from JSON through Gson, linking a decision to its
 * activity and process definitions. It holds no logic, so callers read the fields after parsing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niaps;

import com.google.gson.annotations.SerializedName;

public class NiapsOpinionResult {

    @SerializedName("activityDefId")
    public String activityDefId;
    @SerializedName("activityDefName")
    public String activityDefName;
    @SerializedName("appCode")
    public String appCode;
    @SerializedName("decisionConfig")
    public String decisionConfig;
    @SerializedName("decisionId")
    public String decisionId;
    @SerializedName("decisionName")
    public String decisionName;
    /**
     * Typed Object, so Gson stores whatever JSON type arrives, or null, and readers must check the
     * type before casting.
     */
    @SerializedName("groupId")
    public Object groupId;
    @SerializedName("id")
    public String id;
    @SerializedName("opinion")
    public String opinion;
    @SerializedName("processDefId")
    public String processDefId;
    @SerializedName("processDefName")
    public String processDefName;
    @SerializedName("spare2")
    public Object spare2;
}
