/*
 * Flat record of one application held as public String fields plus one primitive enabled flag,
 * covering predicted figures, eleven dispose entries, car details and the owning company,
 * organisation and department. Every value except enabled is text, so times and Erl figures must
 * be parsed before they can be compared or summed.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nyjtxc;

public class NyjtxcDetailResult {

    public String id;
    public String creator;
    public String createdTime;
    public String modifier;
    public String modifiedTime;
    public boolean enabled;
    public String pmInsId;
    public String title;
    public String applyDevice;
    public String applyTime;
    public String formNumber;
    public String activityOutlined;
    public String predictSize;
    public String security;
    public String chooseCompany;
    public String companyName;
    public String bscname;
    public String mmmname;
    public String predictBsErl;
    public String predictTotalErl;
    public String predictStartTime;
    public String predictEndTime;
    /**
     * dispose1 through dispose11 are separate fields, not a list, so code that walks them has to
     * name each one.
     */
    public String dispose1;
    public String dispose2;
    public String dispose3;
    public String dispose4;
    public String dispose5;
    public String dispose6;
    public String dispose7;
    public String dispose8;
    public String dispose9;
    public String dispose10;
    public String dispose11;
    public String baseStationErl;
    public String emergencyErl;
    public String carTotalNumber;
    public String departmentName;
    public String activityName;
    public String carConfig;
    public String carDescribe;
    public String carApplyTime;
    public String carName;
    public String carNumber;
    /**
     * carList is a single String here, unlike the typed lists in NyjtxcDetail2Result.
     */
    public String carList;
    public String carDefendStartTime;
    public String carDefendEndTime;
    public String applyDefendReason;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongCompanyTypeDictValue;
    public String belongOrgCode;
    public String belongOrgName;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String applyUserName;
}
