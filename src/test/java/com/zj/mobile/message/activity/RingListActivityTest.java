/*
 * Each test signs the user in, stores one ring-marked message from the peer in a fixed
 * conversation, then drives the real screens under Robolectric. Robolectric only records started
 * activities, so each next screen is built by hand from the intent its parent recorded. The first
 * test reaches the ring list through chat settings and cancels the mark through two dialogs; the
 * second opens the list directly and searches it. markedMessage must run first in every test,
 * because it sets the repository that the teardown uses to delete the conversation's messages
 * before signing out.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.bingo.view.DialogRingMenu;
import com.zj.mobile.bingo.view.RingCancelDialog;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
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
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A chat's Ring messages, opened from the chat settings: the marked message is listed, and cancelling its mark takes it off. */
@RunWith(RobolectricTestRunner.class)
public class RingListActivityTest {

    /**
     * One conversation id is shared by both tests. The teardown deletes every message under it for
     * the current user, so each test starts with an empty ring list.
     */
    private static final String CONVERSATION = "ring-test-zhangsan-lisi";

    /**
     * Set in markedMessage, once sign-in has succeeded; logOut reads it.
     */
    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        // The delete runs before imExitLogin, while repository.currentUser still names the
        // signed-in user whose rows were inserted.
        onPool(() -> repository.getMessageDetailDao().deleteMessageDetailByConversationId(CONVERSATION, repository.currentUser));
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Runs work on the app's own executor and blocks on get() until it has finished, so the rows
     * exist before any screen queries them. An exception thrown inside work comes back from get()
     * as an ExecutionException and fails the test.
     */
    private static void onPool(Runnable work) throws Exception {
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    /** Signs Zhang San in and stores Li Si's message, marked for him, in the chat. */
    private void markedMessage(String id, String text) throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        String me = repository.currentUser;
        onPool(() -> {
            // As the server's subMsgRing note leaves it (ReplyMessageHandler.updateRingName).
            MessageDetail d = new MessageDetail();
            d.setLocalUUID(id);
            d.setMessageID(id);
            d.setConversation_id(CONVERSATION);
            d.setUserID(me);
            d.setSender("13800000002");
            d.setReceiver(me);
            d.setSenderName("李四");
            d.setMessageType(1);
            d.setMessageChatType(1);
            d.setContent_type("text");
            d.setMessageContent(text);
            d.setMessageSendTime(System.currentTimeMillis());
            d.setMessageStatus(1);
            // The ring flag and ring name set here are what put the message in the ring list;
            // without them the list would stay empty and the await would time out.
            d.setIsRing(1);
            d.setRingName("李四");
            repository.insertMessageDetail(d);
        });
    }

    @Test
    public void theMarkedMessageIsListedUntilTheMarkIsCancelled() throws Exception {
        markedMessage("ring-test-1", "周五前交季度报表");
        // The bare host activity exists only so that start() has something to launch from;
        // shadowOf(host).getNextStartedActivity() then returns the intent it recorded.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatSettingActivity.start("13800000002", "李四", "", CONVERSATION, false, "", host);
        MessageChatSettingActivity settings = Robolectric.buildActivity(MessageChatSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.tap(settings.findViewById(R.id.tv_ring));
        RingListActivity rings = Robolectric.buildActivity(RingListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView list = rings.findViewById(R.id.recycler);
        // The test waits for both counts because the adapter can already report one item before
        // layout has created the child view, and getChildAt(0) would then be null.
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        assertEquals("周五前交季度报表", Screen.text(list.getChildAt(0).findViewById(R.id.text)));

        // Its menu: cancel the mark, confirmed; the list empties.
        Screen.tap(list.getChildAt(0).findViewById(R.id.menu));
        // idle() lets the menu dialog fragment be committed, so dialog() can find it among the
        // activity's fragments.
        IMInitializeTest.idle();
        Screen.tap(dialog(rings, DialogRingMenu.class).findViewById(R.id.cancelRing));
        IMInitializeTest.idle();
        Screen.tap(dialog(rings, RingCancelDialog.class).findViewById(R.id.dialog_alert_ok));
        // Cancelling the mark must empty the adapter. The check is on the item count only, because
        // a removed row's view may linger during layout.
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 0));
    }

    @Test
    public void searchingForTextWithABracketListsTheMessage() throws Exception {
        // The search term "(初稿" has an unmatched opening bracket. The row must still be found,
        // which shows the bracket is matched as a plain character.
        markedMessage("ring-test-2", "季度报表(初稿)");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RingListActivity.start(host, CONVERSATION, "李四");
        RingListActivity rings = Robolectric.buildActivity(RingListActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Screen.type(rings.findViewById(R.id.et_search), "(初稿");
        RecyclerView list = rings.findViewById(R.id.recycler);
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1));
        assertEquals("季度报表(初稿)", Screen.text(list.getChildAt(0).findViewById(R.id.text)));
    }

    /**
     * Returns the decor view of the first shown dialog fragment of the given type. If no such
     * fragment exists, get() on the empty Optional throws and the test fails.
     */
    private static View dialog(RingListActivity rings, Class<?> type) {
        return ((DialogFragment) rings.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).findFirst().get()).getDialog().getWindow().getDecorView();
    }
}
