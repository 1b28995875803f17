/*
 * Holds one JSON object decoded by Gson, with each public field filled from the key named in its
 * @SerializedName annotation. There is no logic, constructor or validation. A key missing from the
 * JSON leaves its field null, and keys not listed here are ignored. Callers pass the class to a
 * Gson fromJson call and then read the fields directly.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nccpn;

import com.google.gson.annotations.SerializedName;

public class NccpnCurrentHandlerResult {

    @SerializedName("enabled")
    public Boolean enabled;
    /**
     * Fields typed Object take whatever JSON value arrives, and Gson's default handling gives a
     * String, Double, Boolean, List or LinkedTreeMap. A caller must check the runtime type before
     * casting, and a number such as 3 comes back as 3.0.
     */
    @SerializedName("category")
    public Object category;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("description")
    public Object description;
    @SerializedName("businessKey")
    public String businessKey;
    @SerializedName("id")
    public String id;
    @SerializedName("tenantId")
    public String tenantId;
    /**
     * Integer fields need a JSON number or a numeric string. A value like 1.5 or a word there
     * makes Gson throw, and the whole object then fails to decode, unlike the Object fields, which
     * accept anything.
     */
    @SerializedName("revision")
    public Integer revision;
    @SerializedName("assignee")
    public String assignee;
    @SerializedName("owner")
    public Object owner;
    @SerializedName("delegationState")
    public Object delegationState;
    @SerializedName("name")
    public String name;
    @SerializedName("priority")
    public Integer priority;
    @SerializedName("processInstId")
    public String processInstId;
    @SerializedName("executionId")
    public String executionId;
    @SerializedName("fromTaskId")
    public String fromTaskId;
    @SerializedName("parentTaskId")
    public Object parentTaskId;
    @SerializedName("taskDefinitionKey")
    public String taskDefinitionKey;
    @SerializedName("taskDefinitionId")
    public Object taskDefinitionId;
    @SerializedName("suspensionState")
    public Integer suspensionState;
    @SerializedName("formKey")
    public Object formKey;
    @SerializedName("processDefinitionId")
    public String processDefinitionId;
    @SerializedName("taskCreateTime")
    public String taskCreateTime;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("dueDate")
    public Object dueDate;
    @SerializedName("claimTime")
    public Object claimTime;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("scopeType")
    public Object scopeType;
    @SerializedName("scopeId")
    public Object scopeId;
    @SerializedName("subScopeId")
    public Object subScopeId;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("participantIdentity")
    public String participantIdentity;
    @SerializedName("participantOrgDisplayName")
    public Object participantOrgDisplayName;
    @SerializedName("nextActivityName")
    public String nextActivityName;
    @SerializedName("approvalComments")
    public String approvalComments;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("nextActivityAssignee")
    public String nextActivityAssignee;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("assigneeName")
    public String assigneeName;
    @SerializedName("removedTime")
    public Object removedTime;
}
