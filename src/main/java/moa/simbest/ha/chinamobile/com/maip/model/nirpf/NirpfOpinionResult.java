package moa.simbest.ha.chinamobile.com.maip.model.nirpf;

/**
 * Opinion entry; the ids are kept as String because their examples exceed the int range.
 */
public class NirpfOpinionResult {


    /**
     * id : 1507754315699339264
     * appCode :
     * groupId : 1507666166812479488
     * decisionId : 1507488652588625920
     * decisionName : 一级部门进度通过建议：
     * opinion : 无
     * spare2 :
     * activityDefId :
     * activityDefName :
     * decisionConfig :
     * processDefId : 1507664708269723648
     * processDefName : 我的事宜-新增/修改/提交
     */

    public String id;
    public String appCode;
    public String groupId;
    public String decisionId;
    public String decisionName;
    public String opinion;
    public Object spare2;
    public String activityDefId;
    public String activityDefName;
    public String decisionConfig;
    public String processDefId;
    public String processDefName;
}
