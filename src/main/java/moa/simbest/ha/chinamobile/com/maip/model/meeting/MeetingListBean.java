/*
 * Summary row for one meeting in a list. Unlike MeetingDetailBean, REPORT_ID is a String here, and
 * fields such as INITIATOR, INJOIN_DEPT and OBJECTIVE_PERSON are untyped Objects.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

public class MeetingListBean {
    public Object JOIN_AGENTED;
    public Object DOC_SIGN;
    public Object INJOIN_COMP_DEPT;
    public String COMPANY_NAME;
    public String FROM_COMPANY;
    public Object INITIATOR;
    public String INJOIN_PERSON;
    public String JOIN_USERNAME;
    public String FROM_DEPARTMENT;
    public String FROM_USERNAME;
    public String END_TIME;
    public String MEETING_TYPE;
    public String NAME;
    public String INJOIN_PERSON_USERNAME;
    public String FJ_HREF;
    public String MEETING_MEMO;
    public Object INJOIN_DEPT;
    public String ID;
    public int MEETING_ID;
    public int STATE_ID;
    public Object INJOIN_LOADER;
    /**
     * Int counter with no counterpart in the detail record.
     */
    public int NUM;
    public Object OBJECTIVE_PERSON;
    public String REPORT_ID;
    public String FJ_NAME;
    public String MEETING_NAME;
    public String FROM_TRUENAME;
    public String BEGIN_TIME;
    public int MEETING_ADDR;
    public String OPINION;
    public String STATE_NAME;
    public String TITLE;
}
