package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A message from a colleague that comes while the app is in the background is notified; its tap opens the chat with them. */
@RunWith(RobolectricTestRunner.class)
public class NotificationActivityTest {

    @After
    public void logOut() throws Exception {
        IMInitializeTest.signOut();
    }

    @Test
    public void aMessageReceivedInTheBackgroundIsNotifiedAndItsTapOpensTheChat() throws Exception {
        // Zhang San already has a chat with Wang Wu (the relay's 1:1 conversation: both IM phones, the smaller first).
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository his = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageChatSettingActivityTest.onPool(() -> {
            his.getMessageListDao().insertMessages(SearchChatMsgActivityTest.chatWith("13800000001_13800000003", his.currentUser, "13800000003", "王五"));
            return null;
        });

        // Wang Wu writes to him from his chat; the server has it once his copy carries its message id.
        IMInitializeTest.signInInstead("13800000001", "13800000003", "Ww123456");
        MessageChatActivity writer = SearchChatMsgActivityTest.openChat("13800000001");
        Screen.type(writer.findViewById(R.id.et_chat_message), "明早九点到会议室");
        Screen.tap(writer.findViewById(R.id.tv_chat_send));
        MessageRepository wang = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(SignIn.await(() -> MessageChatSettingActivityTest.onPool(() -> {
            MessageList c = wang.getMessageListDao().queryPersonMessageListByPhone("13800000001", wang.currentUser);
            for (MessageDetail d : c == null ? new ArrayList<MessageDetail>() : wang.getMessageDetailDao().queryMessageDetailInitSearch(c.getConversationId(), wang.currentUser)) {
                if (d.getMessageStatus() == 1 && d.getMessageID() != null) {
                    return true;
                }
            }
            return false;
        })));

        // Zhang San signs in again and leaves the app (every screen stopped) before his IM client pulls what came meanwhile.
        IMInterface.imExitLogin("13800000003");
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity a : new ArrayList<>(ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED))) {
            instrumentation.callActivityOnPause(a);
            instrumentation.callActivityOnStop(a);
        }
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(SignIn.await(() -> !shadowOf(manager).getAllNotifications().isEmpty()));
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("王五", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明早九点到会议室", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The tap starts the notification screen (the messaging runs as an outside SDK here), which opens the chat with Wang Wu.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shown.contentIntent.send();
        Intent tapped = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());
        NotificationActivity jump = Robolectric.buildActivity(NotificationActivity.class, tapped).setup().get();
        MessageChatActivity opened = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(jump).getNextStartedActivity()).setup().get();
        assertEquals("13800000001_13800000003", opened.getConversationId());
        assertEquals("王五", Screen.text(opened.findViewById(R.id.new_head_title)));
    }
}
