/*
 * Exercises one-to-one video calls through ImZegoVoipActivity2, with TestApp.backend publishing
 * the other phone's stream and relaying its IM messages. Each test signs in one account with
 * meetings enabled and waits for that IM user id. Outgoing calls begin with
 * MeetingManager.startCall, and the test builds the call screen from the intent the main activity
 * queued; incoming calls come from IM messages sent as the other account. Call progress is read by
 * polling the VoipCallManager singleton's roomId, inRoom and extraInfo fields.
 */
package cn.valvalio.xtsdk.meeting.voip.zego;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.util.List;

import app.voip.VoipCallManager;
import cn.valvalio.xtsdk.core.bean.UserInfoBean;
import cn.valvalio.xtsdk.im.conversation.message.content.FinishCallMessageContent;
import cn.valvalio.xtsdk.meeting.MeetingManager;
import cn.valvalio.xtsdk.meeting.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.valvalio.xtsdk.meeting.voip.utils.VoipService;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * A video call to a colleague: the call screen takes the room the server gives the two, rings
 * with the call record in their chat, and is cancelled. A colleague's call rings on the same
 * screen, is accepted in the room of the invite and hung up.
 */
@RunWith(RobolectricTestRunner.class)
public class ImZegoVoipActivity2Test {

    /**
     * Runs after every test, pass or fail.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void callerRingsInTheServersRoomAndCancels() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // startCall only starts the activity; the test builds it from main's queued intent, and
        // visible() attaches its window so isShown checks on its views mean something.
        MeetingManager.getInstance().startCall(main, new UserInfoBean("lisi", "李四"), true, null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        ImZegoVoipActivity2 call = Robolectric.buildActivity(ImZegoVoipActivity2.class, intent).setup().visible().get();
        // The room id arrives from the server after the screen starts, so the test waits until
        // VoipCallManager holds it.
        assertTrue(SignIn.await(() -> "810001".equals(VoipCallManager.getInstance().roomId)));
        assertEquals("等待对方接通", Screen.text(call.findViewById(R.id.status)));
        assertEquals("取消", Screen.text(call.findViewById(R.id.tv_hangup)));
        // the caller has nothing to answer
        assertFalse(call.findViewById(R.id.iv_connect).isShown() || call.findViewById(R.id.tv_connect).isShown());
        // The last message in the single chat with the callee is the call record the caller
        // inserted; while ringing, its status and call type are both 0.
        List<Message> chat = ChatManager.Instance().getMessages(new Conversation(Conversation.ConversationType.Single, "lisi", 0), 0, true, 10, null);
        FinishCallMessageContent record = (FinishCallMessageContent) chat.get(chat.size() - 1).e;
        assertEquals(0, record.getStatus());
        assertEquals(0, record.getCallType());

        Screen.tap(call.findViewById(R.id.iv_hangup));
        // Both the finish and leaving the room are awaited, since either may complete after the
        // tap returns.
        assertTrue(SignIn.await(call::isFinishing));
        assertTrue(SignIn.await(() -> !VoipCallManager.getInstance().inRoom));
    }

    @Test
    public void callerIsConnectedOnceTheCalleeAnswers() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        MeetingManager.getInstance().startCall(main, new UserInfoBean("lisi", "李四"), true, null);
        ImZegoVoipActivity2 call = Robolectric.buildActivity(ImZegoVoipActivity2.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        assertTrue(SignIn.await(() -> "810001".equals(VoipCallManager.getInstance().roomId)));
        assertEquals("等待对方接通", Screen.text(call.findViewById(R.id.status)));

        // Li Si answers: his phone joins the room and publishes his stream (his user id)
        TestApp.backend.publishVideo("810001", "1002", "lisi");
        TextView hangUp = call.findViewById(R.id.tv_hangup);
        assertTrue(SignIn.await(() -> "挂断".equals(Screen.text(hangUp))));
        assertEquals("1002", VoipCallManager.getInstance().extraInfo);
        // the call runs past the invites' resends (no "no answer") and its timer counts
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertFalse(call.isFinishing());
        assertEquals("00:15", Screen.text(call.findViewById(R.id.voice_time)));
    }

    @Test
    public void minimisedCallComesBackFromItsNotificationWithThePeer() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        MeetingManager.getInstance().startCall(main, new UserInfoBean("lisi", "李四"), true, null);
        ImZegoVoipActivity2 call = Robolectric.buildActivity(ImZegoVoipActivity2.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        assertTrue(SignIn.await(() -> VoipCallManager.getInstance().inRoom));
        // Overlay drawing is allowed before minimising, which finishes the screen and starts
        // VoipService; Robolectric does not run started services, so the test creates and starts
        // it itself.
        ShadowSettings.setCanDrawOverlays(true);
        Screen.tap(call.findViewById(R.id.iv_change_min));
        assertTrue(call.isFinishing());
        Robolectric.buildService(VoipService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // The service's first notification carries a PendingIntent whose saved intent reopens the
        // call screen, which must show the peer's name again.
        Intent back = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
        ImZegoVoipActivity2 reopened = Robolectric.buildActivity(ImZegoVoipActivity2.class, back).setup().visible().get();
        assertTrue(SignIn.await(() -> "李四".equals(Screen.text(reopened.findViewById(R.id.name)))));
        Screen.tap(reopened.findViewById(R.id.iv_hangup));
        assertTrue(SignIn.await(reopened::isFinishing));
        assertTrue(SignIn.await(() -> !VoipCallManager.getInstance().inRoom));
    }

    @Test
    public void calleesPhoneGetsTheInviteThroughTheServerAndItsHangUpEndsTheCall() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        MeetingManager.getInstance().startCall(main, new UserInfoBean("lisi", "李四"), true, null);
        ImZegoVoipActivity2 call = Robolectric.buildActivity(ImZegoVoipActivity2.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        // Li Si's phone pulls the call record (1006) and the invite (1002) Zhang San's IM client sent
        JsonObject[] invite = new JsonObject[1];
        // Each pass scans the callee's whole inbox and keeps the last message of type 1002;
        // messages of other types, such as the call record, leave the earlier match in place.
        assertTrue(SignIn.await(() -> {
            for (JsonElement m : TestApp.backend.xtsdkInbox("lisi")) {
                invite[0] = m.getAsJsonObject().get("type").getAsInt() == 1002 ? m.getAsJsonObject() : invite[0];
            }
            return invite[0] != null;
        }));
        assertEquals("zhangsan", invite[0].get("from").getAsString());
        // The invite's data is JSON text in which c is the room and i is the uid of the caller's
        // call record.
        JSONObject content = new JSONObject(invite[0].get("data").getAsString());
        assertEquals("810001", content.getString("c"));
        // He hangs up: his phone sends status 2 (10011) for the call record the invite names
        JSONObject hangUp = new JSONObject().put("to", "zhangsan").put("type", 10011)
                .put("content", new JSONObject().put("d", content.getString("i")).put("s", 2).put("i", "2").put("a", 0).toString());
        assertEquals("0", TestApp.backend.xtsdkRequest("lisi", "im/send", hangUp.toString()));
        assertTrue(SignIn.await(call::isFinishing));
        // Looking the record up by the uid the invite carried checks the same message the caller
        // created, not just any call record.
        Message record = ChatManager.Instance().getMessageByUid(Long.parseLong(content.getString("i")));
        assertEquals(2, ((FinishCallMessageContent) record.e).getStatus());
    }

    @Test
    public void calleeIsRungAcceptsInTheInvitesRoomAndHangsUp() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // Li Si's phone invites Zhang San to a video call (1002: channel, his call record's uid, action 0 = video)
        JSONObject invite = new JSONObject().put("to", "zhangsan").put("type", 1002)
                .put("content", new JSONObject().put("c", "810001").put("i", "1765000000000001").put("a", 0).toString());
        assertEquals("0", TestApp.backend.xtsdkRequest("lisi", "im/send", invite.toString()));
        Intent[] ring = new Intent[1];
        // Each pass pops one started intent and keeps the first one for the call screen; intents
        // without a component, or of other classes, are dropped.
        assertTrue(SignIn.await(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ring[0] = next != null && next.getComponent() != null && next.getComponent().getClassName().equals(ImZegoVoipActivity2.class.getName()) ? next : ring[0];
            return ring[0] != null;
        }));
        // The ring intent names the caller under user_id.
        assertEquals("lisi", ring[0].getStringExtra("user_id"));
        ImZegoVoipActivity2 call = Robolectric.buildActivity(ImZegoVoipActivity2.class, ring[0]).setup().visible().get();
        TextView status = call.findViewById(R.id.status);
        assertTrue(SignIn.await(() -> "邀请你视频通话".equals(Screen.text(status))));
        assertEquals("拒绝", Screen.text(call.findViewById(R.id.tv_hangup)));

        // he has been publishing in the room since he called; accepting joins it and connects
        TestApp.backend.publishVideo("810001", "1002", "lisi");
        Screen.tap(call.findViewById(R.id.iv_connect));
        // Accepting joins the room named in the invite, so roomId must equal its c value.
        assertTrue(SignIn.await(() -> VoipCallManager.getInstance().inRoom));
        assertEquals("810001", VoipCallManager.getInstance().roomId);
        TextView hangUp = call.findViewById(R.id.tv_hangup);
        assertTrue(SignIn.await(() -> "挂断".equals(Screen.text(hangUp))));
        Screen.tap(call.findViewById(R.id.iv_hangup));
        assertTrue(SignIn.await(call::isFinishing));
        assertTrue(SignIn.await(() -> !VoipCallManager.getInstance().inRoom));
    }
}
