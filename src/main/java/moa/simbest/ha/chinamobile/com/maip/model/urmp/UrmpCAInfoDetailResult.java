/*
 * Plain holder for one detail record, with public mutable fields and no methods or constructor
 * logic, so whatever code builds it writes the fields directly and readers must expect unset
 * values. Primitive fields such as id, createUserId and enabled read 0 or false when never
 * assigned. That cannot be told apart from a real zero or false.
 */
package moa.simbest.ha.chinamobile.com.maip.model.urmp;

/**
 * 描述：中信息追踪返回详情
 */
public class UrmpCAInfoDetailResult {

    public double actualWorkload;
    /**
     * The numeric actualWorkload and this String field are separate. Nothing here keeps them in
     * step, and the same holds for the other pairs whose names end in ss.
     */
    public String actualWorkloadss;
    public String belongsBudgetName;
    /**
     * Fields typed Object accept any value, so a reader must check the runtime type before
     * casting.
     */
    public Object businessKey;
    public Object business_status_Id;
    public String chargeUserName;
    public Object checkDate;
    public Object checkUserId;
    public Object checkUserName;
    public Object checkUsercode;
    public Object checkWorkload;
    public Object checkWorkloadss;
    public Object checkmessage;
    public String code;
    public String contracContent;
    public int contracModel_Id;
    public String contracName;
    public String createDate;
    public String createUserCode;
    public int createUserId;
    public String createUserName;
    public String demandDescribe;
    public String demandOrgName;
    public String demandUserName;
    public String demandUserPhone;
    public String developUserName;
    public Object eeDate;
    public boolean enabled;
    public double estimateWorkload;
    public String estimateWorkloadss;
    public String expectComplTime;
    public String expertComprehensiveWorkload;
    public double expertWorkload;
    public String expertWorkloadss;
    public Object failedReason;
    public int id;
    public Object isDelay;
    public String onlineTime;
    public String onlineTimess;
    public Object pageindex;
    public Object pagesize;
    public String planSupportDate;
    public String planSupportDatess;
    public Object processDefinitionKey;
    public Object processInstanceId;
    public boolean removed;
    public Object ssDate;
    public String startTime;
    public String startTimess;
    public Object taskId;
    public Object taskKey;
    public String title;
    public String updateDate;
    public String updateUserCode;
    public int updateUserId;
    public String updateUserName;
    public Object workload;
    public Object workloadReviewId;
}
