/*
 * Flat record for one selectable department or group entry, with a boolean openl flag.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

public class MeetingDept {
    public String group_sid;
    public String name;
    public String text;
    public String action;
    public String selectType;
    public boolean openl;
}
