/*
 * Holds a single flat record for Gson, with @SerializedName pinning each field to its JSON key and
 * no nested types. Fields typed Object accept any JSON value and keep it untyped, while currStatus
 * and enabled are boxed and stay null when their keys are missing.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dprevent;

import com.google.gson.annotations.SerializedName;

public class DpreventSuggResult {

    @SerializedName("currUser")
    public String currUser;
    /**
     * pagesize, pageIndex and orderByClause are Object, so under Gson a numeric value arrives as a
     * Double, not an Integer, and needs converting before it can serve as a count.
     */
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("currStatusDesc")
    public String currStatusDesc;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("departmentCode")
    public String departmentCode;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("displayName")
    public String displayName;
    @SerializedName("formId")
    public String formId;
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("parentCompanyName")
    public Object parentCompanyName;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("parentCompanyCode")
    public Object parentCompanyCode;
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("id")
    public String id;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("reserve2")
    public Object reserve2;
    @SerializedName("reserve3")
    public Object reserve3;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("flowDesc")
    public String flowDesc;
    @SerializedName("currUsername")
    public String currUsername;
    @SerializedName("preUsername")
    public String preUsername;
    @SerializedName("companyName")
    public String companyName;
    @SerializedName("departmentName")
    public String departmentName;
    @SerializedName("companyCode")
    public String companyCode;
    @SerializedName("endTime")
    public String endTime;
    /**
     * The numeric currStatus and the currStatusDesc text both come straight from the payload, and
     * nothing here keeps the two consistent.
     */
    @SerializedName("currStatus")
    public Integer currStatus;
    @SerializedName("stepName")
    public String stepName;
    @SerializedName("companyType")
    public String companyType;
    @SerializedName("creator")
    public String creator;
    @SerializedName("reserve1")
    public Object reserve1;
    @SerializedName("orgCode")
    public String orgCode;
    @SerializedName("preUser")
    public String preUser;
    /**
     * Like startTime, endTime and modifiedTime, this time stays a raw string with no parsing or
     * format check.
     */
    @SerializedName("createdTime")
    public String createdTime;
}
