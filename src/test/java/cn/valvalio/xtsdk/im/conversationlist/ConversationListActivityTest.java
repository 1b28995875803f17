/*
 * Signs in by hand rather than through the shared helper. It turns meetings on, initialises the
 * meeting manager, starts MainActivity with the sign-in intent, then waits for the IM client to
 * report "zhangsan". A message is sent to "lisi", the main looper is idled, and the conversation
 * list is built. Its one row must name the user, and tapping it must start ConversationActivity
 * for that conversation. Teardown turns meetings off and clears logins.
 */
package cn.valvalio.xtsdk.im.conversationlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * After the login with meetings on, a message sent to a colleague makes a conversation that the
 * conversation list shows; tapping it opens that chat.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void sentMessageShowsItsConversationInTheList() throws Exception {
        // Meetings must be on before MainActivity starts, since the IM login waits on the meeting
        // server's answer.
        IMInitialize.getInstance().setOpenMeeting(true);
        VideoMeetingManager.INSTANCE.init(RuntimeEnvironment.getApplication(), "");
        Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup();
        // the IM client connects once the meeting server has answered the login
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));

        Message message = new Message();
        message.conversation = new Conversation(Conversation.ConversationType.Single, "lisi", 0);
        message.content = new TextMessageContent("下午开会");
        // Sent without a callback. The idle below runs main-thread work, so the conversation
        // exists before the list activity is built.
        ChatManager.Instance().sendMessage(message, null);
        shadowOf(Looper.getMainLooper()).idle();

        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class).setup().get();
        // The list has no id of its own here, so it is reached as child 0 of the container. This
        // breaks if the container's first child changes.
        RecyclerView rows = (RecyclerView) ((android.view.ViewGroup) list.findViewById(R.id.container_layout)).getChildAt(0);
        Screen.shown(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        // The row shows the user id as its name.
        assertEquals("lisi", Screen.text(rows.getChildAt(0).findViewById(R.id.nameTextView)));

        Screen.tap(rows.getChildAt(0));
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        // The conversation travels as the "conversation" parcelable extra and is cast back to
        // check which user it targets.
        assertEquals("lisi", ((Conversation) chat.getParcelableExtra("conversation")).b);
    }
}
