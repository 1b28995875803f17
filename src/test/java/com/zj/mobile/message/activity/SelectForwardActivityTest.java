/*
 * Forwards one text message from one chat to another through the long-press menu, then checks that
 * a server-confirmed copy lands in the recipient's conversation. Setup stores two one-to-one
 * conversations and a text message whose content ends in System.nanoTime(), so that copy can be
 * told apart from any other. The chat is opened through IMJumpChatMessageActivityUtils. The
 * forward item is found by its label in the AlertDialog menu, the recipient is ticked in
 * ChooseContactsActivity, and the confirmation dialog is checked for the name before it is sent.
 * @Before clears ContactCache. @After deletes messages and list entries for both ids and for the
 * conversation found by the recipient's phone, then signs out and removes the login.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.activity.choose.common.ContactCache;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.listener.CallBackJumpChatMessageListener;
import com.zj.mobile.init.utils.IMJumpChatMessageActivityUtils;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.choose.ChooseContactsActivity;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A message long-pressed in a chat is forwarded to a colleague picked from the recent chats; the server confirms the copy. */
@RunWith(RobolectricTestRunner.class)
public class SelectForwardActivityTest {

    /**
     * Ids of the source chat and the recipient chat, shared with the cleanup.
     */
    private static final String FROM = "forward-test-zhangsan-wangwu";
    private static final String TO = "forward-test-zhangsan-lisi";

    /**
     * Set once the test has signed in. While it is null, the cleanup leaves the database alone.
     */
    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        if (repository != null) {
            onPool(() -> {
                // The recipient's conversation is looked up by phone because the forward may be
                // filed under another id. If none is found, TO is deleted again.
                MessageList lisi = repository.getMessageListDao().queryPersonMessageListByPhone("13800000002", repository.currentUser);
                for (String c : new String[]{FROM, TO, lisi == null ? TO : lisi.getConversationId()}) {
                    repository.getMessageDetailDao().deleteMessageDetailByConversationId(c, repository.currentUser);
                    if (repository.getMessageListByConversationId(c) != null) {
                        repository.getMessageListDao().deleteMessages(repository.getMessageListByConversationId(c));
                    }
                }
                return null;
            });
        }
        // The sign-out comes after the database cleanup, which needs the current user.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Runs the work on the app's executor and blocks on the FutureTask. Failures come back as an
     * ExecutionException.
     */
    private static <T> T onPool(Callable<T> work) throws Exception {
        FutureTask<T> task = new FutureTask<>(work);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        return task.get();
    }

    /**
     * Builds a one-to-one chat entry (chat type 1) with the current user as sender and the given
     * phone as receiver. Its last-message time is the moment of creation.
     */
    private MessageList conversation(String id, String phone, String name) {
        MessageList c = new MessageList();
        c.setConversationId(id);
        c.setUserID(repository.currentUser);
        c.setSender(repository.currentUser);
        c.setReceiver(phone);
        c.setChatName(name);
        c.setChatType(1);
        c.setLastMessageTime(System.currentTimeMillis());
        return c;
    }

    /**
     * Returns the clickable root of the first laid-out, visible row whose name label matches, or
     * null, so callers poll it.
     */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.item_select_contacts_name);
            if (label != null && label.isShown() && name.equals(label.getText().toString())) {
                return list.getChildAt(i).findViewById(R.id.item_select_contacts_root);
            }
        }
        return null;
    }

    /** The picker's selection lives as long as the process; a picker left open by another test would leave its ticks. */
    @Before
    public void freshPicker() {
        ContactCache.getInstance().clear();
        ContactCache.getInstance().clearContacts();
    }

    @Test
    public void longPressedMessageIsForwardedToAColleague() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        String me = repository.currentUser;
        // The nanoTime suffix gives this run's message a text that the final check can match
        // uniquely.
        String text = "三季度预算表已更新 " + System.nanoTime();
        onPool(() -> {
            repository.getMessageListDao().insertMessages(conversation(FROM, "13800000003", "王五"));
            repository.getMessageListDao().insertMessages(conversation(TO, "13800000002", "李四"));
            MessageDetail d = new MessageDetail();
            d.setLocalUUID("forward-test-1");
            d.setMessageID("forward-test-1");
            d.setUuid("forward-test-1");
            d.setConversation_id(FROM);
            d.setUserID(me);
            d.setSender("13800000003");
            d.setReceiver(me);
            d.setSenderName("王五");
            d.setMessageType(1);
            d.setMessageChatType(1);
            d.setContent_type("text");
            d.setMessageContent(text);
            // The message is dated a minute back and already has status 1 and a message id, so it
            // starts out as a delivered incoming message.
            d.setMessageSendTime(System.currentTimeMillis() - 60_000);
            d.setMessageStatus(1);
            repository.insertMessageDetail(d);
            return null;
        });

        // The chat with Wang Wu, opened as the contact screens open it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The callbacks are empty. The test waits for the started intent instead of a callback.
        IMJumpChatMessageActivityUtils.openMessageChatActivity(host, "13800000003", new CallBackJumpChatMessageListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        android.content.Intent[] open = new android.content.Intent[1];
        // The intent is assigned inside the condition, so open[0] holds it once the wait succeeds.
        assertTrue(SignIn.await(() -> (open[0] = shadowOf(host).getNextStartedActivity()) != null));
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, open[0]).setup().get();
        RecyclerView messages = chat.findViewById(R.id.msg_rv_content);
        // Both the adapter count and the laid-out child count must be 1 before getChildAt(0) is
        // used.
        assertTrue(SignIn.await(() -> messages.getAdapter().getItemCount() == 1 && messages.getChildCount() == 1));
        Screen.press(messages.getChildAt(0).findViewById(R.id.content_wrapper));
        // The long-press menu is the most recent AlertDialog.
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(SignIn.await(() -> Screen.find(menu.getListView(), "转发") != null));
        int forward = -1;
        // The loop keeps the index of the last item labelled as forward. The await above
        // guarantees one exists, so forward is not -1 here.
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            forward = "转发".equals(menu.getListView().getAdapter().getItem(i)) ? i : forward;
        }
        shadowOf(menu).clickOnItem(forward);

        // The picker for forwarding: Li Si from the recent chats, then confirm.
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(ChooseContactsActivity.class.getName(), pick.intent.getComponent().getClassName());
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick.intent).setup().get();
        RecyclerView list = chooser.findViewById(R.id.select_forward_recyclerview);
        assertTrue(SignIn.await(() -> row(list, "李四") != null));
        Screen.tap(row(list, "李四"));
        // (The screen ignores a second tap within 900 ms.)
        Thread.sleep(1000);
        Screen.tap(chooser.findViewById(R.id.tv_confirm));

        // The confirmation names the colleague; sending it puts the message into the chat with Li Si, confirmed by the server.
        DialogFragment[] confirm = new DialogFragment[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : chooser.getSupportFragmentManager().getFragments()) {
                // Takes any dialog fragment with a view, with the last match winning.
                confirm[0] = f instanceof DialogFragment && f.getView() != null ? (DialogFragment) f : confirm[0];
            }
            return confirm[0] != null;
        }));
        // The confirmation names the picked colleague before it is sent.
        assertEquals("李四", Screen.text(confirm[0].getView().findViewById(R.id.dialog_forward_name)));
        Screen.tap(confirm[0].getView().findViewById(R.id.dialog_forward_ok));
        assertTrue(SignIn.await(() -> {
            try {
                // (The server's copy files the chat under the server's conversation id.)
                List<MessageDetail> sent = onPool(() -> repository.getMessageDetailDao().queryMessageDetailInitSearch(
                        repository.getMessageListDao().queryPersonMessageListByPhone("13800000002", me).getConversationId(), me));
                for (MessageDetail d : sent) {
                    // The copy must have this run's text, status 1 and a non-empty message id,
                    // which the test takes as the server's confirmation.
                    if (text.equals(d.getMessageContent()) && d.getMessageStatus() == 1 && d.getMessageID() != null && !d.getMessageID().isEmpty()) {
                        return true;
                    }
                }
                return false;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
