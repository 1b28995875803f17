/*
 * Pairs a list of department entries with a group SID; the constructor stores both references as
 * passed.
 */
package moa.simbest.ha.chinamobile.com.maip.model.meeting;

import java.util.List;

public class MeetGroupPeopleModel {

    public List<MeetingDept> peoples;
    public String groupSid;

    public MeetGroupPeopleModel(List<MeetingDept> peoples, String groupSid) {
        this.peoples = peoples;
        this.groupSid = groupSid;
    }
}
