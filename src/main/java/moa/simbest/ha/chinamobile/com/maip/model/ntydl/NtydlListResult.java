/*
 * Plain holder for one list row about agent and agented users, an application, and start and
 * finish times, with public fields and no annotations. Under name-based binding such as Gson's
 * default, each JSON key must match a field name exactly as written, including isSeleted.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ntydl;

public class NtydlListResult {


    public String appType;
    public String agentUsername;
    public String applicationName;
    public String startedTime;
    public String agentTruename;
    public String id;
    public String isSeleted;
    public String agentedUsername;
    public String modifier;
    /**
     * The Object-typed fields receive whatever Java type the JSON value maps to, or null, so check
     * the type before casting.
     */
    public Object pagesize;
    public String creator;
    public String createdTime;
    public Object oldFinishedTime;
    public String modifiedTime;
    /**
     * deleteFlag and enabled are primitive booleans and stay false when their keys are absent.
     */
    public boolean deleteFlag;
    public Object oldAgentUsername;
    public String agentedTruename;
    public String applicationId;
    public Object ssDate;
    public Object orderByClause;
    public Object eeDate;
    public Object removedTime;
    public Object appTypeOrderBy;
    public Object flag;
    public String appSource;
    public String finishedTime;
    public Object oldStartedTime;
    public Object pageIndex;
    public boolean enabled;
    public String isproject;
    public String applicationCode;
}
