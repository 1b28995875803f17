/*
 * Holds one record's detail decoded from JSON by Gson, plus a nested list of attachment records
 * decoded into AttachmentBean objects. Each public field is bound to the key in its
 * @SerializedName annotation, and there are no getters or constructors. Keys absent from the JSON
 * leave reference fields null and primitive fields at 0 or false. Fields typed Object accept any
 * JSON value and keep the generic form Gson builds for it.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsbgz;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NsbgzDetailResult {

    @SerializedName("id")
    public String id;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("title")
    public String title;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("phone")
    public String phone;
    @SerializedName("applyUser")
    public String applyUser;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("applyContent")
    public String applyContent;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("attachment")
    public List<AttachmentBean> attachment;

    /**
     * Static, so Gson can create each attachment without an enclosing NsbgzDetailResult instance.
     */
    public static class AttachmentBean {

        @SerializedName("id")
        public String id;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("creator")
        public String creator;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("fileName")
        public String fileName;
        /**
         * An int, so a size above 2147483647 does not fit and makes Gson's parse fail, while a
         * missing key reads as 0.
         */
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("storeLocation")
        public String storeLocation;
    }
}
