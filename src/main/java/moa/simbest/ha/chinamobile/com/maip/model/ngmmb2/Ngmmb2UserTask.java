/*
 * Gson fills this class with a single task record from JSON, keyed by @SerializedName. It shares
 * the common audit and ownership fields with the other records in this package and adds the
 * process definition, activity, assignee and status fields. It does not implement Parcelable, and
 * any missing key leaves its field null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import com.google.gson.annotations.SerializedName;

public class Ngmmb2UserTask {

    /**
     * Object fields take any JSON value type, so callers must inspect the runtime type before
     * using them.
     */
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("removedTime")
    public Object removedTime;
    /**
     * A Boolean wrapper rather than a primitive, so null marks a missing key. Unboxing it without
     * a check throws.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("id")
    public String id;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("activityDefId")
    public String activityDefId;
    @SerializedName("processDefId")
    public String processDefId;
    @SerializedName("processDefName")
    public String processDefName;
    @SerializedName("applyTitle")
    public String applyTitle;
    @SerializedName("activityDefName")
    public String activityDefName;
    @SerializedName("taskUsername")
    public String taskUsername;
    @SerializedName("taskTruename")
    public String taskTruename;
    /**
     * The status arrives as text and is kept as a String, not converted to a number or an enum.
     */
    @SerializedName("currentStatus")
    public String currentStatus;

}
