/*
 * Holds one record as flat public fields with no behaviour of its own. Lacking @SerializedName,
 * any reflective JSON mapping keys on these field names exactly as written, so renaming a field
 * stops it from being filled.
 */
package moa.simbest.ha.chinamobile.com.maip.model.cwnk;

public class CwnkChangeAdminResult {

    public String belongCompanyCode;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String createdTime;
    public String creator;
    public String departmentCode;
    public String departmentName;
    public Object eeDate;
    /**
     * Primitive, so a value missing from the input reads as false rather than null.
     */
    public boolean enabled;
    public String id;
    public String modifiedTime;
    public String modifier;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String pmInsId;
    public Object processType;
    public Object removedTime;
    public Object ssDate;
    public String title;
    public String truename;
    public String username;
}
