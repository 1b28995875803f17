/*
 * Plain holder for a user's company, username, true name, department and duty.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

public class MeetingUserInfo {
    public String COMPANY;
    public String USERNAME;
    public String TRUENAME;
    public String DEPARTMENT;
    public String DUTY;
}
