/*
 * Maps one leave record from JSON: creator, organisation, product group and vendor fields as
 * Strings, flags as Booleans, and a detail list whose element type comes from PmscmVacationDetail.
 */
package moa.simbest.ha.chinamobile.com.maip.model.pmscm;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PmscmSickLeaveDetail {

    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    @SerializedName("eeDate")
    public String eeDate;
    @SerializedName("ssDate")
    public String ssDate;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("createUserId")
    public String createUserId;
    @SerializedName("createUserName")
    public String createUserName;
    @SerializedName("createUserCode")
    public String createUserCode;
    @SerializedName("orgId")
    public String orgId;
    @SerializedName("orgName")
    public String orgName;
    @SerializedName("auditUser")
    public String auditUser;
    @SerializedName("updateUserId")
    public String updateUserId;
    @SerializedName("updateDate")
    public String updateDate;
    @SerializedName("updateUserName")
    public String updateUserName;
    @SerializedName("updateUserCode")
    public String updateUserCode;
    /**
     * productGroupid is a String here although PmscmProjectGroupResult reads the same key as
     * Integer; Gson's String adapter accepts a JSON number and keeps its text.
     */
    @SerializedName("productGroupid")
    public String productGroupid;
    @SerializedName("productname")
    public String productname;
    @SerializedName("supplierid")
    public String supplierid;
    @SerializedName("vendorname")
    public String vendorname;
    @SerializedName("phone")
    public String phone;
    @SerializedName("pageindex")
    public String pageindex;
    @SerializedName("pagesize")
    public String pagesize;
    /**
     * Boolean wrappers stay null when the key is missing.
     */
    @SerializedName("removed")
    public Boolean removed;
    @SerializedName("id")
    public String id;
    @SerializedName("iscg")
    public Boolean iscg;
    @SerializedName("enabled")
    public Boolean enabled;
    /**
     * Elements are PmscmVacationDetail.DetailsBean, so changing that nested type changes how this
     * list parses; an absent key leaves the list null.
     */
    @SerializedName("detail")
    public List<PmscmVacationDetail.DetailsBean> detail;
}
