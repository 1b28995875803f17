/*
 * Holds one configured decision for a process activity, pairing the decision's id and name with
 * its activity, its process and its opinion text.
 */
package moa.simbest.ha.chinamobile.com.maip.model.ncrew;

public class NcrewOpinionResult {

    public String id;
    public String appCode;
    public String groupId;
    public String processDefId;
    public String processDefName;
    public String activityDefId;
    public String activityDefName;
    public String decisionId;
    public String decisionName;
    public Object decisionConfig;
    public Object spare2;
    public String opinion;
}
