package moa.simbest.ha.chinamobile.com.maip.model.hlwblm;

/**
 * One decision option with the opinion attached to it. The sample below shows that id is
 * activityDefId, processDefId, groupId and decisionId joined by @.
 */
public class HlwblmOpinionResult {

    /**
     * id : probMJBG@ZJWGroup@zjw@zjwSecond
     * processDefId : ZJWGroup
     * processDefName : 综合网管云
     * groupId : zjw
     * activityDefId : probMJBG
     * activityDefName : 拟稿
     * decisionId : zjwSecond
     * decisionName : 综合网管云-待发部门意见1
     * appCode : Prob
     * decisionConfig : [{"formItemNum":"0","requestFormId":"formITDept-1","requestFormItem":"null","relationFormItem":"advice_common"}]
     * opinion : 哈哈
     */

    public String id;
    public String processDefId;
    public String processDefName;
    public String groupId;
    public String activityDefId;
    public String activityDefName;
    public String decisionId;
    public String decisionName;
    public String appCode;
    /**
     * Held as a raw String, not as a parsed list. Callers must parse the JSON array text
     * themselves.
     */
    public String decisionConfig;
    public String opinion;
}
