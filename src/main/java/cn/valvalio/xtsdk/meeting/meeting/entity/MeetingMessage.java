package cn.valvalio.xtsdk.meeting.meeting.entity;

/**
 * A line of the meeting chat: who wrote it (1 = this user, 0 = another member) and the command
 * that carried it.
 */
public class MeetingMessage {

    public final int direction;
    public final CustomCommand command;

    public MeetingMessage(int direction, CustomCommand command) {
        this.direction = direction;
        this.command = command;
    }
}
