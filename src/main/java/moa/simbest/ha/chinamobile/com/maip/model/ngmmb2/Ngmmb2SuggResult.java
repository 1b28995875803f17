/*
 * Holds one opinion record as Gson maps it from JSON. Each field is filled from the key named in
 * its @SerializedName, so a Java field can be renamed without breaking parsing as long as the
 * annotation is kept. Keys that are missing from the JSON leave their fields null. The class does
 * not implement Parcelable, so it cannot be placed directly into an Intent or Bundle.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ngmmb2;

import com.google.gson.annotations.SerializedName;

public class Ngmmb2SuggResult {

    /**
     * These Object fields take whatever JSON type arrives, so callers must check the runtime type
     * before casting.
     */
    @SerializedName("pageIndex")
    public Object pageIndex;
    @SerializedName("pagesize")
    public Object pagesize;
    @SerializedName("orderByClause")
    public Object orderByClause;
    @SerializedName("createdTime")
    public String createdTime;
    @SerializedName("modifiedTime")
    public String modifiedTime;
    @SerializedName("removedTime")
    public Object removedTime;
    /**
     * A Boolean wrapper, so a missing key stays null. Unboxing it directly would throw a
     * NullPointerException.
     */
    @SerializedName("enabled")
    public Boolean enabled;
    @SerializedName("ssDate")
    public Object ssDate;
    @SerializedName("eeDate")
    public Object eeDate;
    @SerializedName("creator")
    public String creator;
    @SerializedName("modifier")
    public String modifier;
    @SerializedName("belongCompanyCode")
    public String belongCompanyCode;
    @SerializedName("belongCompanyName")
    public String belongCompanyName;
    @SerializedName("belongCompanyTypeDictValue")
    public String belongCompanyTypeDictValue;
    @SerializedName("belongCompanyTypeDictDesc")
    public Object belongCompanyTypeDictDesc;
    @SerializedName("belongDepartmentCode")
    public String belongDepartmentCode;
    @SerializedName("belongDepartmentName")
    public String belongDepartmentName;
    @SerializedName("belongOrgCode")
    public String belongOrgCode;
    @SerializedName("belongOrgName")
    public String belongOrgName;
    @SerializedName("id")
    public String id;
    @SerializedName("pmInsId")
    public String pmInsId;
    @SerializedName("opinionUsername")
    public String opinionUsername;
    @SerializedName("opinionTruename")
    public String opinionTruename;
    @SerializedName("applyTitle")
    public String applyTitle;
    /**
     * Holds the opinion text, which the Parcelable reply class keeps in replyContent instead.
     */
    @SerializedName("opinionContent")
    public String opinionContent;

}
