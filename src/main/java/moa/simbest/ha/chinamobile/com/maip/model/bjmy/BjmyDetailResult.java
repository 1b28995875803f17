/*
 * Receives one detail record decoded by Gson, each field bound to the JSON key named in its
 * SerializedName annotation, so renaming a Java field does not change the key it reads.
 */
package moa.simbest.ha.chinamobile.com.maip.model.bjmy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BjmyDetailResult {
    /**
     * Boxed Boolean, so a missing key leaves it null instead of defaulting to false; unboxing it
     * without a check can throw.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("linkId")
    public String linkId;
    @SerializedName("applyDept")
    public String applyDept;
    @SerializedName("applyUser")
    public String applyUser;
    @SerializedName("workNumber")
    public String workNumber;
    @SerializedName("applyPhone")
    public String applyPhone;
    @SerializedName("isDraft")
    public String isDraft;
    @SerializedName("creator")
    public String creator;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    /**
     * Fields typed Object accept whatever JSON shape arrives: Gson yields a String, Double,
     * Boolean, map or list at runtime, so readers must check the type before casting.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("remark")
    public String remark;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("modifier")
    public String modifier;
    /**
     * Timestamps are kept as raw strings with no parsing, so their format is whatever the server
     * sends.
     */
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("opt_type")
    public String opt_type;
    @SerializedName("opt_type_name")
    public String opt_type_name;
    @SerializedName("id")
    public String id;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("title")
    public String title;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    /**
     * The element type is unbounded, so Gson builds each JSON object in the array as a generic map
     * rather than a typed bean; an absent key leaves the list null rather than empty.
     */
    @SerializedName("crossBorderCoverList")
    public List<?> crossBorderCoverList;
}
