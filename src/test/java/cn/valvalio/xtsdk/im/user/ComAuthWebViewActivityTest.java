/*
 * Checks two ways a chat leads to ComAuthWebViewActivity: a URL sent as plain text and tapped by
 * touch, and the detail link of a type-1601 card pushed through the backend. Each test signs in,
 * puts one message into the single chat with the same peer, opens ConversationActivity, acts on
 * row 0 and reads the Intent the chat started. The first test also builds the web page and checks
 * the URL its WebView last loaded. The second checks only the url extra.
 */
package cn.valvalio.xtsdk.im.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * A web link in a chat message, tapped, opens in the in-IM web page.
 */
@RunWith(RobolectricTestRunner.class)
public class ComAuthWebViewActivityTest {

    /**
     * Runs after each test to undo its sign-in, so the next test starts signed out with no stored
     * LoginPerson.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void tappedLinkOpensInTheWebPage() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // The whole message text is the URL, so a touch anywhere on its first characters lands on
        // the link.
        String url = "https://oa.example.com/notice/17";
        Message message = new Message();
        message.conversation = new Conversation(Conversation.ConversationType.Single, "lisi", 0);
        message.content = new TextMessageContent(url);
        // Sent with no callback. Idling the main looper lets the send's posted work run before the
        // chat page loads its messages.
        ChatManager.Instance().sendMessage(message, null);
        shadowOf(Looper.getMainLooper()).idle();

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Single, "lisi", 0))
                .setup().visible().get();
        // Row 0 is the only message, the text just sent, and its shown text must equal the URL.
        RecyclerView rows = Screen.shown(chat.findViewById(R.id.recyclerView));
        TextView text = rows.getChildAt(0).findViewById(R.id.contentTextView);
        assertEquals(url, Screen.text(text));
        // (a link in a text is tapped by touch: its span takes the tap, not the view's click)
        long down = SystemClock.uptimeMillis();
        // Down and up share one downTime, with the up 50 ms later, at point (2, 2) with no meta
        // state. That point is inside the first characters of the text, which belong to the link.
        text.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 2, 2, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, 2, 2, 0));

        // The tap leaves an Intent on the chat's shadow instead of launching anything, so it is
        // read and checked by class name.
        Intent open = shadowOf(chat).getNextStartedActivity();
        assertEquals(ComAuthWebViewActivity.class.getName(), open.getComponent().getClassName());
        ComAuthWebViewActivity page = Robolectric.buildActivity(ComAuthWebViewActivity.class, open).setup().get();
        // frameContent is cast to WebView. Robolectric's shadow records the last URL passed to it,
        // which must be the tapped link unchanged.
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.frameContent)).getLastLoadedUrl());
    }

    @Test
    public void robotCardDetailOpensInTheWebPage() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // a robot card with its title and its publisher's page reaches the chat with Li Si
        String url = "https://oa.example.com/leave/9";
        // The card goes from the peer to the signed-in uid. Its content is a JSON string nested in
        // the body, and pu carries the URL that should come out as the url extra.
        JSONObject send = new JSONObject().put("to", "zhangsan").put("type", 1601)
                .put("content", new JSONObject().put("t", "请假审批").put("pu", url).put("o", "[]").toString());
        // Anything but "0" from the backend fails the test before the chat is opened.
        assertEquals("0", TestApp.backend.xtsdkRequest("lisi", "im/send", send.toString()));
        Conversation chat = new Conversation(Conversation.ConversationType.Single, "lisi", 0);
        // The card must be the single message in the chat, so that row 0 of the page below is the
        // card.
        assertTrue(SignIn.await(() -> ChatManager.Instance().getMessages(chat, 0, true, 10, null).size() == 1));

        ConversationActivity page = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Single, "lisi", 0))
                .setup().visible().get();
        RecyclerView rows = Screen.shown(page.findViewById(R.id.recyclerView));
        View card = rows.getChildAt(0);
        // The card's own inner list must hold one row once it is shown.
        assertEquals(1, ((RecyclerView) card.findViewById(R.id.robotRecyclerView)).getAdapter().getItemCount());
        // The detail text is a separate view inside the card, tapped as a view click rather than
        // by touch.
        Screen.tap(card.findViewById(R.id.robotDetailTextView));

        Intent open = shadowOf(page).getNextStartedActivity();
        assertEquals(ComAuthWebViewActivity.class.getName(), open.getComponent().getClassName());
        // Only the extra is checked here; the web page itself is not built in this test.
        assertEquals(url, open.getStringExtra("url"));
    }
}
