/*
 * Holds one slide-show detail record as Gson-annotated public fields, each filled from the JSON
 * key named in its annotation. Attached files reuse
 * HnjjwzApprovalFormDetailResult.HnjjwzFileListBean, so the announcement, approval-form and
 * slide-show records share one attachment shape. Every field is a reference type, so an absent key
 * leaves null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hnjjwz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 轮播详情类
 */
public class HnjjwzSlideShowDetailResult {

    /**
     * Field order differs from the announcement class, which has no effect because Gson matches by
     * key name.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("creationTime")
    public Object creationTime;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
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
     * May be null; test it with Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("isPublish")
    public Boolean isPublish;
    /**
     * Null when absent, and Gson throws JsonSyntaxException for a value beyond the int range.
     */
    @SerializedName("stickFlag")
    public Integer stickFlag;
    @SerializedName("programaDataId")
    public String programaDataId;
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
    public Object belongDepartmentName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    /**
     * String here but Object in the announcement and approval-form classes, while
     * belongDepartmentName is the reverse of the announcement class, so values copied across need
     * a type check.
     */
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("username")
    public String username;
    @SerializedName("programaDisplayName")
    public Object programaDisplayName;
    @SerializedName("slideShowPhotoId")
    public String slideShowPhotoId;
    @SerializedName("slideShowTitle")
    public String slideShowTitle;
    /**
     * A String, so sorting on it compares text: "10" sorts before "9" unless the values are parsed
     * to numbers first.
     */
    @SerializedName("displayOrder")
    public String displayOrder;
    @SerializedName("mainBody")
    public String mainBody;
    /**
     * Null when the key is absent; each element binds using the HnjjwzFileListBean keys.
     */
    @SerializedName("slideShowFile")
    public List<HnjjwzApprovalFormDetailResult.HnjjwzFileListBean> slideShowFile;
}
