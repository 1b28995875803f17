/*
 * Signs in, opens a group conversation from a bare host activity and sends a text. It then waits
 * for the read count of zero to appear in the message list, which the test ties to the read switch
 * fetched after IM login. logOut after the test leaves IM and deletes the stored login.
 */
package com.zj.mobile.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MessageChatActivityTest;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** After the IM login the server's function switches are fetched: with its read switch on, a sent message shows its read count. */
@RunWith(RobolectricTestRunner.class)
public class IMLoginCallbackActionTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void sentGroupMessageShowsItsReadCount() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The conversation is started from the host, and the intent the host recorded is used to
        // build the chat screen.
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = MessageChatActivityTest.ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        // The nanosecond suffix makes each run's text distinct.
        String text = "h28 已读开关 " + System.nanoTime();
        Screen.type(chat.findViewById(R.id.et_chat_message), text);
        Screen.tap(chat.findViewById(R.id.tv_chat_send));

        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        // The search looks for the read-count label anywhere in the list rather than in this
        // message's row, and it polls because sending is asynchronous.
        assertTrue(SignIn.await(() -> Screen.find(list, "0人已读") != null));
    }
}
