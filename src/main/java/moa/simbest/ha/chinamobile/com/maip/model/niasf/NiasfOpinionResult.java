/*
 * Holds one decision option of a process activity as public fields. isTwo is a boxed Boolean, so
 * it can be null as well as true or false, and unboxing a null throws NullPointerException.
 */
package moa.simbest.ha.chinamobile.com.maip.model.niasf;

public class NiasfOpinionResult {

    public String id;
    public String groupId;
    public String bigClass;
    public String smallClass;
    public String decisionId;
    public String decisionName;
    public String opinion;
    public String decisionConfig;
    public String decisionConfigInfo;
    public String processDefName;
    public String processDefId;
    public Object spare2;
    public String activityDefId;
    public String activityDefName;
    public Boolean isTwo;
    public String appCode;
    public String appCodeExpert;
}
