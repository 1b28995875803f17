/*
 * Holds one detail record as public, mutable fields with no methods, so any code that fills or
 * reads it works on the fields directly. Fields typed Object accept any value with no type check,
 * so readers must test or cast them before use.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zhuanli;

public class ZhuanLiDetailResult {

    public boolean enabled;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public Object orderByClause;
    public Object removedTime;
    public String id;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String patentCode;
    public String status;
    public String borrowType;
    //借用时间
    public String borrowStartTime;
    /**
     * Pairs with borrowStartTime, and both are plain strings, so no time parsing or
     * start-before-end check happens here.
     */
    public String borrowEndTime;
    public String borrowUserCode;
    //借用人
    public String borrowUser;
    public String belongOrgCode;
    public Object isOverTime;
    public String reason;
    public String patentName;
    public String patentId;
    public String pmInsId;
    public String title;
    public String positionName;
    public Object returnStatus;
    //部门
    public String belongDepartmentName;
    public String belongDepartmentCode;
    public Object lastSmsUrgedTime;
    public String belongCompanyTypeDictValue;
    public String belongOrgName;
    public Object belongCompanyTypeDictDesc;
}
