package com.zj.mobile.message.videomeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.JoinMeetingActivity;
import cn.valvalio.xtsdk.meeting.meeting.ZeGoMeetingActivity;
import com.zj.mobile.init.IMInitialize;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * With meetings switched on, the login on the main screen also logs in to the meeting (xtsdk) server; a meeting
 * created on the meeting screen opens its room, and the meeting can then be joined by its ID.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoMeetingManagerTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Opens the meeting screen the entry started, taps enter and returns the intent of the room it starts. */
    private static Intent enter(Intent page, String meetingId) throws InterruptedException {
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class, page).setup().get();
        if (meetingId != null) {
            ((EditText) join.findViewById(R.id.et_msg)).setText(meetingId);
        }
        join.findViewById(R.id.tv_enter).performClick();
        Intent[] room = new Intent[1];
        SignIn.await(() -> (room[0] = shadowOf(join).getNextStartedActivity()) != null);
        return room[0];
    }

    /** Main screen after the login with meetings switched on, once the meeting server login is done. */
    private static MainActivity signInWithMeetings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app keeps meetings switched off; a host that offers them turns them on before IM starts.
        IMInitialize.getInstance().setOpenMeeting(true);
        VideoMeetingManager.INSTANCE.init(app, "");
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup().get();
        assertTrue(SignIn.await(() -> !AppHolder.getInstance().getToken().isEmpty()));
        return main;
    }

    @Test
    public void createdMeetingOpensItsRoomAndCanBeJoinedByItsId() throws Exception {
        MainActivity main = signInWithMeetings();

        VideoMeetingManager.INSTANCE.checkPermissionAndInviteUsers(main, null);
        Intent room = enter(shadowOf(main).getNextStartedActivity(), null);
        assertNotNull(room);
        assertEquals(ZeGoMeetingActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("create_room", false));
        assertEquals("张三创建的会议", room.getStringExtra("meeting_theme"));
        String meetingId = room.getStringExtra("room_id");

        VideoMeetingManager.INSTANCE.checkPermissionAndAddMeeting(main);
        Intent joined = enter(shadowOf(main).getNextStartedActivity(), meetingId);
        assertNotNull(joined);
        assertFalse(joined.getBooleanExtra("create_room", true));
        assertEquals(meetingId, joined.getStringExtra("room_id"));
        assertEquals(room.getStringExtra("room_no"), joined.getStringExtra("room_no"));
    }

    @Test
    public void joiningAnUnknownMeetingIdOpensNoRoom() throws Exception {
        MainActivity main = signInWithMeetings();
        VideoMeetingManager.INSTANCE.checkPermissionAndAddMeeting(main);
        assertNull(enter(shadowOf(main).getNextStartedActivity(), "999999999"));
        assertEquals("获取会议失败，会议不存在", ShadowToast.getTextOfLatestToast());
    }
}
