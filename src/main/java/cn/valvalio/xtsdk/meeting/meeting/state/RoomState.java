package cn.valvalio.xtsdk.meeting.meeting.state;

import java.util.Timer;

/**
 * The meeting the manager is in and the timer that checks its status.
 */
public class RoomState {

    public String meetingId;
    public Timer timer;

    /**
     * Stops the checks and forgets the meeting.
     */
    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        meetingId = null;
    }
}
