/*
 * Plain holder for one person record tied to a project: crew, project leader and manager names
 * with usernames, plus creation and modification fields. Every field is public, mutable and starts
 * at its Java default.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zxsj;

public class ZxsjSJDGPersonData {

    public String createdTime;
    public String modifiedTime;
    public boolean enabled;
    public String creator;
    public String modifier;
    public Object eeDate;
    public String id;
    public Object ssDate;
    public Object orderByClause;
    public Object removedTime;
    public Object pagesize;
    public Object pageIndex;
    public String type;
    public String title;
    public String crewUsername;
    public String crewTruename;
    public String projectLeader;
    public String projectLeaderUsername;
    public String manager;
    public String managerUsername;
    public String projectId;


}
