/*
 * Holds one approval-form detail record as Gson-annotated public fields. It also declares
 * HnjjwzFileListBean, the attachment type used by its four file lists and by the announcement and
 * slide-show detail classes in this package. Gson fills each field from the JSON key named in its
 * annotation. Every field here is a reference type, so an absent key leaves null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.hnjjwz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 签报单详情类
 */
public class HnjjwzApprovalFormDetailResult {

    /**
     * Annotation strings decide the JSON keys, so a field may be renamed freely, but its string
     * must keep the exact key spelling.
     */
    @SerializedName("id")
    public String id;
    /**
     * Object-typed fields receive whatever JSON shape arrives, such as a String, Double, List or
     * Map from Gson, so check the runtime type before casting.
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
     * A Boolean may be null; using it directly in an if unboxes it and throws NullPointerException
     * when the key was absent.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("compressBase")
    public String compressBase;
    @SerializedName("company")
    public String company;
    /**
     * Null when absent; a number beyond the int range makes Gson throw JsonSyntaxException during
     * parsing.
     */
    @SerializedName("stickFlag")
    public Integer stickFlag;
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
    @SerializedName("belongDepartmentDisplayName")
    public Object belongDepartmentDisplayName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public Object belongCompanyName;
    @SerializedName("programaCode")
    public String programaCode;
    @SerializedName("username")
    public String username;
    @SerializedName("programaDisplayName")
    public String programaDisplayName;
    @SerializedName("title")
    public String title;
    @SerializedName("mainBody")
    public String mainBody;
    /**
     * Four lists share one element type, and each is null, not empty, when its key is missing, so
     * check before iterating.
     */
    @SerializedName("accessoryFileList")
    public List<HnjjwzFileListBean> accessoryFileList;
    @SerializedName("coverImageFileList")
    public List<HnjjwzFileListBean> coverImageFileList;
    @SerializedName("videoFileList")
    public List<HnjjwzFileListBean> videoFileList;
    @SerializedName("authBookFileList")
    public List<HnjjwzFileListBean> authBookFileList;
    @SerializedName("isPublish")
    public Boolean isPublish;
    @SerializedName("pointUrl")
    public String pointUrl;
    @SerializedName("digest")
    public Object digest;
    @SerializedName("ireserved1")
    public Object ireserved1;
    @SerializedName("ireserved2")
    public Object ireserved2;
    @SerializedName("ireserved3")
    public Object ireserved3;
    @SerializedName("ireserved4")
    public Object ireserved4;
    @SerializedName("ireserved5")
    public Object ireserved5;
    @SerializedName("iportalUrl")
    public Object iportalUrl;

    /**
     * Describes one stored file. The announcement and slide-show detail classes also use it, so
     * changing a field here alters how attachments bind in all three.
     */
    public static class HnjjwzFileListBean {

        @SerializedName("id")
        public String id;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        /**
         * Null when absent; a size above 2147483647 cannot be parsed into Integer and makes Gson
         * throw.
         */
        @SerializedName("fileSize")
        public Integer fileSize;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        /**
         * Typed Object, so the value arrives as whatever JSON type is sent, for example Boolean or
         * String, and must be tested before use.
         */
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("pmInsId")
        public String pmInsId;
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
         * The key must keep this exact casing, downLoadUrl, to bind; the value is held as a plain
         * String with no checking.
         */
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
    }
}
