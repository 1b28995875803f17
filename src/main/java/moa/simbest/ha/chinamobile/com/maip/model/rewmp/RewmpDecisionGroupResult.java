/*
 * Gson maps a decision-configuration JSON object onto these public fields, and its groupList key
 * into a list of nested GroupListBean objects, one per JSON array element. The class holds data
 * only, and keys absent from the JSON leave fields null. Enable flags come in two shapes here:
 * enabled is a Boolean while isEnable and activityIsEnable are Strings.
 */
package moa.simbest.ha.chinamobile.com.maip.model.rewmp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewmpDecisionGroupResult {

    @SerializedName("activityDefName")
    public String activityDefName;
    @SerializedName("activityId")
    public String activityId;
    @SerializedName("activityIsEnable")
    public String activityIsEnable;
    @SerializedName("boProcessDefId")
    public String boProcessDefId;
    @SerializedName("boProcessDefName")
    public String boProcessDefName;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    /**
     * Read as a String; a nested JSON object under this key would make Gson parsing fail rather
     * than be mapped.
     */
    @SerializedName("decisionConfig")
    public String decisionConfig;
    @SerializedName("decisionId")
    public String decisionId;
    @SerializedName("decisionName")
    public String decisionName;
    /**
     * Boxed Integer, so an absent order stays null and must be checked before unboxing;
     * GroupListBean's displayOrder is an Object instead.
     */
    @SerializedName("displayOrder")
    public Integer displayOrder;
    @SerializedName("earlyWarnLevel")
    public String earlyWarnLevel;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("groupId")
    public Object groupId;
    /**
     * Gson reads the generic type from the field and builds a list of GroupListBean; a missing or
     * null key leaves this null rather than an empty list, while an empty JSON array gives an
     * empty list.
     */
    @SerializedName("groupList")
    public List<GroupListBean> groupList;
    @SerializedName("groupName")
    public Object groupName;
    @SerializedName("id")
    public String id;
    @SerializedName("isEnable")
    public String isEnable;
    @SerializedName("isSetUp")
    public Object isSetUp;
    @SerializedName("modelOrderNum")
    public String modelOrderNum;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("questionDesc")
    public String questionDesc;
    @SerializedName("questionId")
    public String questionId;
    @SerializedName("questionName")
    public String questionName;
    @SerializedName("questionOrderNum")
    public String questionOrderNum;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("targetActivityDefId")
    public String targetActivityDefId;

    /**
     * Static, so Gson can create it without an enclosing RewmpDecisionGroupResult; each instance
     * mirrors one element of the groupList array.
     */
    public static class GroupListBean {

        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("description")
        public String description;
        /**
         * Typed Object, unlike the outer Integer displayOrder, so with default Gson settings a
         * number here arrives as a Double such as 1.0.
         */
        @SerializedName("displayOrder")
        public Object displayOrder;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("fid")
        public Object fid;
        @SerializedName("formula")
        public Object formula;
        @SerializedName("groupType")
        public String groupType;
        @SerializedName("groupTypeName")
        public String groupTypeName;
        @SerializedName("id")
        public String id;
        @SerializedName("levels")
        public String levels;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("name")
        public String name;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("setType")
        public Object setType;
        @SerializedName("sid")
        public String sid;
        @SerializedName("spare1")
        public Object spare1;
        @SerializedName("spare2")
        public Object spare2;
        @SerializedName("ssDate")
        public Object ssDate;
        /**
         * A String like decisionConfig, so Gson does not parse its contents.
         */
        @SerializedName("userFilterRule")
        public String userFilterRule;
    }
}
