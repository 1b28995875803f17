/*
 * Gson binding target for one record, filled by exact JSON key into public fields: Strings for
 * text, Object where the JSON type may vary, and primitives for priority, revision,
 * suspensionState and enabled. Primitive fields never hold null: a missing or null key leaves the
 * three ints at 0 and enabled at false, so a real 0 or false cannot be told apart from an absent
 * value.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import com.google.gson.annotations.SerializedName;

public class RewmpSuggest {


    /**
     * Object-typed fields such as this one receive whatever Gson builds from the JSON: String for
     * a string, Double for any number, a map for an object, a list for an array, or null.
     */
    @SerializedName("delegationState")
    public Object delegationState;
    /**
     * A JSON number with a fraction, such as 1.5, or one outside the int range makes Gson throw
     * while parsing; 3.0 binds as 3.
     */
    @SerializedName("priority")
    public int priority;
    @SerializedName("executionId")
    public String executionId;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("dueDate")
    public Object dueDate;
    @SerializedName("taskCreateTime")
    public String taskCreateTime;
    @SerializedName("scopeType")
    public Object scopeType;
    @SerializedName("claimTime")
    public Object claimTime;
    @SerializedName("approvalComments")
    public Object approvalComments;
    @SerializedName("removedTime")
    public Object removedTime;
    /**
     * False both when the payload says false and when the key is missing or null.
     */
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("fromTaskId")
    public String fromTaskId;
    @SerializedName("revision")
    public int revision;
    @SerializedName("nextActivityAssignee")
    public String nextActivityAssignee;
    @SerializedName("processInstId")
    public String processInstId;
    @SerializedName("taskId")
    public String taskId;
    @SerializedName("participantIdentity")
    public String participantIdentity;
    @SerializedName("creator")
    public String creator;
    @SerializedName("taskDefinitionId")
    public Object taskDefinitionId;
    @SerializedName("taskDefinitionKey")
    public String taskDefinitionKey;
    @SerializedName("id")
    public String id;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("businessKey")
    public String businessKey;
    @SerializedName("assigneeName")
    public String assigneeName;
    @SerializedName("processDefinitionId")
    public String processDefinitionId;
    @SerializedName("subScopeId")
    public Object subScopeId;
    @SerializedName("endTime")
    public Object endTime;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("formKey")
    public Object formKey;
    @SerializedName("name")
    public String name;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("assignee")
    public String assignee;
    @SerializedName("tenantId")
    public String tenantId;
    @SerializedName("category")
    public Object category;
    @SerializedName("suspensionState")
    public int suspensionState;
    @SerializedName("nextActivityName")
    public String nextActivityName;
    @SerializedName("participantOrgDisplayName")
    public Object participantOrgDisplayName;
    @SerializedName("parentTaskId")
    public Object parentTaskId;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("scopeId")
    public Object scopeId;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("description")
    public Object description;
    @SerializedName("owner")
    public Object owner;
}
