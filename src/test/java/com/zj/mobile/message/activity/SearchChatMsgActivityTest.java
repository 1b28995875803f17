/*
 * The tests seed a chat list row and text messages for one conversation on the app's executor,
 * then reach the history search either directly or through chat → settings → search. They type a
 * term, check which messages the adapter holds and in what order, and check that a found message's
 * text is shown unchanged. openChat and chatWith are public static so that other tests can open a
 * chat the same way. The teardown removes the seeded rows, if the repository was set, and then
 * signs out.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.listener.CallBackJumpChatMessageListener;
import com.zj.mobile.init.utils.IMJumpChatMessageActivityUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.adapter.SearchChatMsgAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** "Find chat history" in a chat's settings lists the messages of that chat holding the words typed, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SearchChatMsgActivityTest {

    /**
     * The fixed conversation id ties the seeded rows together so the teardown can delete exactly
     * them.
     */
    private static final String CONVERSATION = "search-test-zhangsan-wangwu";

    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        // The repository is null when a test failed before its sign-in completed; there is then
        // nothing seeded to delete.
        if (repository != null) {
            onPool(() -> {
                repository.getMessageDetailDao().deleteMessageDetailByConversationId(CONVERSATION, repository.currentUser);
                // Both the detail rows and the conversation's list row are removed. The list row
                // is deleted only if the lookup finds one.
                if (repository.getMessageListByConversationId(CONVERSATION) != null) {
                    repository.getMessageListDao().deleteMessages(repository.getMessageListByConversationId(CONVERSATION));
                }
            });
        }
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Blocks the test thread until the database work on the app's executor has finished, and
     * passes on any exception it threw.
     */
    private static void onPool(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    /** The chat with peer, opened as the app's jump helper opens it. */
    public static MessageChatActivity openChat(String peer) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The jump stands for a person's tap, a moment after the last: the double-tap guard's window has passed.
        TestApp.forgetTaps();
        IMJumpChatMessageActivityUtils.openMessageChatActivity(host, peer, new CallBackJumpChatMessageListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        Intent[] open = new Intent[1];
        // The jump starts the chat screen only after its own work completes, so the test polls the
        // host's queue and keeps the first intent it finds.
        assertTrue(SignIn.await(() -> (open[0] = shadowOf(host).getNextStartedActivity()) != null));
        return MessageChatActivityTest.ready(Robolectric.buildActivity(MessageChatActivity.class, open[0]).setup().get());
    }

    /** The row of the user's (me) chat with peer (name) under the given conversation id. */
    public static MessageList chatWith(String id, String me, String peer, String name) {
        MessageList c = new MessageList();
        c.setConversationId(id);
        c.setUserID(me);
        c.setSender(me);
        c.setReceiver(peer);
        c.setChatName(name);
        c.setChatType(1);
        return c;
    }

    /**
     * Direction is derived from the sender. A message from the peer gets the current user as
     * receiver, the peer's name and chat type 1. Any other sender gets the peer as receiver, the
     * user's name and chat type 2. For example, text("search-test-2", me, …) is addressed to the
     * peer.
     */
    private MessageDetail text(String id, String sender, String content, long time) {
        MessageDetail d = new MessageDetail();
        d.setLocalUUID(id);
        d.setMessageID(id);
        d.setUuid(id);
        d.setConversation_id(CONVERSATION);
        d.setUserID(repository.currentUser);
        d.setSender(sender);
        d.setReceiver(sender.equals("13800000003") ? repository.currentUser : "13800000003");
        d.setSenderName(sender.equals("13800000003") ? "王五" : "张三");
        d.setMessageType(1);
        d.setMessageChatType(sender.equals("13800000003") ? 1 : 2);
        d.setContent_type("text");
        d.setMessageContent(content);
        d.setMessageSendTime(time);
        d.setMessageStatus(1);
        return d;
    }

    /** A found message with angle brackets in it shows as it was written. */
    @Test
    public void aFoundMessageWithAngleBracketsShowsAsWritten() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        String me = repository.currentUser;
        // The list row is inserted with the message, so the conversation is known when the screen
        // opens.
        onPool(() -> {
            repository.getMessageListDao().insertMessages(chatWith(CONVERSATION, me, "13800000003", "王五"));
            repository.insertMessageDetail(text("search-test-4", "13800000003", "请把预算表<最终版>发我", System.currentTimeMillis()));
        });
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SearchChatMsgActivity.start(host, CONVERSATION, "王五", "", null);
        SearchChatMsgActivity search = Robolectric.buildActivity(SearchChatMsgActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.type(search.findViewById(R.id.et_search), "预算表");
        RecyclerView results = search.findViewById(R.id.rv_search_chat_msg);
        // The wait is for the first row's view holder to be bound, not just for the adapter's
        // data, because the test reads its text view.
        assertTrue(SignIn.await(() -> results.findViewHolderForAdapterPosition(0) != null));
        // The angle brackets must survive display, which checks that the text is not treated as
        // markup.
        assertEquals("请把预算表<最终版>发我", Screen.text(results.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_msg)));
    }

    @Test
    public void findsTheChatsMessagesWithTheWordsTyped() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        String me = repository.currentUser;
        // The three messages are sent 90 s, 60 s and 30 s before now. Two contain "预算表", so the
        // search is expected to return search-test-3 and then search-test-1, newest first;
        // search-test-2 is left out.
        long now = System.currentTimeMillis();
        onPool(() -> {
            repository.getMessageListDao().insertMessages(chatWith(CONVERSATION, me, "13800000003", "王五"));
            repository.insertMessageDetail(text("search-test-1", "13800000003", "预算表下周一前交", now - 90_000));
            repository.insertMessageDetail(text("search-test-2", me, "好的，我先看一下", now - 60_000));
            repository.insertMessageDetail(text("search-test-3", me, "预算表已经发你邮箱", now - 30_000));
        });

        // Chat with Wang Wu → its settings → find chat history.
        MessageChatActivity chat = openChat("13800000003");
        // All three seeded messages must show in the chat before the test moves on to its
        // settings.
        assertTrue(SignIn.await(() -> ((RecyclerView) chat.findViewById(R.id.msg_rv_content)).getAdapter().getItemCount() == 3));
        Screen.tap(chat.findViewById(R.id.new_head_right_img_menu));
        MessageChatSettingActivity settings = Robolectric.buildActivity(MessageChatSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        // (The settings screen ignores a second tap within 900 ms.)
        Thread.sleep(1000);
        Screen.tap(settings.findViewById(R.id.ll_search_msg));
        Intent searchIntent = shadowOf(settings).getNextStartedActivity();
        assertEquals(SearchChatMsgActivity.class.getName(), searchIntent.getComponent().getClassName());
        SearchChatMsgActivity search = Robolectric.buildActivity(SearchChatMsgActivity.class, searchIntent).setup().get();

        Screen.type(search.findViewById(R.id.et_search), "预算表");
        RecyclerView results = search.findViewById(R.id.rv_search_chat_msg);
        SearchChatMsgAdapter adapter = (SearchChatMsgAdapter) results.getAdapter();
        // The awaited count is 2 out of the 3 seeded messages.
        assertTrue(SignIn.await(() -> adapter.getData().size() == 2));
        assertEquals("预算表已经发你邮箱", adapter.getData().get(0).getMessageContent());
        assertEquals("预算表下周一前交", adapter.getData().get(1).getMessageContent());

        // A result takes the user back to that message in the chat.
        assertTrue(SignIn.await(() -> results.findViewHolderForAdapterPosition(1) != null));
        // Tapping the older result, at position 1, should close the search screen and return to
        // that message in the chat.
        Screen.tap(results.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(search.isFinishing());
    }
}
