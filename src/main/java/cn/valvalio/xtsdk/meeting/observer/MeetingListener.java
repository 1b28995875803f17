/*
 * Callback for meetings: one method handles a meeting event within an activity, and the other
 * invites a list of user ids to a room.
 */
package cn.valvalio.xtsdk.meeting.observer;

import android.app.Activity;

import java.util.List;

import cn.valvalio.xtsdk.meeting.receiver.meeting.XTMeetingInfo;

/**
 * 会议事件监听
 */
public interface MeetingListener {
    void handleMeetingEvent(Activity activity, XTMeetingInfo xtMeetingInfoBean);

    void inviteMembers(Activity activity, List<String> userIds, String roomId);
}
