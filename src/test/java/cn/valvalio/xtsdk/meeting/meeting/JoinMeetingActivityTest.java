/*
 * Covers the meeting hub's create and join paths through to the video room, and provides the
 * detail helper that the booking test also uses. In the create path, the meeting id is read from
 * the room Intent, the room's request for a result is answered, and the host ends the meeting from
 * the exit dialog. The server's detail version is read before and after ending. In the join path,
 * a password booking is first written straight to the test backend. The test then looks up its
 * room code, and the second account enters that code and the password to get the room Intent with
 * the booked title and mode.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.valvalio.xtsdk.core.bean.MeetingListBean;
import cn.valvalio.xtsdk.core.bean.WorkflowInfo;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.meeting.R;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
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

    /**
     * Fetches a meeting's detail by id and blocks until the callback fills it. A failed request
     * leaves the slot null, and the wait's assertion then fails.
     */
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
        Screen.tap(hub.findViewById(R.id.ll_meeting_create));
        Intent page = shadowOf(hub).getNextStartedActivity();
        assertEquals(JoinMeetingActivity.class.getName(), page.getComponent().getClassName());

        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class, page).setup().get();
        Screen.tap(join.findViewById(R.id.tv_enter));
        Intent[] started = new Intent[1];
        // The assignment inside the lambda keeps each polled Intent, so once the wait ends
        // started[0] holds the first Intent that was started. Its room_id extra is the id that
        // detail takes.
        assertTrue(SignIn.await(() -> (started[0] = shadowOf(join).getNextStartedActivity()) != null));
        String meetingId = started[0].getStringExtra("room_id");

        ActivityController<ZeGoMeetingActivity> controller = Robolectric.buildActivity(ZeGoMeetingActivity.class, started[0]).setup();
        ZeGoMeetingActivity room = controller.get();
        // The room first starts an activity for a result; answering it with RESULT_OK lets the
        // room go on to show its tile grid.
        Intent capture = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(capture, Activity.RESULT_OK, new Intent());
        // the grid holds the user's own tile
        RecyclerView grid = Screen.shown(room.findViewById(R.id.rv_list_zego));
        assertEquals(1, grid.getAdapter().getItemCount());
        // (the own tile shows the user's avatar, not the name)
        Screen.shown(grid.getChildAt(0).findViewById(R.id.meeting_head_img));
        // Right after creation the detail version is 1; ending the meeting must raise it to 2, as
        // checked at the end.
        assertEquals(1, detail(meetingId).getVersion());

        // the creator is the host: the exit dialog offers to end the meeting
        assertTrue(SignIn.await(() -> {
            // Back is pressed on every poll until the latest dialog is present and showing; a null
            // latest dialog keeps the wait going.
            room.onBackPressed();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        }));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.end_meeting));
        assertTrue(SignIn.await(room::isFinishing));
        // The room finishing is not enough on its own; the server record must also have moved to
        // version 2.
        assertEquals(2, detail(meetingId).getVersion());
    }

    @Test
    public void passwordMeetingJoinedByItsNumberOpensAsBooked() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        // Zhang San booked a host-mode meeting with a password, Li Si among its people
        assertEquals("0", TestApp.backend.xtsdkRequest("zhangsan", "meeting/save",
                "{\"title\":\"项目评审会\",\"mod\":1,\"roomPwd\":\"1357\",\"userList\":[{\"openId\":\"lisi\"}]}"));
        String[] number = new String[1];
        ChatApi.getMeetingList(new ResultCallback<List<MeetingListBean>>() {
            @Override
            public void onSuccess(List<MeetingListBean> list) {
                for (MeetingListBean m : list) {
                    // Keeps the room code of the last meeting with that title and leaves the slot
                    // unchanged for others. The join field takes this code, not the meeting id.
                    number[0] = "项目评审会".equals(m.getTitle()) ? m.getRoomCode() : number[0];
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        assertTrue(SignIn.await(() -> number[0] != null));

        // Li Si joins by its number and gives the password
        MeetingMainActivity hub = Robolectric.buildActivity(MeetingMainActivity.class).setup().get();
        Screen.tap(hub.findViewById(R.id.ll_meeting_join));
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        Screen.type(join.findViewById(R.id.et_msg), number[0]);
        Screen.tap(join.findViewById(R.id.tv_enter));
        // A password booking makes the join screen show an alert whose custom view is the password
        // field; it appears asynchronously, so it is awaited.
        assertTrue(SignIn.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        Screen.type(Screen.shown((EditText) shadowOf(password).getView()), "1357");
        Screen.tap(password.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent[] started = new Intent[1];
        assertTrue(SignIn.await(() -> (started[0] = shadowOf(join).getNextStartedActivity()) != null));
        // the room opens as the meeting was booked: its title, in host mode
        assertEquals("项目评审会", started[0].getStringExtra("meeting_theme"));
        // meeting_model 1 mirrors mod 1 in the saved booking; 0 is the fallback when the extra is
        // absent, so a missing extra also fails.
        assertEquals(1, started[0].getIntExtra("meeting_model", 0));
    }
}
