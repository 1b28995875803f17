package cn.valvalio.xtsdk.meeting.meeting.timer;

import cn.valvalio.xtsdk.meeting.meeting.state.MeetingStatusCheck;

import java.util.TimerTask;

/**
 * One status check of the room's meeting; an ended meeting closes the room and stops the timer.
 */
public class MeetingTimerTask extends TimerTask {

    private final MeetingTimer meetingTimer;

    public MeetingTimerTask(MeetingTimer meetingTimer) {
        this.meetingTimer = meetingTimer;
    }

    @Override
    public void run() {
        MeetingStatusCheck.check(meetingTimer.meetingId, meetingTimer::cancel);
    }
}
