/*
 * Full detail of one meeting: sender, company and participant fields, begin and end times as
 * strings, state id and name, and int MEETING_ID, REPORT_ID and MEETING_ADDR, plus nested opinion
 * and attachment lists.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

import java.util.HashMap;
import java.util.List;

public class MeetingDetailBean {
    public String JOIN_AGENTED;
    public String DOC_SIGN;
    public String INJOIN_COMP_DEPT;
    public String COMPANY_NAME;
    public String FROM_COMPANY;
    public String INITIATOR;
    public String OWNER_USERNAME;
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
    public String INJOIN_DEPT;
    public String ID;
    public String MEETING_RECORD;
    public int MEETING_ID;
    public int REPORT_ID;
    public String FJ_NAME;
    public String INJOIN_LOADER;
    /**
     * Each item carries opinion text, a long date, an id and a name.
     */
    public List<MeetingOpinionListBean> opinionList;
    public String AGENTED_USERNAME;
    public String MEETING_NAME;
    /**
     * Attachments as string-to-string maps; this class defines no fixed keys for them.
     */
    public List<HashMap<String,String>> fjList;
    public String FROM_TRUENAME;
    public String BEGIN_TIME;
    public int STATE_ID;
    public String OPINION;
    public int MEETING_ADDR;
    public String STATE_NAME;
    public String OBJECTIVE_PERSON;
    public String TITLE;
}
