/*
 * Wraps one meeting detail record together with an ip string.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

/**
 * 会议数据详情
 */

public class MeetingDetailResult {
    public MeetingDetailBean result;
    public String ip;

}
