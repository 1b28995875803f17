/*
 * Sends a text from "zhangsan" to "lisi" and captures the uid the send callback reports. The test
 * backend then sends a reply as "lisi" whose binary content is Base64-encoded JSON quoting that
 * uid, sender and text. Once the conversation holds both messages, the chat screen is opened and
 * the quote in the second row is tapped. The full-text activity built from the started intent must
 * show the quoted text and close on a tap. Teardown logs out.
 */
package cn.valvalio.xtsdk.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import cn.wildfirechat.remote.SendMessageCallback;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A colleague's reply quotes my message; tapping the quote shows the quoted text full screen. */
@RunWith(RobolectricTestRunner.class)
public class ShowTextActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void tappedQuoteShowsTheQuotedText() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        Message mine = new Message();
        mine.conversation = new Conversation(Conversation.ConversationType.Single, "lisi", 0);
        mine.content = new TextMessageContent("周五前把季度预算表发我");
        // A one-element array lets the anonymous callback write the uid. It stays 0 until
        // onSuccess runs, which is what the await below polls on.
        long[] uid = new long[1];
        ChatManager.Instance().sendMessage(mine, new SendMessageCallback() {
            @Override
            public void onSuccess(long messageUid, long timestamp) {
                // Only success records the uid. onFail leaves it 0, so the await returns false and
                // the test fails.
                uid[0] = messageUid;
            }

            @Override
            public void onFail(int errorCode) {
            }

            @Override
            public void onPrepare(long messageId, long savedTime) {
            }
        });
        assertTrue(SignIn.await(() -> uid[0] != 0));
        // Li Si answers from his PC, quoting it
        String quote = "{\"quote\":{\"u\":" + uid[0] + ",\"i\":\"zhangsan\",\"n\":\"张三\",\"d\":\"周五前把季度预算表发我\"}}";
        // Acts as "lisi" on the test backend and expects the string "0" back. The JSON is encoded
        // as UTF-8 and Base64 with NO_WRAP, so no line breaks end up inside the binaryContent
        // string.
        assertEquals("0", TestApp.backend.xtsdkRequest("lisi", "im/send", "{\"to\":\"zhangsan\",\"type\":1,\"searchableContent\":\"好的，周四发\","
                + "\"binaryContent\":\"" + Base64.encodeToString(quote.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP) + "\"}"));
        // Waits until both the sent message and the reply are stored, so the chat has two rows
        // when it is opened.
        assertTrue(SignIn.await(() -> ChatManager.Instance().getMessages(mine.conversation, 0, true, 10, null).size() == 2));

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Single, "lisi", 0))
                .setup().visible().get();
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        Screen.shown(rows);
        // Row 1 is the reply, the second message. Its quote view joins the quoted sender's name
        // and text with ": ".
        TextView quoted = rows.getChildAt(1).findViewById(R.id.quoteTextView);
        assertEquals("张三: 周五前把季度预算表发我", Screen.text(quoted));
        Screen.tap(quoted);
        Intent show = shadowOf(chat).getNextStartedActivity();
        ShowTextActivity page = Robolectric.buildActivity(ShowTextActivity.class, show).setup().get();
        TextView text = page.findViewById(R.id.show_text);
        assertEquals("周五前把季度预算表发我", Screen.text(text));
        // A tap on the shown text finishes the screen, which the next assert checks.
        Screen.tap(text);
        assertTrue(page.isFinishing());
    }
}
