/*
 * Holds the detail of one visit application: applicant and unit, visit unit and count, scenes,
 * welcome content, background, accompanying leader, outside car licence, start and end times kept
 * as strings, and the company, org and department code and name pairs it belongs to.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nobps;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMDetailResult;

public class G5DetailInfo {

    public String pmInsId;
    public String  applyUnitName;
    public String importantScenes;
    public String modifiedTime;
    public String visitNum;
    public String belongCompanyTypeDictValue;
    public String accompanyLeader;
    public String creator;
    public String modifier;
    public String id;
    public String applyUser;
    public String formType;
    public String visitUnit;
    public String title;
    public String applyUnitCode;
    /**
     * enabled is the only primitive field and stays false until assigned.
     */
    public boolean enabled;
    public String belongCompanyName;
    public String applyStartTime;
    public String belongCompanyCode;
    public String createdTime;
    public String welcomeContent;
    public String belongOrgCode;
    public String belongOrgName;
    public String background;
    public String outCarLicenseNum;
    public String applyEndTime;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    /**
     * Attached drawing files reuse the file bean nested in the meeting-manager result model.
     */
    public List<MMDetailResult.NmaFileBean> drawFiles;


}
