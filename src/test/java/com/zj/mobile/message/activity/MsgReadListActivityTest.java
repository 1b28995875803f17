package com.zj.mobile.message.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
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

/** A group message's read count opens who of the group has read it (the server's reads) and who has not. */
@RunWith(RobolectricTestRunner.class)
public class MsgReadListActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static boolean shows(View v, String text) {
        return Screen.find(v, text) != null;
    }

    /** The group chat 6001 (综合部工作群) as its row opens it, once it shows. */
    private static MessageChatActivity groupChat() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        return MessageChatActivityTest.ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
    }

    /** Li Si reads Zhang San's new message in their group chat: Zhang San's bubble counts him, and its read list has him. */
    @Test
    public void aMessageReadInTheGroupChatCountsItsReaderForTheSender() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageChatActivity mine = groupChat();
        Screen.type(mine.findViewById(R.id.et_chat_message), "周五前请交季度材料");
        Screen.tap(mine.findViewById(R.id.tv_chat_send));
        RecyclerView sent = mine.findViewById(R.id.msg_rv_content);
        assertTrue(SignIn.await(() -> Screen.find(sent, "0人已读") != null));

        // Li Si opens the group chat and sees the message.
        IMInitializeTest.signInInstead("13800000001", "13800000002", "Ls123456");
        MessageChatActivity his = groupChat();
        assertTrue(SignIn.await(() -> Screen.find(his.findViewById(R.id.msg_rv_content), "周五前请交季度材料") != null));

        IMInitializeTest.signInInstead("13800000002", "13800000001", "Zs123456");
        MessageChatActivity again = groupChat();
        RecyclerView list = again.findViewById(R.id.msg_rv_content);
        assertTrue(SignIn.await(() -> Screen.find(list, "1人已读") != null));
        Screen.tapText(list, "1人已读");
        MsgReadListActivity reads = Robolectric.buildActivity(MsgReadListActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(SignIn.await(() -> Screen.find(reads.getWindow().getDecorView(), "已读(1)") != null));
    }

    @Test
    public void splitsTheGroupIntoReadersAndTheRest() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // Group 6001 (data.json: Zhang San, Li Si, Wang Wu, Zhao Liu); its message h13-read-1 read by Li Si and Zhao Liu.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        IMInitializeTest.idle();

        // As the message's "n read" label opens it.
        MsgReadListActivity.start(chat, chat.getConversationId(), "h13-read-1");
        MsgReadListActivity reads = Robolectric.buildActivity(MsgReadListActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        View root = reads.getWindow().getDecorView();
        assertTrue(SignIn.await(() -> shows(root, "已读(2)") && shows(root, "未读(1)")));
        // The first page lists the readers.
        RecyclerView readers = root.findViewById(R.id.recycler);
        assertTrue(SignIn.await(() -> shows(readers, "李四") && shows(readers, "赵六")));
        Screen.shown(Screen.find(readers, "李四"));
        assertFalse(shows(readers, "王五"));
    }
}
