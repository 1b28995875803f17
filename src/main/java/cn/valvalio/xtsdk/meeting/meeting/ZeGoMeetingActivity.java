package cn.valvalio.xtsdk.meeting.meeting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.valvalio.xtsdk.meeting.MeetingManager2;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.view.remote.RemoteZegoUserListView;

/**
 * The meeting room screen as it is started; the room itself is MeetingRoomActivity.
 */
public class ZeGoMeetingActivity extends MeetingRoomActivity {

    /**
     * Opens the room.
     *
     * @param createRoom the user created the meeting
     * @param micOn      start with the microphone on
     * @param speakerOn  start with the loudspeaker on
     * @param invited    the user joins on an invitation
     * @param cameraOn   start with the camera on
     * @param roomNo     room number of the video service
     * @param meetingId  meeting id of the server
     * @param theme      meeting title
     * @param mode       0 free speaking, otherwise host mode
     */
    public static void start(Context context, boolean createRoom, boolean micOn, boolean speakerOn, boolean invited,
                             boolean cameraOn, String roomNo, String meetingId, String theme, int mode) {
        Intent intent = new Intent(context, ZeGoMeetingActivity.class);
        intent.putExtra("create_room", createRoom);
        intent.putExtra("audio_state", micOn);
        intent.putExtra("speaker_state", speakerOn);
        intent.putExtra("meeting_invited", invited);
        intent.putExtra("video_state", cameraOn);
        intent.putExtra("room_no", roomNo);
        intent.putExtra("room_id", meetingId);
        intent.putExtra("meeting_theme", theme);
        intent.putExtra("meeting_model", mode);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Lets the host app pick people to invite into the room (MeetingListener.inviteMembers); they
     * come back under the key the room listens for.
     */
    public static void showInviteDialog(MeetingRoomActivity activity) {
        if (MeetingManager2.getInstance().helper != null) {
            MeetingManager2.getInstance().helper.inviteMembers(activity, activity.getMemberUserIds(), "XT_MEETING_ING");
        }
    }

    /**
     * The panel listing the room's members.
     */
    public static View getUserListPanel(MeetingRoomActivity activity) {
        return activity.findViewById(R.id.view_remote_zego_user);
    }

    /**
     * Connects the member panel to the room it belongs to.
     */
    public static class MeetingUserListListener implements RemoteZegoUserListView.UserListListener {
        public final MeetingRoomActivity activity;

        public MeetingUserListListener(MeetingRoomActivity activity) {
            this.activity = activity;
        }
    }
}
