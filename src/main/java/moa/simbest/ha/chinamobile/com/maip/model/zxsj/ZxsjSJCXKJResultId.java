/*
 * Holds one saved record with a projectId, a process id and a single examineIds string, mapped by
 * field name. title and matters are Object, so any JSON type is accepted for them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

public class ZxsjSJCXKJResultId {

    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public String id;
    public Object ssDate;
    public Object eeDate;
    public Object pageIndex;
    public Object pagesize;
    public Object orderByClause;
    public Object removedTime;
    public Object processType;
    public String isFinish;
    public String projectId;
    public Object title;
    public String pmInsId;
    public String displayName;
    public String truename;
    public String company;
    public String departmentName;
    public Object matters;
    public Object prepareFrameExamineList;
    /**
     * Several examine ids arrive as one String. Splitting them is left to the caller, and nothing
     * here fixes a separator.
     */
    public String examineIds;
    public String username;
}
