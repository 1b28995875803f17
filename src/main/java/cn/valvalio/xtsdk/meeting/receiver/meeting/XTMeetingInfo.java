/*
 * Carries the details of one meeting as a mutable object: identifiers, subject, organizer, times,
 * location, invitees and how the user joins. create() builds a populated instance in one call by
 * running each setter in turn, and the setters alone let fields be changed afterwards. No getters
 * appear, and no field is validated.
 */
package cn.valvalio.xtsdk.meeting.receiver.meeting;

import java.util.List;

/**
 * Describe:会议信息类
 */

public class XTMeetingInfo {

    private String meetingId;

    private XTMeetingInviteType inviteType;

    private String subject;

    private String organizer;

    /**
     * Kept as a plain String, exactly as passed in.
     */
    private String password;

    /**
     * Ids and names sit in separate lists; nothing here checks that they have the same length or
     * matching order.
     */
    private List<String> inviteeIds;

    private List<String> inviteeNames;

    /**
     * Start and end times stay strings in whatever format the caller supplies, and no parsing or
     * ordering check takes place.
     */
    private String startTime;

    private String endTime;

    private String location;

    private String description;

    private String conferenceNumber;

    private String creatorName;


    /**
     * The argument order differs from the field order: password comes before organizer, and the
     * two invitee lists and the invite type come last. Most parameters are Strings, so the
     * compiler cannot catch swapped positions. Null is accepted for every argument.
     */
    public static XTMeetingInfo create(String meetingId, String subject, String password, String organizer, String startTime, String endTime, String location, String description, String creatorName, String conferenceNumber, List<String> inviteeIds, List<String> inviteeNames, XTMeetingInviteType inviteType) {
        XTMeetingInfo instance = new XTMeetingInfo();
        instance.setMeetingId(meetingId);
        instance.setSubject(subject);
        instance.setOrganizer(organizer);
        instance.setPassword(password);
        instance.setStartTime(startTime);
        instance.setEndTime(endTime);
        instance.setLocation(location);
        instance.setDescription(description);
        instance.setCreatorName(creatorName);
        instance.setConferenceNumber(conferenceNumber);
        // Both lists are stored by reference, so later changes the caller makes to them show up in
        // this object.
        instance.setInviteeIds(inviteeIds);
        instance.setInviteeNames(inviteeNames);
        instance.setInviteType(inviteType);
        return instance;
    }

    public void setInviteType(XTMeetingInviteType inviteType) {
        this.inviteType = inviteType;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public void setInviteeIds(List<String> inviteeIds) {
        this.inviteeIds = inviteeIds;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setInviteeNames(List<String> inviteeNames) {
        this.inviteeNames = inviteeNames;
    }

    public void setOrganizer(String organizer) {
        this.organizer = organizer;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCreatorName(String creatorName) {
        this.creatorName = creatorName;
    }

    public void setConferenceNumber(String conferenceNumber) {
        this.conferenceNumber = conferenceNumber;
    }
}
