/*
 * Drives the chat settings screen of a one-to-one conversation under Robolectric against a
 * signed-in IM session. Each test seeds or opens the conversation CONVERSATION with PEER, taps the
 * mute, pin and clear controls, and polls with SignIn.await until the views or the stored
 * MessageList row show the result. Database reads and writes go through onPool, which runs them on
 * the app's thread pool and blocks for the answer, and row() rereads the conversation that way.
 * logIn must run first because it sets repository. logOut undoes the server-side mute, deletes the
 * seeded rows, exits IM and clears the stored login.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The settings of a 1:1 chat: mute and pin go to the IM server, clearing empties the stored history. */
@RunWith(RobolectricTestRunner.class)
public class MessageChatSettingActivityTest {

    /**
     * The other party's IM phone: passed to start(), stored as the receiver of the seeded
     * conversation, and the key for undoing the mute in logOut.
     */
    private static final String PEER = "13800000002";
    /**
     * Fixed id shared by the seeded rows, the opened screen and the cleanup, so logOut deletes
     * exactly what a test stored.
     */
    private static final String CONVERSATION = "setting-test-zhangsan-lisi";

    /**
     * Set in logIn only after both logins succeed, so its currentUser belongs to the signed-in
     * account; every query here filters by it.
     */
    private MessageRepository repository;

    @Before
    public void logIn() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void logOut() throws Exception {
        // The mute is kept on the server: undone so that no later run starts muted.
        IMInterface.setUnDisturbConf(PEER, 0, false);
        IMInitializeTest.idle();
        // Messages are deleted first, then the conversation row, which is looked up and deleted
        // only when present, so a test that failed before seeding does not fail again here.
        onPool(() -> {
            repository.getMessageDetailDao().deleteMessageDetailByConversationId(CONVERSATION, repository.currentUser);
            MessageList row = repository.getMessageListByConversationId(CONVERSATION);
            if (row != null) {
                repository.getMessageListDao().deleteMessages(row);
            }
            return null;
        });
        // myIMPhone is read here, before the stored login rows are deleted two lines below.
        IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Room refuses the main thread; the app reads and writes its database on this pool. */
    public static <T> T onPool(Callable<T> work) {
        // FutureTask lets the caller block on get() for the work's return value; any exception
        // from the work or from waiting is rethrown as IllegalStateException, so callers need no
        // checked handling.
        FutureTask<T> task = new FutureTask<>(work);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private MessageList row() {
        // Reads a fresh copy of the row on each call, so assertions polled through SignIn.await
        // see later updates.
        return onPool(() -> repository.getMessageListDao().getMessageListByConversationId(repository.currentUser, CONVERSATION));
    }

    /**
     * Starts the screen through start() from a plain host activity, then builds it from the intent
     * captured on that host, so the extras are exactly the ones start() packs.
     */
    private MessageChatSettingActivity open() {
        // As the chat's title bar button opens it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatSettingActivity.start(PEER, "李四", "", CONVERSATION, false, "", host);
        return Robolectric.buildActivity(MessageChatSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void muteAndPinReachTheServerAndClearEmptiesTheHistory() throws Exception {
        // Captured outside the lambdas so the seeded rows and the later queries use the same user
        // id.
        String me = repository.currentUser;
        // Seeds one conversation row and one received text message in it, so clearing has a
        // message to remove and the row's mute and pin fields can be read.
        onPool(() -> {
            MessageList conversation = new MessageList();
            conversation.setConversationId(CONVERSATION);
            conversation.setUserID(me);
            conversation.setSender(me);
            conversation.setReceiver(PEER);
            conversation.setChatName("李四");
            conversation.setChatType(1);
            repository.getMessageListDao().insertMessages(conversation);
            MessageDetail detail = new MessageDetail();
            detail.setLocalUUID("setting-test-1");
            detail.setMessageID("setting-test-1");
            detail.setConversation_id(CONVERSATION);
            detail.setUserID(me);
            detail.setSender(PEER);
            detail.setReceiver(me);
            detail.setMessageType(1);
            detail.setMessageChatType(1);
            detail.setContent_type("text");
            detail.setMessageContent("下午的会改到三点");
            detail.setMessageSendTime(System.currentTimeMillis());
            detail.setMessageStatus(1);
            repository.insertMessageDetail(detail);
            return null;
        });

        MessageChatSettingActivity settings = open();
        // Mute: the switch turns on once the server confirms it, and the conversation is marked muted.
        Screen.tap(settings.findViewById(R.id.iv_do_not_disturb));
        // Both checks are polled: the view and the stored row change separately, and row() reads a
        // new copy on each poll.
        assertTrue(SignIn.await(() -> settings.findViewById(R.id.iv_do_not_disturb).isSelected()));
        assertTrue(SignIn.await(() -> row().getIsUnDisturb() == 1));

        // Pin: the conversation goes to the top of the list.
        Screen.tap(settings.findViewById(R.id.sw_msg_top));
        assertTrue(SignIn.await(() -> row().getTopStatus() == 1));

        // Clear, confirmed in the bottom menu: the messages are gone, the conversation stays.
        Screen.tap(settings.findViewById(R.id.tv_clear_msg));
        // Lets the tap's menu be shown and added to the fragment manager before it is looked up by
        // its tag.
        IMInitializeTest.idle();
        DialogFragment menu = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("PhotoPreviewMenuDialog");
        Screen.tap(menu.getDialog().findViewById(R.id.dialog_bottom_ppm_save));
        // The nested onPool runs each poll's query on the pool thread; the row must still exist
        // afterwards, so clearing removes details only.
        assertTrue(SignIn.await(() -> onPool(() -> repository.getMessageDetailDao()
                .queryMessageDetailInitSearch(CONVERSATION, me).isEmpty())));
        assertNotNull(row());

        // The mute is the server's: with the local mark lost, opening the settings again reads it back.
        onPool(() -> {
            // The row is loaded and written back whole, so the pin set above stays while only the
            // mute flag drops to 0.
            MessageList conversation = repository.getMessageListDao().getMessageListByConversationId(me, CONVERSATION);
            conversation.setIsUnDisturb(0);
            repository.getMessageListDao().updateMessages(conversation);
            return null;
        });
        // A second screen is opened over a new host; only the stored row is checked afterwards, so
        // the returned activity is not kept.
        open();
        assertTrue(SignIn.await(() -> row().getIsUnDisturb() == 1));
        // Pin is checked once, without polling, because nothing reset it.
        assertEquals(1, row().getTopStatus());
    }

    @Test
    public void theClearMenuKeepsItsItemWhenTheScreenTurns() throws Exception {
        // Built through a controller rather than open(), because recreate() needs the controller.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatSettingActivity.start(PEER, "李四", "", CONVERSATION, false, "", host);
        org.robolectric.android.controller.ActivityController<MessageChatSettingActivity> screen =
                Robolectric.buildActivity(MessageChatSettingActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        Screen.tap(screen.get().findViewById(R.id.tv_clear_msg));
        IMInitializeTest.idle();
        // The phone turns while the bottom menu is open: the menu comes back with its one item.
        screen.recreate();
        IMInitializeTest.idle();
        // screen.get() now returns the new instance; the activity from before recreate must not be
        // used.
        MessageChatSettingActivity turned = screen.get();
        DialogFragment menu = (DialogFragment) turned.getSupportFragmentManager().findFragmentByTag("PhotoPreviewMenuDialog");
        android.widget.TextView clear = menu.getDialog().findViewById(R.id.dialog_bottom_ppm_save);
        // The label shows that the restored menu still holds its item rather than an empty list.
        assertEquals("清空消息记录", Screen.text(clear));
        Screen.tap(clear);
        IMInitializeTest.idle();
        // Tapping the item dismisses the menu, so its tag no longer resolves; this test seeds no
        // messages, so the clear runs on an empty history.
        assertTrue(turned.getSupportFragmentManager().findFragmentByTag("PhotoPreviewMenuDialog") == null);
    }
}
