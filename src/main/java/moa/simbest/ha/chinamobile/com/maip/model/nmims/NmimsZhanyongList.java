/*
 * Holds one flat record as public fields with no behaviour. No field carries @SerializedName, so a
 * name-based binder such as Gson matches each key to the field name exactly as spelled.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nmims;

public class NmimsZhanyongList {

    public String applyUser;
    /**
     * attachment and meetingUser are plain Object here, unlike the typed lists in
     * NmimsShouYaoDetail, so under Gson a JSON array arrives as a list of maps read by key.
     */
    public Object attachment;
    public String beginDate;
    public String belongCompanyCode;
    public String belongCompanyName;
    public Object belongCompanyTypeDictDesc;
    public String belongCompanyTypeDictValue;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public String belongOrgCode;
    public String belongOrgName;
    public String considerations;
    public String createdTime;
    public String creator;
    public Object eeDate;
    /**
     * Primitive: false when the key is absent.
     */
    public boolean enabled;
    public String endDate;
    public String id;
    public String isDelete;
    public String isDraft;
    public String isMessage;
    public String issue;
    public Object joinCityManagerPerson;
    public Object joinCityManagerUsername;
    public String joinDepartment;
    public String joinDepartmentCode;
    public Object joinDepartmentPerson;
    public String joinDepartmentUsername;
    public Object meetingDuration;
    public String meetingId;
    public String meetingName;
    public Object meetingState;
    public String meetingType;
    public String meetingTypeName;
    public Object meetingUser;
    public String modifiedTime;
    public String modifier;
    public Object oldId;
    public Object oldPmInsId;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public String phone;
    public String pmInsId;
    public String processType;
    public Object removedTime;
    public Object ssDate;
    public String title;
}
