/*
 * Flat record for one entry in the next-step approval list: user, company, department, duty,
 * opinion text and a long OPINION_DATE. The SPARE and AGENTED fields are untyped Objects.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

/**
 * 下一步的会议审批列表bean
 */

public class MeetNextStepBean {
    public Object SPARE2;
    public int FLOW_LOG_ID;
    public Object AGENTED_TRUENAME;
    public String TRUENAME;
    public int FLOW_MAP_ID;
    public String COMPANY;
    public String DEPARTMENT;
    public Object SPARE1;
    public Object AGENTED_USERNAME;
    public String OPINION_CONTENT;
    public int REPORT_ID;
    public long OPINION_DATE;
    public String DUTY;
    public String USERNAME;
}
