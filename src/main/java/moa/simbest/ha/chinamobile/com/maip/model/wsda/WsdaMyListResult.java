/*
 * Holds one record as plain public fields with no mapping annotations, so keys must match the
 * field names exactly. The primitive enabled, isPracticality and borrowStatus read as false or 0
 * when unset, while the many Object fields accept any value shape and need a type check before
 * casting.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wsda;

public class WsdaMyListResult {

    public Object orderByClause;
    public String arcId;
    public String arcOrgCode;
    public Object pageIndex;
    public boolean enabled;
    public String modifiedTime;
    public Object pagesize;
    public Object removedTime;
    public Object isPracticalityExport;
    public boolean isPracticality;
    public Object ssDate;
    public String username;
    public String modifier;
    public Object eeDate;
    public String depLeaderName;
    public String depLeaderUid;
    public String department;
    public String company;
    public Object depAuditDate;
    public String creator;
    public Object managerUid;
    public String truename;
    public Object depOpinion;
    public String createdTime;
    public Object borrowStatusExport;
    public String borrowStartDate;
    public Object managerAuditDate;
    public String archTitle;
    public Object managerName;
    public String id;
    public Object managerReason;
    public String borrowEndDate;
    public String borrowReason;
    public String archSort;
    public int borrowStatus;


}
