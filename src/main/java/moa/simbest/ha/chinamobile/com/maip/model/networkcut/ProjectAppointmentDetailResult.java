/*
 * Maps an appointment-detail JSON response, with its list of reservation entries, onto fields
 * through Gson @SerializedName keys, which must equal the JSON keys character for character. Most
 * values stay raw strings, with no parsing of times or codes, and a few are typed Object to accept
 * any JSON shape. The outer record and each entry repeat the same audit and ownership fields. Only
 * the nested entry type is Serializable.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProjectAppointmentDetailResult {

    /**
     * Each annotation fixes the JSON key, so renaming a Java field keeps the mapping, but changing
     * an annotation string breaks it.
     */
    @SerializedName("id")
    public String id;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("serialNumber")
    public String serialNumber;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public String type;
    @SerializedName("content")
    public String content;
    @SerializedName("applyTime")
    public String applyTime;
    @SerializedName("grade")
    public String grade;
    @SerializedName("accessory")
    public String accessory;
    @SerializedName("projectTypes")
    public String projectTypes;
    @SerializedName("professionalTypes")
    public String professionalTypes;
    @SerializedName("issueRange")
    public String issueRange;
    @SerializedName("affectBusiness")
    public String affectBusiness;
    @SerializedName("affectGroupBusiness")
    public String affectGroupBusiness;
    @SerializedName("affectGroupNameAndCode")
    public String affectGroupNameAndCode;
    @SerializedName("operatorDep")
    public String operatorDep;
    @SerializedName("operator")
    public String operator;
    @SerializedName("operatorTel")
    public String operatorTel;
    @SerializedName("oneApprover")
    public String oneApprover;
    @SerializedName("oneApproverTel")
    public String oneApproverTel;
    @SerializedName("orderTypes")
    public String orderTypes;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    /**
     * Object-typed fields take whatever JSON arrives: Gson turns a number into a Double, an object
     * into a map and null into null, so readers must check the type before casting.
     */
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("creator")
    public String creator;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    /**
     * A primitive boolean, so an absent key leaves it false, and a false value cannot be told
     * apart from a missing one.
     */
    @SerializedName("enabled")
    public boolean enabled;
    @SerializedName("pageIndex")
    public Object pageIndex;
    /**
     * The key is all lower-case pagesize, while its neighbour is pageIndex; key matching is
     * case-sensitive.
     */
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("relationTitle")
    public String relationTitle;
    @SerializedName("relevance")
    public String relevance;
    @SerializedName("sendOrdersRole")
    public String sendOrdersRole;
    /**
     * This list is null, not empty, when the key is absent, so iterating it needs a null check.
     */
    @SerializedName("reserveInformationList")
    public List<ReserveInformationListDTO> reserveInformationList;

    /**
     * Implements Serializable so that entries can be Java-serialized on their own. The outer class
     * does not implement it, so the whole result cannot be serialized that way.
     */
    public static class ReserveInformationListDTO implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("relateId")
        public String relateId;
        /**
         * The entry fields mirror those of ProjectAppSmart, apart from its number, and add an id,
         * a relateId and the audit fields.
         */
        @SerializedName("projectType")
        public String projectType;
        @SerializedName("networkName")
        public String networkName;
        @SerializedName("networkType")
        public String networkType;
        @SerializedName("appointmentType")
        public String appointmentType;
        @SerializedName("appointmentWarnField")
        public String appointmentWarnField;
        @SerializedName("appointmentStartTime")
        public String appointmentStartTime;
        /**
         * The key keeps the spelling appointmentEndtTime, the same as ProjectAppSmart's field, so
         * both sides use one name.
         */
        @SerializedName("appointmentEndtTime")
        public String appointmentEndtTime;
        @SerializedName("appointmentStatus")
        public String appointmentStatus;
        @SerializedName("modifiedTime")
        public String modifiedTime;
        @SerializedName("eeDate")
        public Object eeDate;
        @SerializedName("creator")
        public String creator;
        @SerializedName("createdTime")
        public String createdTime;
        @SerializedName("modifier")
        public String modifier;
        @SerializedName("ssDate")
        public Object ssDate;
        @SerializedName("removedTime")
        public Object removedTime;
        @SerializedName("orderByClause")
        public Object orderByClause;
        @SerializedName("belongOrgName")
        public String belongOrgName;
        @SerializedName("belongOrgCode")
        public String belongOrgCode;
        @SerializedName("belongCompanyName")
        public String belongCompanyName;
        @SerializedName("belongCompanyCode")
        public String belongCompanyCode;
        @SerializedName("belongCompanyTypeDictDesc")
        public Object belongCompanyTypeDictDesc;
        @SerializedName("belongCompanyTypeDictValue")
        public String belongCompanyTypeDictValue;
        @SerializedName("belongDepartmentName")
        public String belongDepartmentName;
        @SerializedName("belongDepartmentCode")
        public String belongDepartmentCode;
        /**
         * Has the same primitive-boolean default as the outer enabled field.
         */
        @SerializedName("enabled")
        public boolean enabled;
        @SerializedName("pageIndex")
        public Object pageIndex;
        @SerializedName("pagesize")
        public Object pagesize;


    }

}
