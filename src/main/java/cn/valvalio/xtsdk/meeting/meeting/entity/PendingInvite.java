package cn.valvalio.xtsdk.meeting.meeting.entity;

import java.util.List;

/**
 * Members to invite into a meeting once the room is entered.
 */
public class PendingInvite {

    public final String meetingId;
    public final List<String> userIds;

    public PendingInvite(String meetingId, List<String> userIds) {
        this.meetingId = meetingId;
        this.userIds = userIds;
    }
}
