/*
 * Holds the detail of one record as Gson decodes it from a JSON object, along with the list of
 * files attached to it in the nested bean. Gson fills the public fields by reflection, matching
 * each JSON key to the text of the field's SerializedName annotation, so no code runs here and
 * callers read the fields directly after parsing. Keys missing from the JSON leave reference
 * fields null and primitive fields at zero or false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niaps;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Has no constructor. Gson creates the instance and writes each field, so adding a field takes
 * only a public field whose SerializedName text equals the JSON key, case included.
 */
public class NiapsDetailResult {

    /**
     * The annotation fixes the JSON key, so the Java field can be renamed without breaking
     * decoding as long as the annotation text stays the same.
     */
    @SerializedName("applicationName")
    public String applicationName;
    @SerializedName("applicationPhone")
    public String applicationPhone;
    /**
     * A field typed Object holds whatever Gson makes of the JSON value: null, a String, a Double
     * for any number, a List for an array or a map for an object. Readers must check the runtime
     * type before casting.
     */
    @SerializedName("applyCompanyName")
    public Object applyCompanyName;
    @SerializedName("averageOf")
    public Object averageOf;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public Object belongOrgName;
    @SerializedName("bigClass")
    public String bigClass;
    @SerializedName("bigPublicColumn")
    public Object bigPublicColumn;
    @SerializedName("content")
    public String content;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * A primitive boolean cannot hold null, so a missing key or a JSON null leaves it false. A
     * false here therefore does not prove the server sent false.
     */
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("endTime")
    public Object endTime;
    @SerializedName("examineNumberList")
    public Object examineNumberList;
    @SerializedName("fileId")
    public String fileId;
    @SerializedName("id")
    public String id;
    /**
     * Decoded as an int, so a JSON number with a fraction or outside the int range makes Gson
     * throw during parsing rather than truncate the value.
     */
    @SerializedName("inMobile")
    public int inMobile;
    @SerializedName("isArchive")
    public Object isArchive;
    @SerializedName("isChooseRang")
    public int isChooseRang;
    @SerializedName("isMySelf")
    public Object isMySelf;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("oneNumberOf")
    public int oneNumberOf;
    @SerializedName("oneType")
    public Object oneType;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("promoteRangList")
    public Object promoteRangList;
    @SerializedName("proposalTitle")
    public String proposalTitle;
    @SerializedName("proposalUserName")
    public String proposalUserName;
    @SerializedName("proposedCompanyCode")
    public Object proposedCompanyCode;
    @SerializedName("proposedCompanyValue")
    public String proposedCompanyValue;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("reviewStage")
    public Object reviewStage;
    @SerializedName("smallClass")
    public String smallClass;
    @SerializedName("smallPublicColumn")
    public Object smallPublicColumn;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("startTime")
    public Object startTime;
    @SerializedName("status")
    public int status;
    @SerializedName("twoNumberOf")
    public int twoNumberOf;
    /**
     * Stays null, not an empty list, when the JSON has no attachmentFile key, so check it for null
     * before iterating.
     */
    @SerializedName("attachmentFile")
    public List<AttachmentFileBean> attachmentFile;

    /**
     * Describes one attached file. Gson builds one element of this type for each object in the
     * attachmentFile array, in array order.
     */
    public static class AttachmentFileBean {

        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        @SerializedName("apiFilePath")
        public String apiFilePath;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("creator")
        public String creator;
        /**
         * Each path and URL is stored exactly as sent; nothing here joins it to a host or checks
         * it.
         */
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("fileName")
        public String fileName;
        /**
         * Has the same int limits as the outer counters: a size beyond the int range makes the
         * whole parse fail.
         */
        @SerializedName("fileSize")
        public int fileSize;
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("id")
        public String id;
        @SerializedName("isLocal")
        public Object isLocal;
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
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
        public Object pmInsId;
        @SerializedName("pmInsType")
        public String pmInsType;
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("storeLocation")
        public String storeLocation;
    }
}
