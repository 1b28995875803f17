/*
 * Holds one extended record parsed from JSON, with its list of drawn files in drawFiles. Each
 * field is bound to its key by @SerializedName with the same spelling, so renaming a Java field
 * keeps the key. Object fields keep whatever JSON value arrives in generic form, such as a number
 * as Double or an object as a map. Primitive fields read as 0 or false when their key is absent or
 * null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nippf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NippfMoreDetailResult {

    @SerializedName("orderByClause")
    public Object orderByClause;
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
    public boolean enabled;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("applyCompany")
    public String applyCompany;
    @SerializedName("applyCompanyName")
    public String applyCompanyName;
    @SerializedName("applyDepartment")
    public String applyDepartment;
    @SerializedName("applyPerson")
    public String applyPerson;
    @SerializedName("motionType")
    public String motionType;
    @SerializedName("motionTypeName")
    public String motionTypeName;
    @SerializedName("motionContent")
    public String motionContent;
    @SerializedName("motionPerson")
    public String motionPerson;
    @SerializedName("motionTime")
    public String motionTime;
    /**
     * startTime and endTime are Object while motionTime is a String, so these two may arrive as
     * String, Double or a map depending on the JSON and need a type check before use.
     */
    @SerializedName("startTime")
    public Object startTime;
    @SerializedName("endTime")
    public Object endTime;
    @SerializedName("motionName")
    public String motionName;
    @SerializedName("telephone")
    public String telephone;
    /**
     * Null when the key is missing or null; an empty array gives an empty list. Check for null
     * before iterating.
     */
    @SerializedName("drawFiles")
    public List<DrawFilesBean> drawFiles;

    /**
     * One attached file. Its fields match NippfDetailResult.FinishReportBean.SysFilesBean, except
     * that pmInsType is Object here, so code handling both must not assume a String.
     */
    public static class DrawFilesBean {

        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("id")
        public String id;
        @SerializedName("fileName")
        public String fileName;
        @SerializedName("fileType")
        public String fileType;
        /**
         * Primitive int: absent or null reads as 0, and a fractional or out-of-range number makes
         * Gson reject the document.
         */
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("storeLocation")
        public String storeLocation;
        @SerializedName("pmInsType")
        public Object pmInsType;
        @SerializedName("pmInsId")
        public String pmInsId;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        /**
         * Absent or null reads as false.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;
    }
}
