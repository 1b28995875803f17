package cn.valvalio.xtsdk.meeting.meeting.timer;

import java.util.Timer;

/**
 * Periodic status check of the meeting shown in the room screen.
 */
public class MeetingTimer {

    public String meetingId;
    public Timer timer;

    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
