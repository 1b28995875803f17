/*
 * Checks that joining a running meeting from a PC ends the phone's part in it. The user signs in,
 * opens the meeting's detail directly, joins once the button shows the meeting in progress, and
 * answers the room's screen-capture request with an empty RESULT_OK. The backend then reports the
 * same account entering from a pc terminal. After that the phone's room must be finishing and
 * PcJoinMeetingActivity must start, and confirming that notice closes it too.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valvalio.xtsdk.meeting.R;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * A user in a running meeting, joined from its detail, who joins it again from the PC: the phone's
 * room closes and tells the user the meeting went on on the PC.
 */
@RunWith(RobolectricTestRunner.class)
public class PcJoinMeetingActivityTest {

    /**
     * Runs after each test, failed or not, so the next test starts signed out with meetings off.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void joiningFromThePcMovesTheMeetingOffThePhone() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        assertTrue(SignIn.await(() -> "lisi".equals(ChatManager.Instance().getUserId())));
        // the detail of the meeting as the hub opens it (MeetingDetailActivity.start)
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MeetingDetailActivity.class).putExtra("meeting_id", "200004");
        MeetingDetailActivity detail = Robolectric.buildActivity(MeetingDetailActivity.class, open).setup().get();
        Button join = detail.findViewById(R.id.btn_to_meeting);
        // The button text changes only once the detail has loaded, so this wait also covers the
        // detail request.
        assertTrue(SignIn.await(() -> "进行中".equals(Screen.text(join))));
        Screen.tap(join);
        Intent entered = MeetingInviteDialogActivityTest.awaitStarted(ZeGoMeetingActivity.class);
        assertNotNull(entered);
        ZeGoMeetingActivity room = Robolectric.buildActivity(ZeGoMeetingActivity.class, entered).setup().get();
        // The room asks for a result as it starts; an OK answer with an empty intent lets it go on
        // into the meeting.
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());

        // lisi's PC enters the same meeting
        assertEquals("0", TestApp.backend.xtsdkRequest("lisi", "meeting/room/enter", "{\"id\":\"200004\",\"type\":\"1\",\"terminal\":\"pc\"}"));
        Intent notice = MeetingInviteDialogActivityTest.awaitStarted(PcJoinMeetingActivity.class);
        assertNotNull(notice);
        assertTrue(room.isFinishing());

        PcJoinMeetingActivity pc = Robolectric.buildActivity(PcJoinMeetingActivity.class, notice).setup().get();
        Screen.tap(pc.findViewById(R.id.btSure));
        assertTrue(pc.isFinishing());
    }
}
