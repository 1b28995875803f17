/*
 * Holds one opinion or decision option as plain public fields, with every field a String except
 * the untyped spare2.
 */
package moa.simbest.ha.chinamobile.com.maip.model.nhdsb;

public class NhdsbOpinionResult {

    public String id;
    public String processDefId;
    public String activityDefId;
    public String activityDefName;
    public String groupId;
    public String opinion;
    public String decisionId;
    public String appCode;
    /**
     * Typed as Object, so any JSON type may arrive and the runtime type must be checked before
     * use.
     */
    public Object spare2;
    public String decisionName;
    public String decisionConfig;
    public String processDefName;

}
