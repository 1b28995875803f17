/*
 * Holds one record's detail: ownership by company, department and org, audit fields for creator,
 * modifier and times, and ids linking it to a process instance and a provincial number. Each field
 * is bound to its JSON key by @SerializedName.
 */
package moa.simbest.ha.chinamobile.com.maip.model.cwnk;

import com.google.gson.annotations.SerializedName;

public class CwnkglDetailResult {

    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    /**
     * This field and the other Object-typed fields receive whatever JSON type Gson finds, whether
     * string, Double, map, list or null, so code reading them must check the runtime type before
     * casting.
     */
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
    public String belongOrgName;
    @SerializedName("controlHeadCode")
    public Object controlHeadCode;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("creator")
    public String creator;
    @SerializedName("deleteState")
    public Object deleteState;
    @SerializedName("eeDate")
    public Object eeDate;
    /**
     * Boxed Boolean, unlike the primitive enabled in CwnkChangeAdminResult, so a missing key
     * leaves null, and unboxing it in a condition would throw.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("id")
    public String id;
    @SerializedName("matrix")
    public Object matrix;
    @SerializedName("matrixUserId")
    public String matrixUserId;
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
    public String pmInsId;
    @SerializedName("processType")
    public Object processType;
    @SerializedName("provincialNumber")
    public String provincialNumber;
    @SerializedName("random")
    public String random;
    @SerializedName("removedTime")
    public Object removedTime;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("title")
    public String title;
}
