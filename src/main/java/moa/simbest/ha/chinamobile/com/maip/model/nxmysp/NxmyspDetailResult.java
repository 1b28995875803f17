/*
 * Holds one detail record as read by Gson: each public field binds only to the JSON key written in
 * its @SerializedName, and the nested EnclosureBean list carries the attached files. Nothing here
 * checks or converts values. Any key missing from the payload leaves its field null, and fields
 * typed Object take whatever JSON shape arrives. The record and each attachment share the same
 * base keys (id, creator, timestamps, enabled, paging keys), so the two classes parse those
 * headers separately.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nxmysp;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Callers read the public fields directly after parsing; there are no accessors or defaults, so a
 * null check belongs at each use.
 */
public class NxmyspDetailResult {

    /**
     * 项目调研报告
     */
    @SerializedName("projectSurvey")
    public String projectSurvey;
    /**
     * 项目预算报告
     */
    @SerializedName("projectBudget")
    public String projectBudget;
    /**
     * 预算类型
     */
    @SerializedName("budgetType")
    public String budgetType;
    /**
     * 预算类型
     */
    @SerializedName("budgetTypeName")
    public String budgetTypeName;
    /**
     * 是否是标准化
     */
    @SerializedName("whetherStandard")
    public String whetherStandard;
    /**
     * 是否是标准化
     */
    @SerializedName("whetherStandardName")
    public String whetherStandardName;
    /**
     * 申请人
     */
    @SerializedName("applyPeople")
    public String applyPeople;
    /**
     * 申请人电话
     */
    @SerializedName("phoneNumber")
    public String phoneNumber;
    /**
     * 申请人单位
     */
    @SerializedName("applyCompany")
    public String applyCompany;
    /**
     * 申请人部门
     */
    @SerializedName("applyDepartment")
    public String applyDepartment;

    /**
     * Title is a plain String; Gson also fills a String field from a JSON number or boolean by
     * taking its text, so such a value does not fail parsing.
     */
    @SerializedName("title")
    public String title;
    /**
     * Attachment list; null when the key is absent, and an empty list when the payload sends [].
     */
    @SerializedName("enclosure")
    public List<EnclosureBean> enclosure;
    /**
     * 流程实例id
     */
    @SerializedName("pmInsId")
    public String pmInsId;
    /**
     * ID
     */
    @SerializedName("id")
    public String id;
    /**
     * 创建人
     */
    @SerializedName("creator")
    public String creator;
    /**
     * 创建日期
     */
    @SerializedName("createdTime")
    public String createdTime;
    /**
     * 最近修改人
     */
    @SerializedName("modifier")
    public String modifier;
    /**
     * 最近修改日期
     */
    @SerializedName("modifiedTime")
    public String modifiedTime;
    /**
     * DR 是否有效
     */
    @SerializedName("enabled")
    public Boolean enabled;
    /**
     * These paging and date keys are typed Object, so Gson stores whatever arrives: a JSON number
     * becomes a Double (1 reads as 1.0, so its string form is "1.0", not "1"), a string stays a
     * String, an object becomes a map and null stays null.
     */
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("beginTime")
    public Object beginTime;
    @SerializedName("startTime")
    public Object startTime;
    @SerializedName("endTime")
    public Object endTime;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("ssDate")
    public Object ssDate;
    /**
     * 项目对接岗
     */
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    /**
     * 项目对接岗
     */
    @SerializedName("belongOrgName")
    public String belongOrgName;
    /**
     * 单位标识 单位名
     */
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    /**
     * 单位名称
     */
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    /**
     * 单位id
     */
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    /**
     * 单位名称
     */
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    /**
     * 部门id
     */
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    /**
     * 部门名称
     */
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    /**
     * 本人申请 0不是 1是
     */
    @SerializedName("oneselfApply")
    public Object oneselfApply;
    /**
     * Object-typed like the keys above, so callers get raw Gson values and must check the type
     * with instanceof before casting.
     */
    @SerializedName("filed")
    public Object filed;

    /**
     * One attached file, with its name, size and type, several path and URL fields, and the
     * pmInsId and pmInsType keys tying it to a process instance. It is static, so it can be
     * created without an enclosing NxmyspDetailResult. fileSize is an Integer, so a value past the
     * int range or with a fractional part makes Gson's parse of the whole result fail instead of
     * wrapping.
     */
    public static class EnclosureBean {
        /**
         * ID
         */
        @SerializedName("id")
        public String id;
        /**
         * 创建人
         */
        @SerializedName("creator")
        public String creator;
        /**
         * 创建日期
         */
        @SerializedName("createdTime")
        public String createdTime;
        /**
         * 最近修改人
         */
        @SerializedName("modifier")
        public String modifier;
        /**
         * 最近修改日期
         */
        @SerializedName("modifiedTime")
        public String modifiedTime;
        /**
         * DR 是否有效
         */
        @SerializedName("enabled")
        public Boolean enabled;
        /**
         * Same Object-typed base keys as on the outer record, bound again for each attachment.
         */
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("pagesize")
        public Object pagesize;
        @SerializedName("pageIndex")
        public Object pageIndex;
        /**
         * 文件名
         */
        @SerializedName("fileName")
        public String fileName;
        /**
         * 文件大小
         */
        @SerializedName("fileSize")
        public Integer fileSize;
        /**
         * 文件路径
         */
        @SerializedName("anonymousFilePath")
        public String anonymousFilePath;
        /**
         * 本地文件路径
         */
        @SerializedName("mobileFilePath")
        public String mobileFilePath;
        /**
         * api文件路径
         */
        @SerializedName("apiFilePath")
        public String apiFilePath;
        /**
         * 文件存储方式
         */
        @SerializedName("storeLocation")
        public String storeLocation;
        /**
         * 文件类型
         */
        @SerializedName("fileType")
        public String fileType;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("ssDate")
        public Object ssDate;
        /**
         * 流程实例id
         */
        @SerializedName("pmInsId")
        public String pmInsId;
        /**
         * 流程类型
         */
        @SerializedName("pmInsType")
        public String pmInsType;
        /**
         * 流程实例id前四位
         */
        @SerializedName("pmInsTypePart")
        public String pmInsTypePart;
        /**
         * Typed Object, so a JSON true arrives as a Boolean and "true" as a String; test the type
         * before comparing.
         */
        @SerializedName("isLocal")
        public Object isLocal;
        /**
         * 下载地址
         */
        @SerializedName("downLoadUrl")
        public String downLoadUrl;
    }
}
