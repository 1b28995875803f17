/*
 * Holds one opinion entry as public strings tying an opinion and decision to a process and
 * activity, with spare2 untyped.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nbfdz;

public class NbfdzOpinionResult {

    public String id;
    public String groupId;
    public String appCode;
    public String opinion;
    public String decisionName;
    public String decisionConfig;
    public String decisionId;
    public String processDefId;
    public String processDefName;
    public String activityDefId;
    public String activityDefName;
    public Object spare2;
}
