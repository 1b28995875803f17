/*
 * Holds one announcement detail record as public fields, each annotated with the Gson key it binds
 * to. Attachments reuse HnjjwzApprovalFormDetailResult.HnjjwzFileListBean, which ties this list's
 * shape to that class. Numbers and flags use wrapper types, so a missing key leaves null rather
 * than 0 or false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hnjjwz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 公告详情类
 */
public class HnjjwzAnnouncementDetailResult {

    /**
     * The annotation string, not the field name, decides the JSON key, so renaming the field keeps
     * the binding. Changing the string breaks it silently, and the field then stays null.
     */
    @SerializedName("id")
    public String id;
    /**
     * Object fields take whatever JSON type arrives (Gson yields String, Double, Boolean, List or
     * Map), so test the type before casting.
     */
    @SerializedName("creationTime")
    public Object creationTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    /**
     * Boolean has three states, with null when the key is absent; unboxing a null in a condition
     * throws NullPointerException.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("spare1")
    public Object spare1;
    @SerializedName("spare2")
    public Object spare2;
    @SerializedName("spare3")
    public Object spare3;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("compressBase")
    public String compressBase;
    @SerializedName("company")
    public String company;
    /**
     * Null when absent; a value outside the int range makes Gson throw JsonSyntaxException while
     * parsing.
     */
    @SerializedName("stickFlag")
    public Integer stickFlag;
    @SerializedName("isDisplay")
    public Boolean isDisplay;
    @SerializedName("programaDataRelation")
    public String programaDataRelation;
    @SerializedName("programaDataTtitle")
    public String programaDataTtitle;
    @SerializedName("truename")
    public String truename;
    @SerializedName("creator")
    public String creator;
    @SerializedName("inMobile")
    public Boolean inMobile;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public Object belongOrgName;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public Object belongCompanyName;
    @SerializedName("username")
    public String username;
    @SerializedName("programaDisplayName")
    public String programaDisplayName;
    @SerializedName("announcementInfo")
    public String announcementInfo;
    @SerializedName("announcementTitle")
    public String announcementTitle;
    @SerializedName("announcementCoding")
    public String announcementCoding;
    /**
     * The element type lives in HnjjwzApprovalFormDetailResult, so edits there change this list
     * too; null when the key is absent.
     */
    @SerializedName("announcementFileList")
    public List<HnjjwzApprovalFormDetailResult.HnjjwzFileListBean> announcementFileList;
    @SerializedName("announcementAccessoryId")
    public String announcementAccessoryId;
    @SerializedName("isPublish")
    public Boolean isPublish;
    @SerializedName("publishOrgCode")
    public Object publishOrgCode;
    @SerializedName("publishOrgName")
    public Object publishOrgName;
    @SerializedName("publishName")
    public Object publishName;
    @SerializedName("publishDisplayName")
    public Object publishDisplayName;
}
