/*
 * Holds one record's detail: repair instructions and price, car and driver, the company, org and
 * department it belongs to, and the attached applyFiles, which reuse the meeting-manager file
 * bean.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class NCarDetailWXResult {

    public String  pmInsId;
    public String repairInstructions;
    /**
     * Fields typed Object keep whatever value is assigned, so a caller has to check the runtime
     * type before casting or formatting them.
     */
    public Object repairPrice;
    public String id;
    public Object orderStatus;
    public String codeNumber;
    public Object errList;
    public Object applyDateMonth;
    public Object carInfoId;
    public String belongCompanyCode;
    public String belongCompanyTypeDictValue;
    public String applyUserName;
    public String belongOrgCode;
    public String belongOrgName;
    public String belongDepartmentName;
    public String driverName;
    public String belongDepartmentCode;
    public String title;
    public String carLicenseNumber;
    public String belongCompanyName;
    public String applyEndTime;
    public String brandName;
    public Object belongCompanyTypeDictDesc;
    public String applyStartTime;

    public List<MMDetailResult.NmaFileBean> applyFiles;

}
