package com.zj.mobile.message.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.SearchChatMsgActivityTest;
import com.zj.mobile.message.activity.MessageChatSettingActivityTest;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.util.LiveDataBus;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.utils.ToolUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** The message tab of the main screen lists the conversations kept in the message database. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {

    private static final String CONVERSATION = "list-test-zhangsan-wangwu";

    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        if (repository != null) {
            onPool(() -> repository.getMessageListDao().deleteMessages(repository.getMessageListByConversationId(CONVERSATION)));
        }
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Room refuses the main thread; the app reads and writes its database on this pool. */
    private static void onPool(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    @Test
    public void messageTabListsTheStoredConversations() throws Exception {
        Intent main = SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        onPool(() -> {
            MessageList conversation = new MessageList();
            conversation.setConversationId(CONVERSATION);
            conversation.setUserID(repository.currentUser);
            conversation.setSender(repository.currentUser);
            conversation.setReceiver("13800000003");
            conversation.setChatName("王五");
            conversation.setChatType(1);
            conversation.setLastMessageContent("材料已经发到邮箱");
            conversation.setLastMessageTime(System.currentTimeMillis());
            repository.getMessageListDao().insertMessages(conversation);
        });

        // The main screen signs in to IM and then puts the conversation list into its message tab.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ((ViewPager) activity.findViewById(R.id.content_main)).setCurrentItem(3, false);
        assertTrue(SignIn.await(() -> Screen.onPage(Screen.find(activity.getWindow().getDecorView(), "王五"))));
        assertEquals("材料已经发到邮箱", Screen.text(row(activity, "王五").findViewById(com.zj.mobile.message.R.id.tv_content)));
    }

    /** The shown conversation row whose name is name. */
    private static View row(MainActivity main, String name) {
        View v = Screen.find(main.getWindow().getDecorView(), name);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * A colleague's message that came while away shows on its row (text and time) and is counted unread on the row (on
     * the badge's ground) and on the message tab's badge, until it is read.
     */
    @Test
    public void aColleaguesMessageIsCountedUnreadOnItsRowAndTheTab() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository his = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        onPool(() -> his.getMessageListDao().insertMessages(SearchChatMsgActivityTest.chatWith("13800000001_13800000003", his.currentUser, "13800000003", "王五")));
        IMInitializeTest.signInInstead("13800000001", "13800000003", "Ww123456");
        MessageChatActivity writer = SearchChatMsgActivityTest.openChat("13800000001");
        Screen.type(writer.findViewById(com.zj.mobile.message.R.id.et_chat_message), "方案请今天回复");
        Screen.tap(writer.findViewById(com.zj.mobile.message.R.id.tv_chat_send));
        MessageRepository wang = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(SignIn.await(() -> MessageChatSettingActivityTest.onPool(() -> {
            MessageList c = wang.getMessageListDao().queryPersonMessageListByPhone("13800000001", wang.currentUser);
            for (MessageDetail d : c == null ? new java.util.ArrayList<MessageDetail>() : wang.getMessageDetailDao().queryMessageDetailInitSearch(c.getConversationId(), wang.currentUser)) {
                if (d.getMessageStatus() == 1 && d.getMessageID() != null) {
                    return true;
                }
            }
            return false;
        })));
        IMInitializeTest.signOut();

        Intent main = SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ((ViewPager) activity.findViewById(R.id.content_main)).setCurrentItem(3, false);
        assertTrue(SignIn.await(() -> Screen.onPage(Screen.find(activity.getWindow().getDecorView(), "王五"))
                && row(activity, "王五").findViewById(com.zj.mobile.message.R.id.tv_unread).isShown()));
        assertEquals("1", Screen.text(row(activity, "王五").findViewById(com.zj.mobile.message.R.id.tv_unread)));
        assertNotNull(row(activity, "王五").findViewById(com.zj.mobile.message.R.id.tv_unread).getBackground());
        assertEquals("方案请今天回复", Screen.text(row(activity, "王五").findViewById(com.zj.mobile.message.R.id.tv_content)));
        assertFalse(Screen.text(row(activity, "王五").findViewById(com.zj.mobile.message.R.id.tv_date)).isEmpty());
        // The tab's badge, counted as the main screen counts it after its IM sign-in.
        com.zj.mobile.init.utils.IMUnReadUtils.getInstance().getAllUnReadMsgCountDirect();
        assertTrue(SignIn.await(() -> Integer.valueOf(1).equals(LiveDataBus.INSTANCE.with(IMInitialize.MESSAGE_BADGE).getValue())));
        // Read in the chat, it no longer counts on the tab (the badge follows the user signed in now). Opened a
        // second after the first chat: the app takes two opens within a second for a double tap.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        SearchChatMsgActivityTest.openChat("13800000003");
        assertTrue(SignIn.await(() -> Integer.valueOf(0).equals(LiveDataBus.INSTANCE.with(IMInitialize.MESSAGE_BADGE).getValue())));
    }
}
