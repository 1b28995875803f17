/*
 * Holds one task-study record as Gson decodes it, with each field bound to its JSON key by
 * @SerializedName. The record mixes owner codes, timestamps, paging fields and flags with a list
 * of attached files whose element type is borrowed from the approval-form detail model. Nothing
 * here computes values, so every field is exactly what the JSON supplied, or null when its key is
 * absent.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hnjjwz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HnjjwzTaskStudyDetailResult {

    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    /**
     * Fields typed Object take whatever Gson's generic adapter builds from the JSON value: a
     * String, a Double for any number, a Boolean, a List, a map for an object, or null, so callers
     * must check the runtime type before casting.
     */
    @SerializedName("belongCompanyName")
    public Object belongCompanyName;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public Object belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public Object belongOrgName;
    @SerializedName("company")
    public String company;
    @SerializedName("compressBase")
    public String compressBase;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creationTime")
    public Object creationTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * Boxed Boolean flags stay null when the key is absent, so unboxing them directly in a
     * condition can throw; Boolean.TRUE.equals(...) treats null as false.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("id")
    public String id;
    @SerializedName("inMobile")
    public Boolean inMobile;
    @SerializedName("isPublish")
    public Boolean isPublish;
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
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("programaDisplayName")
    public String programaDisplayName;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("spare1")
    public Object spare1;
    @SerializedName("spare2")
    public Object spare2;
    @SerializedName("spare3")
    public Object spare3;
    @SerializedName("ssDate")
    public Object ssDate;
    /**
     * stickFlag is boxed, so an absent key yields null, not 0.
     */
    @SerializedName("stickFlag")
    public Integer stickFlag;
    @SerializedName("taskStudyId")
    public String taskStudyId;
    @SerializedName("taskStudyTitle")
    public String taskStudyTitle;
    @SerializedName("taskStudyUrl")
    public String taskStudyUrl;
    @SerializedName("truename")
    public String truename;
    @SerializedName("username")
    public String username;
    /**
     * Attached files decode with the nested file bean of HnjjwzApprovalFormDetailResult, so
     * changing that bean changes how this list is read as well; a missing key leaves the list
     * null, not empty.
     */
    @SerializedName("taskStudyFile")
    public List<HnjjwzApprovalFormDetailResult.HnjjwzFileListBean> taskStudyFile;
}
