/*
 * Holds one record's detail decoded from JSON by Gson, with personal and organisational fields at
 * the top level and a list of related-person rows decoded into TpInfoBean. Several coded values
 * come in pairs, a raw code beside a display name such as sex and sexName, and both are copied as
 * sent with no link enforced between them. Public fields are bound by @SerializedName; absent keys
 * leave references null, ints 0 and booleans false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nsmry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NsmryDetailResult {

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
    @SerializedName("status")
    public Object status;
    @SerializedName("isMySelf")
    public Object isMySelf;
    /**
     * eTime and sTime differ from etime and stime below only in letter case. Gson treats these as
     * four distinct keys, so each pair can hold different values, and a rename that merged two of
     * them would make Gson reject the class for duplicate names.
     */
    @SerializedName("eTime")
    public Object eTime;
    @SerializedName("sTime")
    public Object sTime;
    /**
     * Unlike the Object-typed sTime and eTime, startTime and endTime are Strings, so a JSON object
     * or array under these keys makes the parse fail.
     */
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("etime")
    public Object etime;
    @SerializedName("stime")
    public Object stime;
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
    @SerializedName("name")
    public String name;
    @SerializedName("sex")
    public String sex;
    @SerializedName("sexName")
    public String sexName;
    @SerializedName("birthDate")
    public String birthDate;
    @SerializedName("policitalStatus")
    public String policitalStatus;
    @SerializedName("policitalStatusName")
    public String policitalStatusName;
    @SerializedName("country")
    public String country;
    @SerializedName("cardType")
    public String cardType;
    @SerializedName("cardTypeName")
    public String cardTypeName;
    @SerializedName("cardId")
    public String cardId;
    @SerializedName("orgAndPosition")
    public String orgAndPosition;
    @SerializedName("beforeEducation")
    public String beforeEducation;
    @SerializedName("secretPost")
    public String secretPost;
    @SerializedName("secretLevel")
    public String secretLevel;
    @SerializedName("secretLevelName")
    public String secretLevelName;
    @SerializedName("reason")
    public String reason;
    /**
     * Typed Object here, while title in NsbgzDetailResult is a String, so code shared between the
     * two models cannot read it the same way.
     */
    @SerializedName("title")
    public Object title;
    @SerializedName("irStatus")
    public Object irStatus;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    /**
     * Null rather than empty when absent; each array element maps to one TpInfoBean.
     */
    @SerializedName("tpInfo")
    public List<TpInfoBean> tpInfo;

    public static class TpInfoBean {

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
        @SerializedName("saId")
        public String saId;
        @SerializedName("tpRelation")
        public String tpRelation;
        @SerializedName("tpName")
        public String tpName;
        /**
         * An int, so a missing age reads as 0, and a fractional value such as 30.5 makes Gson's
         * parse fail.
         */
        @SerializedName("tpAge")
        public int tpAge;
        @SerializedName("tpPolicitalStatus")
        public String tpPolicitalStatus;
        @SerializedName("tpDescription")
        public String tpDescription;
    }
}
