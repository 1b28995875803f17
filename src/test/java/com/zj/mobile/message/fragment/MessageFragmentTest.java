package com.zj.mobile.message.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentMessage;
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
        ViewPager pager = activity.findViewById(R.id.content_main);
        pager.setCurrentItem(3);
        FragmentMessage tab = (FragmentMessage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        assertTrue(SignIn.await(() -> {
            Fragment list = tab.isAdded() ? tab.getChildFragmentManager().findFragmentById(R.id.fragment_container) : null;
            if (!(list instanceof MessageFragment) || list.getView() == null) {
                return false;
            }
            RecyclerView rows = list.getView().findViewById(R.id.message_list);
            for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
                if (CONVERSATION.equals(((MessageList) row).getConversationId()) && "王五".equals(((MessageList) row).getChatName())) {
                    return true;
                }
            }
            return false;
        }));
    }

    /** A colleague's message that came while away is counted unread on its row and on the message tab's badge, until it is read. */
    @Test
    public void aColleaguesMessageIsCountedUnreadOnItsRowAndTheTab() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository his = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        onPool(() -> his.getMessageListDao().insertMessages(SearchChatMsgActivityTest.chatWith("13800000001_13800000003", his.currentUser, "13800000003", "王五")));
        IMInitializeTest.signInInstead("13800000001", "13800000003", "Ww123456");
        MessageChatActivity writer = SearchChatMsgActivityTest.openChat("13800000001");
        ((EditText) writer.findViewById(com.zj.mobile.message.R.id.et_chat_message)).setText("方案请今天回复");
        writer.findViewById(com.zj.mobile.message.R.id.tv_chat_send).performClick();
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
        ViewPager pager = activity.findViewById(R.id.content_main);
        pager.setCurrentItem(3);
        FragmentMessage tab = (FragmentMessage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        assertTrue(SignIn.await(() -> {
            Fragment list = tab.isAdded() ? tab.getChildFragmentManager().findFragmentById(R.id.fragment_container) : null;
            if (!(list instanceof MessageFragment) || list.getView() == null) {
                return false;
            }
            for (Object row : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list.getView().findViewById(R.id.message_list)).getAdapter()).getData()) {
                if ("13800000003".equals(((MessageList) row).getReceiver()) && ((MessageList) row).getUnread_count() == 1) {
                    return true;
                }
            }
            return false;
        }));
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
