package moa.simbest.ha.chinamobile.com.maip.model.yzzxgz;

public class YzzxgzOpinionResult {

    /**
     * activityDefId : activty_bjde        //节点id
     * activityDefName : 部件领导审批
     * appCode : null
     * decisionConfig : {"agree":{"localId":"a76582ca-26b8-4583-8976-f60","text":"同意"}}
     * decisionId : agree
     * decisionName : 同意
     * groupId : null
     * id : E0B58353FDA90596E053000A1B63F9EC
     * opinion : 同意的审批意见
     * processDefId : chuli
     * processDefName : 部件处理流程
     * spare2 : null
     */

    public String activityDefId;
    public String activityDefName;
    public String appCode;
    /**
     * decisionConfig is a String. In the sample it holds an object keyed by decision id, and
     * decisionId "agree" is one of its keys.
     */
    public String decisionConfig;
    public String decisionId;
    public String decisionName;
    /**
     * groupId and spare2 are Object, as the sample only shows them null.
     */
    public Object groupId;
    public String id;
    public String opinion;
    public String processDefId;
    public String processDefName;
    public Object spare2;
}
