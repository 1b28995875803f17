/*
 * Carries one sub-project record as public, mutable fields with no behavior; callers set and read
 * the fields directly. Many fields are typed Object, so whatever value is assigned keeps its
 * runtime type and must be checked before casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

public class SjbgSxmxFromData {

    public String id;
    public String createdTime;
    public String modifiedTime;
    public String creator;
    public String modifier;
    public Object orderByClause;
    public Object removedTime;
    public Object reportId;
    /**
     * subProjectNum and NUMBER are primitive ints, so an unset value reads as 0 rather than null,
     * unlike the Object and String fields.
     */
    public int subProjectNum;
    public String subProjectName;
    public String subProjectId;
    public String projectId;
    public String projectNumber;
    public String reportNumber;
    public String projectName;
    public String beDepComName;
    public String beDepComCode;
    public Object meetifiles;
    public Object quesfiles;
    public Object supportfiles;
    public Object files;
    public Object closureStatue;
    public Object changeAndAskList;
    public Object ssDate;
    public Object eeDate;
    public String pmInsId;
    /**
     * enabled is a boxed Boolean, so it can be null, and unboxing it in a condition then throws
     * NullPointerException.
     */
    public Boolean enabled;
    public String finishFlag;
    public Object pmInsType;
    public Object pageIndex;
    public Object pagesize;
    public Object actBusinessStatus;
    public Object projectLeader;
    public Object currentHandler;
    public Object projectLeaderUsername;
    public Object sponsorTrueName;
    public Object sponsorUserName;
    public Object manager;
    public Object managerUsername;
    public Object currentHandlerDepartmentName;
    public Object currentHandlerUserName;
    public Object businessKey;
    public Object processInstId;
    public Object generalNameInfo;
    public Object generalCodeInfo;
    public Object doneOr;
    public Object currentLink;
    public String dispatchType;
    public Object processType;
    public Object generalCode;
    public Object generalName;
    public Object supportCode;
    public String CLICK;
    public Object workItemModel;
    public Object projectType;
    public Object introduction;
    public int NUMBER;
}
