/*
 * Carries one closure detail record as public, mutable fields with no behavior; callers set and
 * read the fields directly. Fields typed Object keep whatever runtime type they are given and must
 * be checked before casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

public class ZxsjCloseDetail {

    public String id;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public Object orderByClause;
    public Object removedTime;
    public String year;
    public String projectNumber;
    public String projectName;
    public String coverProcess;
    public String projectReason;
    public String projectCoent;
    public String publishState;
    public String currentGeneration;
    public String emphasis;
    public Object leaderUserNames;
    public Object isCurrentGeneration;
    public String isDraft;
    public Object eeDate;
    public Object ssDate;
    public String pmInsId;
    /**
     * enabled is a boxed Boolean, so it can be null, and unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean enabled;
    public Object parentCompanyCode;
    public Object isMenuName;
    public String publishDate;
    public String processInstId;
    public String manager;
    public String managerUsername;
    public Object changeAndAskList;
    public Object closureStatue;
    public String belongCompanyTypeDictValue;
    public Object pageIndex;
    public Object pagesize;
    public String projectType;
    public String reportNumber;
    public String title;
    public String displayName;
    public String truename;
    public String projectLeader;
    public String projectLeaderUsername;
    public String belongCompanyCode;
    public String belongCompanyName;
    public String belongDepartmentCode;
    public String belongDepartmentName;
    public Object parentCompanyName;
    public Object usMainChangeAskList;
    public String projectId;
    public String interiorId;
    public Object interiorPlanSubList;
    public String createDisplayName;
    public String publishNumber;
    /**
     * doneNum is a boxed Integer, so an unset value stays null, and using it in int arithmetic
     * then throws NullPointerException.
     */
    public Integer doneNum;
}
