/*
 * Holds one detailed record parsed from JSON, with two nested sections, assessConfirm and
 * finishReport, and a list of attached files inside finishReport. Each field is public and bound
 * to a JSON key by @SerializedName. The keys equal the field names, so renaming a Java field keeps
 * the same key, and a field naming policy on the Gson instance does not change them. There are no
 * methods: callers read the fields directly. Nested objects and lists are null when their key is
 * missing or null, so each level needs a null check before its fields are read.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nippf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NippfDetailResult {

    /**
     * Typed Object, so Gson keeps whatever JSON value arrives in generic form: a string as String,
     * a number as Double, an object as a map, null as null. Callers must check the runtime type
     * before casting. The same holds for every Object field below.
     */
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("creator")
    public String creator;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    /**
     * Primitive, so a missing or null key leaves it false instead of failing the parse. False
     * therefore cannot tell an absent value from an explicit false.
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
    /**
     * The key is lower-case pagesize, unlike pageIndex, and must match exactly, so a JSON pageSize
     * would not land here.
     */
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("id")
    public String id;
    @SerializedName("imId")
    public String imId;
    @SerializedName("motionName")
    public String motionName;
    @SerializedName("importCompany")
    public String importCompany;
    @SerializedName("motionPerson")
    public String motionPerson;
    @SerializedName("motionTypeName")
    public String motionTypeName;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("phone")
    public String phone;
    /**
     * Object rather than boolean or int, so a numeric value arrives as Double (1 becomes 1.0) and
     * a string stays a String. Compare by runtime type.
     */
    @SerializedName("isUpdate")
    public Object isUpdate;
    @SerializedName("status")
    public Object status;
    @SerializedName("applyCompanyName")
    public String applyCompanyName;
    /**
     * Filled from a nested JSON object. It is null when the key is absent or null, so check it
     * before reading its fields.
     */
    @SerializedName("assessConfirm")
    public AssessConfirmBean assessConfirm;
    /**
     * Null when absent, like assessConfirm. Its sysFiles list needs its own null check on top of
     * this one.
     */
    @SerializedName("finishReport")
    public FinishReportBean finishReport;
    /**
     * Times are stored as the raw strings received; no date parsing happens in this type, so their
     * format is whatever the JSON sends.
     */
    @SerializedName("beginTime1")
    public String beginTime1;
    @SerializedName("finishTime1")
    public String finishTime1;
    @SerializedName("trueCompany")
    public String trueCompany;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    /**
     * Object while belongCompanyTypeDictValue is a String, so the pair cannot be used together
     * without a runtime type check.
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("trueIdea")
    public String trueIdea;
    @SerializedName("expectResult")
    public String expectResult;
    @SerializedName("email")
    public String email;
    @SerializedName("name")
    public String name;
    @SerializedName("range")
    public String range;
    @SerializedName("backGround")
    public String backGround;

    /**
     * Shape of the assessConfirm section. It repeats the outer class's common audit and paging
     * fields, but carries afId in place of pmInsId.
     */
    public static class AssessConfirmBean {

        @SerializedName("orderByClause")
        public Object orderByClause;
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
        @SerializedName("id")
        public String id;
        @SerializedName("afId")
        public String afId;
        @SerializedName("trueCompanyPerson")
        public String trueCompanyPerson;
        @SerializedName("applyCompanyName")
        public String applyCompanyName;
        @SerializedName("motionPerson")
        public String motionPerson;
        @SerializedName("telephone")
        public String telephone;
        @SerializedName("trueCompanyPhone")
        public String trueCompanyPhone;
        @SerializedName("motionName")
        public String motionName;
        @SerializedName("pushCompany")
        public String pushCompany;
        @SerializedName("lastOpinionName")
        public String lastOpinionName;
        @SerializedName("teamPushName")
        public String teamPushName;
        @SerializedName("lastOpinion")
        public String lastOpinion;
        /**
         * Object while teamPushName is a String, so the value and its name field may differ in
         * Java type.
         */
        @SerializedName("teamPush")
        public Object teamPush;
        @SerializedName("beginTime2")
        public String beginTime2;
        @SerializedName("finishTime2")
        public String finishTime2;
        @SerializedName("motionTypeName")
        public String motionTypeName;
    }

    /**
     * Shape of the finishReport section. Besides its own text fields, it owns the list of attached
     * files.
     */
    public static class FinishReportBean {

        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        /**
         * Primitive like the outer enabled: absent or null reads as false.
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
        @SerializedName("id")
        public String id;
        @SerializedName("afId")
        public String afId;
        @SerializedName("overTime")
        public String overTime;
        @SerializedName("comments")
        public String comments;
        @SerializedName("pushProblem")
        public String pushProblem;
        @SerializedName("pushCompany")
        public String pushCompany;
        @SerializedName("connectTelephone")
        public String connectTelephone;
        @SerializedName("pushIntroduce")
        public String pushIntroduce;
        @SerializedName("pushEffect")
        public String pushEffect;
        @SerializedName("motionName")
        public String motionName;
        @SerializedName("pushAudit")
        public String pushAudit;
        @SerializedName("pushAuditName")
        public String pushAuditName;
        @SerializedName("unFinishReason")
        public String unFinishReason;
        /**
         * Gson builds a list for a List field when the key holds an array. A missing or null key
         * leaves this null, and an empty array gives an empty list, so iterate only after a null
         * check.
         */
        @SerializedName("sysFiles")
        public List<SysFilesBean> sysFiles;

        /**
         * One attached file entry. Unlike its enclosing report, it carries pmInsId and pmInsType.
         */
        public static class SysFilesBean {

            @SerializedName("orderByClause")
            public Object orderByClause;
            @SerializedName("pmInsId")
            public String pmInsId;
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
            @SerializedName("id")
            public String id;
            @SerializedName("fileName")
            public String fileName;
            @SerializedName("fileType")
            public String fileType;
            /**
             * Primitive int: a missing or null value reads as 0, while a fractional number or one
             * outside int range makes Gson reject the whole document.
             */
            @SerializedName("fileSize")
            public int fileSize;
            @SerializedName("storeLocation")
            public String storeLocation;
            @SerializedName("pmInsType")
            public String pmInsType;
            /**
             * The path and URL strings are kept separately as received; nothing here derives one
             * from another.
             */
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
        }
    }
}
