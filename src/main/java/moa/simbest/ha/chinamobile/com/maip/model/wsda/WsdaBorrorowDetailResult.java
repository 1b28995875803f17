/*
 * Holds one record as plain public fields with no mapping annotations, so keys must match the
 * field names exactly. Many fields are typed Object and can hold any value shape. Fields such as
 * managerName and managerUid are Object here but String in the content rows of the paged list in
 * this package, so code shared between the two must convert them.
 */
package moa.simbest.ha.chinamobile.com.maip.model.wsda;

public class WsdaBorrorowDetailResult {

    public Object orderByClause;
    public String arcId;
    public Object pageIndex;
    public boolean enabled;
    public String modifiedTime;
    public Object pagesize;
    public Object removedTime;
    public Object isPracticalityExport;
    /**
     * isPracticality is a primitive boolean, so a value that was never set reads as false. The
     * separate Object field isPracticalityExport has no such default.
     */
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
    public Object arcOrgCode;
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
    /**
     * borrowStatus is a primitive int, so an unset value reads as 0.
     */
    public int borrowStatus;

}
