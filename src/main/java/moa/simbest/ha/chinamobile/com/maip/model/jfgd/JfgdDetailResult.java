/*
 * Holds the detail of one record as public fields bound to JSON keys by Gson's SerializedName,
 * with no methods. Each annotation pins the key to the literal shown, so renaming a field keeps
 * the wire name, but editing the string breaks the binding. Attachment lists reuse the file bean
 * from MMDetailResult, while DrawFilesBean declares its own set of file fields. Fields typed
 * Object take whatever JSON value arrives, which Gson turns into a String, Double, Boolean, List
 * or Map.
 */
package moa.simbest.ha.chinamobile.com.maip.model.jfgd;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class JfgdDetailResult {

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
    @SerializedName("removedTime")
    public Object removedTime;
    /**
     * Boolean wrapper, so an absent key leaves null rather than false; the Integer fields below
     * likewise stay null when their key is missing.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("theme")
    public String theme;
    @SerializedName("sponsorUser")
    public String sponsorUser;
    @SerializedName("sponsorPhone")
    public String sponsorPhone;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("deviceType")
    public String deviceType;
    @SerializedName("useTypeCode")
    public String useTypeCode;
    @SerializedName("useTypeName")
    public String useTypeName;
    @SerializedName("applyDate")
    public String applyDate;
    @SerializedName("relatedProjects")
    public String relatedProjects;
    @SerializedName("workFormType")
    public String workFormType;
    @SerializedName("warningTypeCode")
    public String warningTypeCode;
    @SerializedName("warningTypeName")
    public String warningTypeName;
    @SerializedName("basis")
    public String basis;
    @SerializedName("specific")
    public String specific;
    /**
     * These four Integer counters are null when their key is absent, so unboxing any of them to
     * int without a check throws NullPointerException.
     */
    @SerializedName("useDirect")
    public Integer useDirect;
    @SerializedName("returnDirect")
    public Integer returnDirect;
    @SerializedName("useAlternating")
    public Integer useAlternating;
    @SerializedName("returnAlternating")
    public Integer returnAlternating;
    @SerializedName("summary")
    public String summary;
    @SerializedName("installation")
    public String installation;
    /**
     * Object rather than String: a JSON string lands here as a String, but a number arrives as a
     * Double and an object as a Map, so callers must test the type; the same goes for the other
     * Object fields down to belongOrgCode.
     */
    @SerializedName("belongCompanyName")
    public Object belongCompanyName;
    @SerializedName("belongCompanyCode")
    public Object belongCompanyCode;
    @SerializedName("belongDepartmentCode")
    public Object belongDepartmentCode;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public Object belongCompanyTypeDictValue;
    @SerializedName("belongOrgName")
    public Object belongOrgName;
    @SerializedName("belongOrgCode")
    public Object belongOrgCode;
    @SerializedName("workNumber")
    public String workNumber;
    /**
     * The element type is MMDetailResult.NmaFileBean, not DrawFilesBean, so each entry has that
     * class's fields; mettingDrawFiles uses the same type under its own key.
     */
    @SerializedName("drawFiles")
    public List<MMDetailResult.NmaFileBean> drawFiles;
    @SerializedName("mettingDrawFiles")
    public List<MMDetailResult.NmaFileBean> mettingDrawFiles;

    @SerializedName("applicationTime")
    public String applicationTime;


    /**
     * Static nested class, so it can be created with new without a JfgdDetailResult instance; it
     * carries one file's ownership keys, type, name, size and several path and URL strings.
     */
    public static class DrawFilesBean {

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
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("enabled")
        public Boolean enabled;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("fileName")
        public String fileName;
        /**
         * Integer, so it holds values up to 2147483647 and is null when the key is absent.
         */
        @SerializedName("fileSize")
        public Integer fileSize;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
    }
}
