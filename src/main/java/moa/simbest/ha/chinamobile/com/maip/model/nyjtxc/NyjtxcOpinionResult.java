package moa.simbest.ha.chinamobile.com.maip.model.nyjtxc;

/**
 * Fields are matched by name, so the Object-typed spare2 takes a null or any other value as given.
 */
public class NyjtxcOpinionResult {

    /**
     * id : 1463ce0daa6e40c58dd07a39545a6e9b
     * processDefId : 2
     * activityDefId : 7
     * decisionId : N
     * opinion :
     * groupId : N
     * decisionConfig :
     * processDefName : 学党建流程
     * activityDefName : 待己阅
     * appCode : NY
     * spare2 : null
     * decisionName : 同意
     */

    public String id;
    public String processDefId;
    public String activityDefId;
    public String decisionId;
    public String opinion;
    public String groupId;
    public String decisionConfig;
    public String processDefName;
    public String activityDefName;
    public String appCode;
    public Object spare2;
    public String decisionName;
}
