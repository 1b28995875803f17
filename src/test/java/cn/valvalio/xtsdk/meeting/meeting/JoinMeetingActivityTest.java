package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.meeting.R;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * "Create" on the meeting hub opens the meeting screen in create mode; entering opens the room,
 * which (once screen capture is allowed) joins the video room with the user's own tile; the host
 * ends the meeting from the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class JoinMeetingActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    static WorkflowInfo detail(String meetingId) throws InterruptedException {
        WorkflowInfo[] got = new WorkflowInfo[1];
        ChatApi.getMeetingDetail(meetingId, new ResultCallback<WorkflowInfo>() {
            @Override
            public void onSuccess(WorkflowInfo info) {
                got[0] = info;
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        assertTrue(SignIn.await(() -> got[0] != null));
        return got[0];
    }

    @Test
    public void createdMeetingRunsInItsRoomUntilTheHostEndsIt() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        MeetingMainActivity hub = Robolectric.buildActivity(MeetingMainActivity.class).setup().get();
        hub.findViewById(R.id.ll_meeting_create).performClick();
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(JoinMeetingActivity.class.getName(), page.getComponent().getClassName());

        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class, page).setup().get();
        join.findViewById(R.id.tv_enter).performClick();
        Intent[] started = new Intent[1];
        assertTrue(SignIn.await(() -> (started[0] = shadowOf(join).getNextStartedActivity()) != null));
        String meetingId = started[0].getStringExtra("room_id");

        ActivityController<ZeGoMeetingActivity> controller = Robolectric.buildActivity(ZeGoMeetingActivity.class, started[0]).setup();
        ZeGoMeetingActivity room = controller.get();
        Intent capture = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // the grid holds the user's own tile
        RecyclerView grid = room.findViewById(R.id.rv_list_zego);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals("李四", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(1, detail(meetingId).getVersion());

        // the creator is the host: the exit dialog offers to end the meeting
        assertTrue(SignIn.await(() -> {
            room.onBackPressed();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        ShadowDialog.getLatestDialog().findViewById(R.id.end_meeting).performClick();
        assertTrue(SignIn.await(room::isFinishing));
        assertEquals(2, detail(meetingId).getVersion());
    }
}
