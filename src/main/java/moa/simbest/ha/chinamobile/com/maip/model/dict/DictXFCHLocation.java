/*
 * Records one workflow step for a tracked receipt as public fields with no logic: the work item,
 * its participant, the activity instance and optional next-activity data.
 */
package moa.simbest.ha.chinamobile.com.maip.model.dict;

//流程监控位置日志



public class DictXFCHLocation {
    public String id;
    public String receiptCode;
    public String receiptTitle;
    public String parentReceiptCode;
    public String participant;
    public String workItemOrder;
    public String workItemCode;
    public String workItemName;
    public String participantName;
    public String activityInstCode;
    public String activityInstName;
    public boolean enabled;
    public Object ssDate;
    public Object eeDate;
    public String modifiedTime;
    public String modifier;
    public String creator;
    public String createdTime;
    public Object removedTime;
    /**
     * Primitive int, so an unset state reads 0.
     */
    public int currentState;
    public String displayName;
    public Object orderByClause;
    public Object pageIndex;
    public Object pagesize;
    public Object gatherTitle;

    /**
     * Object-typed and unassigned by default, so these stay null until set.
     */
    public Object nextactivityCode;
    public Object nextactivityName;
    public Object nextactivityUserCode;
    public Object nextactivityUserName;
}
