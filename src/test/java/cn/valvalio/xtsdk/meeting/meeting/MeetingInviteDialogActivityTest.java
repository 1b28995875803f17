/*
 * Drives the meeting-invitation flow end to end under Robolectric. Each test signs a user in with
 * meetings enabled through MeetingMainActivityTest.signInWithMeetings and waits until the IM
 * client reports that user. It then has the test backend send a request as another account and
 * watches which activities or notifications the application produces. awaitStarted pops the
 * application's queue of started intents, so each intent is seen once and unrelated ones are
 * discarded. The @After method logs out of the meeting SDK, switches meetings off and deletes
 * stored login records, so each test starts signed out.
 */
package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import cn.valvalio.xtsdk.core.utils.ScreenKeeper;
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
 * An invitation to a running meeting reaches the invited user's IM client; the receiver opens the
 * ringing invitation with the meeting and its host, and accepting it enters the room.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingInviteDialogActivityTest {

    /**
     * JUnit runs this after every test, including failed ones, so meeting SDK state and the login
     * database never carry into the next test.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The next started activity of the given class, skipping others. */
    public static Intent awaitStarted(Class<?> activity) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda hand the matching intent back, because a lambda may
        // only capture effectively final locals.
        Intent[] found = new Intent[1];
        // Each pass drains every intent queued so far, so activities of other classes started in
        // between are consumed and never looked at again.
        SignIn.await(() -> {
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                // Matching is by fully qualified class name of the intent's component.
                if (activity.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        // If SignIn.await gives up without a match, found[0] is still null and null is returned;
        // invitationToAMeetingNotStartedDoesNotRing depends on that.
        return found[0];
    }

    @Test
    public void invitationRingsAndAcceptingEntersTheRoom() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        // The test waits for the IM user id to switch to the invited account, since the IM client
        // only hears of messages sent after it is connected.
        assertTrue(SignIn.await(() -> "lisi".equals(ChatManager.Instance().getUserId())));

        // zhangsan, in his running meeting, invites lisi
        assertEquals("0", TestApp.backend.xtsdkRequest("zhangsan", "meeting/invite",
                "{\"id\":\"200003\",\"userList\":[{\"nickName\":\"lisi\"}]}"));
        // The invitation starts the dialog activity without any tap; its intent carries the
        // meeting id under meeting_invite_id.
        Intent ring = awaitStarted(MeetingInviteDialogActivity.class);
        assertEquals("200003", ring.getStringExtra("meeting_invite_id"));

        // Built from the captured intent, so the activity sees the same extras the app gave it.
        MeetingInviteDialogActivity invite = Robolectric.buildActivity(MeetingInviteDialogActivity.class, ring).setup().get();
        TextView holder = invite.findViewById(R.id.invite_meeting_holder);
        // The host label fills in only after the meeting's detail arrives, so the test waits for
        // non-empty text before comparing.
        assertTrue(SignIn.await(() -> holder.getText().length() > 0));
        assertEquals("主持人：张三", Screen.text(holder));
        assertEquals("安全生产调度会", Screen.text(invite.findViewById(R.id.invite_meeting_title)));

        Screen.tap(invite.findViewById(R.id.invite_accept));
        // Accepting must start the room with the meeting id as room_id, the room number as room_no
        // and meeting_invited set, and must finish the dialog.
        Intent room = awaitStarted(ZeGoMeetingActivity.class);
        assertEquals("200003", room.getStringExtra("room_id"));
        assertEquals("520003", room.getStringExtra("room_no"));
        assertTrue(room.getBooleanExtra("meeting_invited", false));
        assertTrue(invite.isFinishing());
    }

    @Test
    public void refusingPermissionsOnAcceptLeavesNoCallGoing() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        assertTrue(SignIn.await(() -> "lisi".equals(ChatManager.Instance().getUserId())));
        assertEquals("0", TestApp.backend.xtsdkRequest("zhangsan", "meeting/invite",
                "{\"id\":\"200003\",\"userList\":[{\"nickName\":\"lisi\"}]}"));
        ActivityController<MeetingInviteDialogActivity> screen = Robolectric.buildActivity(MeetingInviteDialogActivity.class,
                awaitStarted(MeetingInviteDialogActivity.class)).setup();
        MeetingInviteDialogActivity invite = screen.get();
        TextView holder = invite.findViewById(R.id.invite_meeting_holder);
        assertTrue(SignIn.await(() -> holder.getText().length() > 0));

        // the camera is refused in the system's permission dialog
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Screen.tap(invite.findViewById(R.id.invite_accept));
        ShadowActivity.PermissionsRequest asked = shadowOf(invite).getLastRequestedPermission();
        // Builds one PERMISSION_DENIED per requested permission, in the same order, and delivers
        // it with the activity's own request code, as the system dialog would.
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        invite.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        // Runs posted main-thread work so anything the refusal schedules, such as finishing, is
        // done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(invite.isFinishing());
        // Tearing the activity down runs its pause, stop and destroy callbacks; after that
        // ScreenKeeper must report no call in progress.
        screen.pause().stop().destroy();
        assertFalse(ScreenKeeper.isInCall());
    }

    @Test
    public void invitationToAMeetingNotStartedDoesNotRing() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        assertTrue(SignIn.await(() -> "lisi".equals(ChatManager.Instance().getUserId())));

        // Wang Wu invites lisi to his booked meeting before opening it
        assertEquals("0", TestApp.backend.xtsdkRequest("wangwu", "meeting/invite",
                "{\"id\":\"200001\",\"userList\":[{\"nickName\":\"lisi\"}]}"));
        // The booked meeting has not started, so no ring activity may start and awaitStarted
        // returns null once its wait runs out.
        assertEquals(null, awaitStarted(MeetingInviteDialogActivity.class));

        // an invitation to a running meeting still rings
        assertEquals("0", TestApp.backend.xtsdkRequest("zhangsan", "meeting/invite",
                "{\"id\":\"200003\",\"userList\":[{\"nickName\":\"lisi\"}]}"));
        // Without this second ring, the null above could also mean that invitations never arrive
        // at all.
        assertEquals("200003", awaitStarted(MeetingInviteDialogActivity.class).getStringExtra("meeting_invite_id"));
    }

    @Test
    public void meetingMessageIsShownAsANotification() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        assertTrue(SignIn.await(() -> "lisi".equals(ChatManager.Instance().getUserId())));
        // zhangsan's meeting message (10012) to lisi
        assertEquals("0", TestApp.backend.xtsdkRequest("zhangsan", "im/send",
                "{\"to\":\"lisi\",\"type\":\"10012\",\"content\":\"{\\\"i\\\":\\\"200003\\\"}\"}"));
        NotificationManager notices = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // This message raises a notification, not an activity; the test waits for the shadow
        // NotificationManager to hold one, then checks its EXTRA_TEXT.
        assertTrue(SignIn.await(() -> !shadowOf(notices).getAllNotifications().isEmpty()));
        assertEquals("您有一个会议邀请", shadowOf(notices).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }
}
