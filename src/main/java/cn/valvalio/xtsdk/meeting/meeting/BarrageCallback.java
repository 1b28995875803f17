/*
 * Forwards each barrage text from the meeting's barrage view to the activity's Zego room, and
 * returns early until the activity has an engine and a non-empty room number. The send result is
 * only logged. activity must be assigned before use.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import android.util.Log;

import cn.valvalio.xtsdk.meeting.view.barrage.MeetingBarrage;

public class BarrageCallback implements MeetingBarrage.BarrageListener {
    public MeetingRoomActivity activity;

    @Override
    public void sendBarrage(String text) {
        if (activity.getZegoEngine() == null || activity.getRoomNo() == null || activity.getRoomNo().isEmpty()) return;


        activity.getZegoEngine().sendBarrageMessage(activity.getRoomNo(), text, (errorCode, messageId) -> Log.i("eventHandler", "barrage callBack -> " + errorCode + " msgId " + messageId)
        );
    }
}
