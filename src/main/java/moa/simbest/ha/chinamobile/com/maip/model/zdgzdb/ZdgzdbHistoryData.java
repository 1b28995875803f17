/*
 * Holds one history step of a process as public fields; its int ids read 0 when never set, while
 * names and times stay as text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.zdgzdb;

public class ZdgzdbHistoryData {

    public String nextactivity;
    public String currentState;
    public String participant;
    public String orgName;
    public String partiName;
    public String companyName;
    public String workItemName;
    public int processInsId;
    public String activityInstName;
    public String departmentName;
    public int processDefId;
    public String activityDefId;
    public int parentproInsId;
    public int workItemId;
    public String workItemApproverUser;
    public String processDefName;
    public int activityInstId;
    public String endTime;

}
