/*
 * Robolectric tests of the meeting flow against the test backend. signInWithMeetings switches
 * meetings on, initialises the shared VideoMeetingManager, grants camera, audio and storage
 * permissions, then signs in on the main screen and waits until the meeting login has set a token.
 * Each test then calls a manager method that starts a JoinMeetingActivity, and enter() drives that
 * screen to the room intent. recentChat and pick prepare and drive the contact picker for
 * invitations. The @After method resets the shared manager, the meeting switch and the stored
 * login, so every test starts signed out with meetings off.
 */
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

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.FutureTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.core.AppHolder;
import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.JoinMeetingActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import cn.valvalio.xtsdk.meeting.meeting.ZeGoMeetingActivity;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.activity.SelectUserForMeetingActivity;
import com.zj.mobile.message.activity.choose.ChooseContactsActivity;
import com.zj.mobile.message.activity.choose.ChooseContactsActivityTest;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentMessageSimbestBinding;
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
        // VideoMeetingManager.INSTANCE and the IMInitialize switch are singletons, so both are
        // reset here for the next test.
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        // Removes the saved login rows, so the next SignIn starts without a remembered user.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Opens the meeting screen the entry started, taps enter and returns the intent of the room it starts. */
    private static Intent enter(Intent page, String meetingId) throws InterruptedException {
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class, page).setup().get();
        // With null the ID field is left as the screen fills it, which is the create path; a
        // non-null ID joins that meeting.
        if (meetingId != null) {
            Screen.type(join.findViewById(R.id.et_msg), meetingId);
        }
        Screen.tap(join.findViewById(R.id.tv_enter));
        // A one-element array lets the lambda store the intent. getNextStartedActivity hands each
        // started intent out only once, so the poll has to keep the one it gets.
        Intent[] room = new Intent[1];
        // The result of await is ignored. If no room starts, room[0] stays null and enter returns
        // null, which the unknown-ID test relies on.
        SignIn.await(() -> (room[0] = shadowOf(join).getNextStartedActivity()) != null);
        return room[0];
    }

    /** Main screen after the login with meetings switched on, once the meeting server login is done. */
    private static MainActivity signInWithMeetings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The app keeps meetings switched off; a host that offers them turns them on before IM starts.
        IMInitialize.getInstance().setOpenMeeting(true);
        // Called after the switch is set and before the main screen is built, so the sign-in below
        // also logs in to the meeting server.
        VideoMeetingManager.INSTANCE.init(app, "");
        // The permissions are granted before the main screen is built, so the meeting calls the
        // tests make later find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup().get();
        // The meeting server login finishes asynchronously; it counts as done once AppHolder holds
        // a non-empty token.
        assertTrue(SignIn.await(() -> !AppHolder.getInstance().getToken().isEmpty()));
        return main;
    }

    /** Puts a recent chat with this person among the signed-in user's messages (the contact picker lists them). */
    public static void recentChat(String phone, String name) throws Exception {
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // currentUser is only set after the IM login, and the row below needs it as its owner, so
        // the method polls first.
        assertTrue(SignIn.await(() -> repository.currentUser != null));
        // The insert runs on the app's own executor. get() blocks until it has finished and
        // rethrows any failure wrapped in an ExecutionException.
        FutureTask<Void> chat = new FutureTask<>(() -> {
            MessageList c = new MessageList();
            // The phone number is part of the ID, so each contact gets its own conversation row.
            c.setConversationId("meeting-test-" + phone);
            c.setUserID(repository.currentUser);
            c.setReceiver(phone);
            c.setChatName(name);
            c.setChatType(1);
            repository.getMessageListDao().insertMessages(c);
        }, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(chat);
        chat.get();
    }

    /** The people picker a meeting screen opened (SelectUserForMeetingActivity): picks this person and confirms. */
    public static void pick(String name) throws Exception {
        // awaitStarted waits for the intent that launched the people picker, and the picker is
        // built from that intent.
        SelectUserForMeetingActivity select = Robolectric.buildActivity(SelectUserForMeetingActivity.class,
                MeetingInviteDialogActivityTest.awaitStarted(SelectUserForMeetingActivity.class)).setup().get();
        // On setup the picker starts ChooseContactsActivity for a result. Its request is kept, and
        // the queue is cleared so later checks of started activities do not see it.
        ShadowActivity.IntentForResult pick = shadowOf(select).getNextStartedActivityForResult();
        shadowOf(select).clearNextStartedActivities();
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick.intent).setup().get();
        RecyclerView list = chooser.findViewById(com.zj.mobile.message.R.id.select_forward_recyclerview);
        // The chooser fills its list asynchronously, so the method polls until a row with this
        // name exists.
        assertTrue(SignIn.await(() -> ChooseContactsActivityTest.row(list, name) != null));
        // Fixed one-second pauses come before and after the row tap.
        Thread.sleep(1000);
        Screen.tap(ChooseContactsActivityTest.row(list, name));
        Thread.sleep(1000);
        Screen.tap(chooser.findViewById(com.zj.mobile.message.R.id.tv_confirm));
        // Confirming finishes the chooser; only then are its result code and data final.
        assertTrue(SignIn.await(chooser::isFinishing));
        // Robolectric does not deliver activity results on its own, so the chooser's result is
        // handed back to the picker by hand.
        shadowOf(select).receiveResult(pick.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    @Test
    public void createdMeetingOpensItsRoomAndCanBeJoinedByItsId() throws Exception {
        MainActivity main = signInWithMeetings();

        // With null the manager opens the join screen in create mode. Entering with no ID must
        // start ZeGoMeetingActivity with create_room set and a theme that names the signed-in user
        // as creator.
        VideoMeetingManager.INSTANCE.checkPermissionAndInviteUsers(main, null);
        Intent room = enter(shadowOf(main).getNextStartedActivity(), null);
        assertNotNull(room);
        assertEquals(ZeGoMeetingActivity.class.getName(), room.getComponent().getClassName());
        assertTrue(room.getBooleanExtra("create_room", false));
        assertEquals("张三创建的会议", room.getStringExtra("meeting_theme"));
        // The room ID of the new meeting is kept, so the second join can type it.
        String meetingId = room.getStringExtra("room_id");

        // On the join path, typing the kept ID must open the same room (same room_id and room_no)
        // with create_room false.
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
        // The ID is not known to the backend, so no room starts, enter returns null once its poll
        // gives up, and a "meeting not found" toast is shown.
        assertNull(enter(shadowOf(main).getNextStartedActivity(), "999999999"));
        assertEquals("获取会议失败，会议不存在", ShadowToast.getTextOfLatestToast());
    }
    @Test
    public void aColleaguePickedForAVideoMeetingIsInvitedToIt() throws Exception {
        MainActivity main = signInWithMeetings();
        recentChat("13800000002", "李四");

        // The bar's 消息 item, then the message tab's add menu: 发起视频会议.
        ViewPager pager = main.findViewById(moa.simbest.ha.chinamobile.com.maip.R.id.content_main);
        // Taps the bottom bar's message item. The message tab is page 3 of the pager adapter, and
        // its view exists only after it has been created.
        Screen.tap(main.findViewById(moa.simbest.ha.chinamobile.com.maip.R.id.rbMsg));
        Fragment tab = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        assertTrue(SignIn.await(() -> tab.getView() != null));
        // The tab's right shortcut icon opens the add menu as a dialog; the video meeting item is
        // tapped in that dialog.
        Screen.tap(((FragmentMessageSimbestBinding) DataBindingUtil.getBinding(tab.getView())).ivShortcutRight);
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(moa.simbest.ha.chinamobile.com.maip.R.id.ll_video_meeting));
        // The contact picker: Li Si, confirmed.
        pick("李四");

        // The meeting screen creates the meeting with him: its room opens and the invitation rings on Li Si's phone.
        Intent room = enter(MeetingInviteDialogActivityTest.awaitStarted(JoinMeetingActivity.class), null);
        assertEquals(ZeGoMeetingActivity.class.getName(), room.getComponent().getClassName());
        // The invitation reaches lisi's inbox with its payload as a JSON string inside the
        // message, so its quotes appear backslash-escaped. For a room_id of 123, the check looks
        // for \"i\":\"123\".
        assertTrue(SignIn.await(() -> TestApp.backend.xtsdkInbox("lisi").toString()
                .contains("\\\"i\\\":\\\"" + room.getStringExtra("room_id") + "\\\"")));
    }

    @Test
    public void signingInAgainKeepsTheMeetingImUser() throws Exception {
        // Signs in, logs out of meetings and signs in again; the second login must still leave
        // "zhangsan" as InfoCache's UI name.
        signInWithMeetings();
        VideoMeetingManager.INSTANCE.logout();
        signInWithMeetings();
        // the IM user the meeting screens and the reconnects take
        assertTrue(SignIn.await(() -> "zhangsan".equals(InfoCache.getInstance().getUiName())));
    }
}
