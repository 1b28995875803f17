package cn.valvalio.xtsdk.meeting.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.meeting.R;
import cn.wildfirechat.remote.ChatManager;
import cn.valvalio.xtsdk.meeting.meeting.notification.ShareNotifier;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import com.zj.mobile.message.videomeeting.VideoMeetingManagerTest;
import im.zego.zegoexpress.ZegoExpressEngine;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;

/**
 * In a meeting the user opened, the mute button switches the microphone off and on again and
 * says what a tap will do next; the share button starts and stops sharing the screen; a member
 * whose stream comes in shows by name in the grid and the member list, and goes from the open list
 * when he leaves; in a host-mode meeting the host gives the word to a member who asks for it, hands
 * the meeting to a member and closes a member's screen share.
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingRoomActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Opens a new meeting from the meeting hub, with the join screen's choices tapped first (host mode, microphone,
     * camera), and answers the room's screen-capture request with grant.
     */
    private static ZeGoMeetingActivity openMeeting(Intent grant, int... choices) throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        MeetingMainActivity hub = Robolectric.buildActivity(MeetingMainActivity.class).setup().get();
        Screen.tap(hub.findViewById(R.id.ll_meeting_create));
        JoinMeetingActivity join = Robolectric.buildActivity(JoinMeetingActivity.class, shadowOf(hub).getNextStartedActivity()).setup().get();
        for (int choice : choices) {
            Screen.tap(join.findViewById(choice));
        }
        Screen.tap(join.findViewById(R.id.tv_enter));
        Intent[] started = new Intent[1];
        assertTrue(SignIn.await(() -> (started[0] = shadowOf(join).getNextStartedActivity()) != null));
        ZeGoMeetingActivity room = Robolectric.buildActivity(ZeGoMeetingActivity.class, started[0]).setup().get();
        Intent capture = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(capture, Activity.RESULT_OK, grant);
        return room;
    }

    @Test
    public void muteButtonSwitchesTheMicrophone() throws Exception {
        ZeGoMeetingActivity room = openMeeting(new Intent());

        // once the meeting's detail is in (it names the host), the user counts as its host: the exit dialog offers to end it
        java.lang.reflect.Field host = MeetingRoomActivity.class.getDeclaredField("hostUserId");
        host.setAccessible(true);
        assertTrue(SignIn.await(() -> {
            try {
                return host.getInt(room) != -1;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }));
        room.onBackPressed();
        Screen.shown(ShadowDialog.getLatestDialog().findViewById(R.id.end_meeting));
        Screen.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));

        TextView mute = room.findViewById(R.id.mute_audio_zego);
        ZegoExpressEngine engine = ZegoExpressEngine.getEngine();
        boolean mutedAtStart = engine.isMicrophoneMuted();
        assertEquals(mutedAtStart ? "取消静音" : "静音", Screen.text(mute));
        Screen.tap(mute);
        assertEquals(!mutedAtStart, engine.isMicrophoneMuted());
        assertEquals(mutedAtStart ? "静音" : "取消静音", Screen.text(mute));
        Screen.tap(mute);
        assertEquals(mutedAtStart, engine.isMicrophoneMuted());
        assertEquals(mutedAtStart ? "取消静音" : "静音", Screen.text(mute));
    }

    @Test
    public void memberListInvitesAColleague() throws Exception {
        ZeGoMeetingActivity room = openMeeting(new Intent());
        VideoMeetingManagerTest.recentChat("13800000001", "张三");
        // the member list: the user alone, with the invite entry
        Screen.tap(room.findViewById(R.id.control_zego));
        View panel = ZeGoMeetingActivity.getUserListPanel(room);
        assertEquals("会议控制(1)", Screen.text(panel.findViewById(R.id.main_title)));
        Screen.shown(Screen.find(panel, "李四(我)"));
        Screen.tap(panel.findViewById(R.id.tv_invite));

        // Zhang San picked: he is added and the invitation rings on his phone
        VideoMeetingManagerTest.pick("张三");
        assertTrue(SignIn.await(() -> TestApp.backend.xtsdkInbox("zhangsan").toString()
                .contains("\\\"i\\\":\\\"" + room.getMeetingId() + "\\\"")));
    }

    @Test
    public void memberWhoseStreamComesInShowsInTheGridAndTheMemberList() throws Exception {
        ZeGoMeetingActivity room = openMeeting(new Intent());
        // Zhao Liu joins from his phone: its engine publishes his stream (his user id) in the room
        TestApp.backend.publishVideo(room.getRoomNo(), "1004", "1004", "赵六");
        View grid = room.findViewById(R.id.rv_list_zego);
        assertTrue(SignIn.await(() -> Screen.shown(Screen.find(grid, "赵六")) != null));
        assertEquals("共2人参与会议", Screen.text(room.findViewById(R.id.tv_meeting_nums)));
        Screen.tap(room.findViewById(R.id.control_zego));
        View panel = ZeGoMeetingActivity.getUserListPanel(room);
        assertEquals("会议控制(2)", Screen.text(panel.findViewById(R.id.main_title)));
        Screen.shown(Screen.find(panel, "赵六"));
    }

    @Test
    public void memberWhoLeavesGoesFromTheOpenMemberList() throws Exception {
        ZeGoMeetingActivity room = openMeeting(new Intent());
        zhaoLiuJoins(room);
        memberRow(room, "赵六");
        View panel = ZeGoMeetingActivity.getUserListPanel(room);

        // he leaves: his phone's engine stops publishing his stream
        TestApp.backend.stopVideo(room.getRoomNo(), "1004");
        TextView title = panel.findViewById(R.id.main_title);
        assertTrue(SignIn.await(() -> "会议控制(1)".equals(Screen.text(title))));
        assertNull(Screen.find(panel, "赵六"));
    }

    @Test
    public void hostHandsTheMeetingToAMember() throws Exception {
        ZeGoMeetingActivity room = openMeeting(new Intent(), R.id.consMeetingMode);
        View raiseHand = room.findViewById(R.id.ivRaiseHand);
        assertTrue(SignIn.await(() -> Screen.shown(raiseHand) != null));
        assertTrue(SignIn.await(() -> "lisi".equals(ChatManager.Instance().getUserId())));
        String meeting = zhaoLiuJoins(room);

        // the host's menu on his row hands him the meeting: the room no longer takes Li Si as its host
        Screen.tap(memberRow(room, "赵六").findViewById(R.id.ivMenu));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "转让主持人");
        assertTrue(SignIn.await(() -> !raiseHand.isShown()));
        // the server takes him as the host: he mutes everyone, and Li Si's room is told she may not speak
        assertEquals("0", TestApp.backend.xtsdkRequest("zhaoliu", "meeting/mute-all", meeting));
        assertTrue(SignIn.await(() -> "您已被主持人禁止发言".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void hostClosesAMembersScreenShare() throws Exception {
        ZeGoMeetingActivity room = openMeeting(new Intent(), R.id.consMeetingMode);
        assertTrue(SignIn.await(() -> Screen.shown(room.findViewById(R.id.ivRaiseHand)) != null));
        // Zhao Liu shares his screen: his phone's engine publishes the share stream
        zhaoLiuJoins(room);
        assertEquals("0", TestApp.backend.xtsdkRequest("zhaoliu", "meeting/share", "{\"id\":\"" + room.getMeetingId() + "\",\"opt\":\"1\"}"));
        TestApp.backend.publishVideo(room.getRoomNo(), "1004_s", "1004", "赵六");

        Screen.tap(memberRow(room, "赵六的屏幕").findViewById(R.id.ivMenu));
        Screen.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭屏幕共享");
        // his phone is told (MeetingOperateMessageContent "4")
        assertTrue(SignIn.await(() -> TestApp.backend.xtsdkInbox("zhaoliu").toString().contains("\\\"t\\\":\\\"4\\\"")));
    }

    /** Zhao Liu enters the room from his phone, whose engine publishes his stream; the meeting as his requests name it. */
    private static String zhaoLiuJoins(ZeGoMeetingActivity room) {
        String meeting = "{\"id\":\"" + room.getMeetingId() + "\",\"type\":\"1\",\"sysuserid\":\"1004\"}";
        assertEquals("0", TestApp.backend.xtsdkRequest("zhaoliu", "meeting/room/enter", meeting));
        TestApp.backend.publishVideo(room.getRoomNo(), "1004", "1004", "赵六");
        return meeting;
    }

    /** Opens the member list once the member's tile shows in the grid; the member's row in it. */
    private static View memberRow(ZeGoMeetingActivity room, String name) throws InterruptedException {
        View grid = room.findViewById(R.id.rv_list_zego);
        assertTrue(SignIn.await(() -> Screen.shown(Screen.find(grid, name)) != null));
        Screen.tap(room.findViewById(R.id.control_zego));
        TextView[] row = new TextView[1];
        assertTrue(SignIn.await(() -> Screen.shown(row[0] = Screen.find(ZeGoMeetingActivity.getUserListPanel(room), name)) != null));
        return (View) row[0].getParent();
    }

    @Test
    public void microphoneAndCameraChosenOnTheJoinScreenHoldInTheRoom() throws Exception {
        // the join screen starts with the microphone on and the camera off: both are switched
        ZeGoMeetingActivity room = openMeeting(new Intent(), R.id.ib_mic, R.id.ib_camera);
        assertEquals("取消静音", Screen.text(room.findViewById(R.id.mute_audio_zego)));
        assertEquals("关闭视频", Screen.text(room.findViewById(R.id.mute_video_zego)));
    }

    @Test
    public void hostGivesTheWordToAMemberWhoAsksForIt() throws Exception {
        ZeGoMeetingActivity room = openMeeting(new Intent(), R.id.consMeetingMode);
        View raiseHand = room.findViewById(R.id.ivRaiseHand);
        assertTrue(SignIn.await(() -> Screen.shown(raiseHand) != null));
        // the host's IM client is connected (it hears of messages sent from then on); Zhao Liu joins from his phone and asks to speak
        assertTrue(SignIn.await(() -> "lisi".equals(ChatManager.Instance().getUserId())));
        String meeting = "{\"id\":\"" + room.getMeetingId() + "\",\"type\":\"1\",\"sysuserid\":\"1004\"}";
        assertEquals("0", TestApp.backend.xtsdkRequest("zhaoliu", "meeting/room/enter", meeting));
        assertEquals("0", TestApp.backend.xtsdkRequest("zhaoliu", "meeting/speak/apply", meeting));
        TextView waiting = room.findViewById(R.id.rvRaiseHandNum);
        assertTrue(SignIn.await(() -> "1".equals(Screen.text(waiting))));

        // the host opens the raised hands and gives him the word: his phone is told (MeetingOperateMessageContent "2")
        Screen.tap(raiseHand);
        AlertDialog hands = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(SignIn.await(() -> Screen.shown(Screen.find(hands.getListView(), "赵六")) != null));
        Approve.tapItem(hands.getListView(), 0);
        assertTrue(SignIn.await(() -> TestApp.backend.xtsdkInbox("zhaoliu").toString().contains("\\\"t\\\":\\\"2\\\"")));
        assertTrue(SignIn.await(() -> !waiting.isShown()));
    }

    @Test
    public void shareButtonSharesTheScreen() throws Exception {
        // the system's grant carries the projection's binder; this one accepts every call
        Bundle projection = new Bundle();
        projection.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                if (reply != null) {
                    reply.writeNoException();
                }
                return true;
            }
        });
        ZeGoMeetingActivity room = openMeeting(new Intent().putExtras(projection));
        TextView share = room.findViewById(R.id.share_zego);
        NotificationManager notifications = room.getSystemService(NotificationManager.class);
        // the engine starts the room's screen capturer, which mirrors the screen into a virtual display
        BooleanSupplier mirrored = () -> Arrays.stream(room.getSystemService(DisplayManager.class).getDisplays())
                .anyMatch(d -> "xt-meeting-share".equals(d.getName()));

        Screen.tap(share);
        assertTrue(SignIn.await(() -> "取消共享".contentEquals(share.getText())));
        assertEquals("取消共享", Screen.text(share));
        assertEquals("已开启屏幕共享！", ShadowToast.getTextOfLatestToast());
        assertNotNull(shadowOf(notifications).getNotification(ShareNotifier.NOTIFICATION_ID));
        assertTrue(mirrored.getAsBoolean());

        Screen.tap(share);
        assertTrue(SignIn.await(() -> "共享屏幕".contentEquals(share.getText())));
        assertEquals("共享屏幕", Screen.text(share));
        assertNull(shadowOf(notifications).getNotification(ShareNotifier.NOTIFICATION_ID));
        assertTrue(SignIn.await(() -> !mirrored.getAsBoolean()));
    }
}
