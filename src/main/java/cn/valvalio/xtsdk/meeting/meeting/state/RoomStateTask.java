package cn.valvalio.xtsdk.meeting.meeting.state;

import java.util.TimerTask;

/**
 * One status check of the manager's meeting; an ended meeting closes the room and resets the state.
 */
public class RoomStateTask extends TimerTask {

    private final RoomState roomState;

    public RoomStateTask(RoomState roomState) {
        this.roomState = roomState;
    }

    @Override
    public void run() {
        MeetingStatusCheck.check(roomState.meetingId, roomState::reset);
    }
}
