/*
 * Holds one meeting record with organisation, numbering and attachment fields. The field names
 * match DictHYlistData.ContentDTO, but there are no name annotations and the flags are primitive
 * booleans. enabled and isMakeUp therefore read false when their keys are missing, while the
 * String and Object fields read null.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

import java.util.List;

public class DictHuiyiDataResult {

    public String id;
    public String creator;
    public String modifier;
    public String createdTime;
    public String modifiedTime;
    public Object eeDate;
    public Object removedTime;
    public Object ssDate;
    public boolean enabled;
    public Object pagesize;
    public Object pageIndex;
    public Object orderByClause;
    public String belongOrgName;
    public String belongOrgCode;
    public String belongDepartmentCode;
    public String belongCompanyCode;
    public String belongDepartmentName;
    public String belongCompanyName;
    public String belongCompanyTypeDictValue;
    public Object belongCompanyTypeDictDesc;
    public String textFileId;
    public String enclosureFileId;
    public String askUnit;
    public String drafter;
    public String orderFlagNum;
    public String meetingNumberCode;
    public String departmentName;
    public String meetingSummary;
    public String departmentId;
    public String meetingTheme;
    public String meetingNumber;
    public boolean isMakeUp;
    public String joinUserCode;
    public String joinUserName;
    public String pmInsId;
    /**
     * Both lists hold DictWordListDate items and stay null when their keys are absent.
     */
    public List<DictWordListDate> textFile;
    public List<DictWordListDate> enclosureFile;



}
