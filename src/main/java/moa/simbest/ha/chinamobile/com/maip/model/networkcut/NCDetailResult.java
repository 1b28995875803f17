/*
 * Detail of one cutover work order as public fields: work title and times, customer and 5G impact
 * answers, the opDetail list of NCTaskItem entries, applicant and reviewer contact fields, and
 * cutover level, type, content, record and approval fields. All scalar values are strings, so
 * yes/no answers and times need parsing, and unset fields stay null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.networkcut;

import java.util.List;

public class NCDetailResult {



    public String workID;
    public String workTitle;
    public String workStartTime;
    public String workEndTime;
    public String isAffectCustomers;
    public String isNeedBusinessTest;
    public String ifAffect5G;
    public List<NCTaskItem> opDetail;
    public String networkType;
    public String id;
    public String pmInsId;
    public String considerationDepartment;
    public String considerationDuties;
    public String considerationUserName;
    public String considerationTel;
    public String applicant;
    public String applicantTime;
    public String applicantTel;
    public String applicantDepartment;
    public String affectCustomersBusinessDesc;
    public String affectCustomersDetail;
    public String consideration;
    public String considerationTrueName;
    public String considerationDisPlayName;
    public String cutLevel;
    public String cutoverType;
    public String planNum;
    public String testerInfomation;
    public String cutoverProfessional;
    public String cutoverContent;
    public String cutoverRecord;
    public String isAgreeCutover;
}
