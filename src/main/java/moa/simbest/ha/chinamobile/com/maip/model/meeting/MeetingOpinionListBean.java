/*
 * One opinion entry: text, a long OPINION_DATE, an id and the author's name.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

/**
 * 会议审批单意见列表
 */

public class MeetingOpinionListBean {
    public String OPINION_CONTENT;
    public long OPINION_DATE;
    public int ID;
    public String TRUENAME;

}
