/*
 * Checks that the font size picked on the font screen carries into the chat. After sign-in, the
 * test opens the font screen through the jump helper, picks the largest size, checks the preview
 * bubble's size in sp and leaves by the back button. It then writes one incoming text message
 * straight into the local message database under a fixed conversation id, opens that conversation
 * and checks the bubble's size. Database work goes through the app's thread pool, and the message
 * is deleted by conversation id after the test.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.utils.IMJumpActivityUtils;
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

/** The largest font size, picked on the font screen, is what the chat's messages are then shown in. */
@RunWith(RobolectricTestRunner.class)
public class CommonTypefaceActivityTest {

    /**
     * This one id is shared by the inserted message, the chat that shows it, and the cleanup.
     */
    private static final String CONVERSATION = "font-test-zhangsan-wangwu";

    /**
     * Set only once the test reaches the insert, so the cleanup skips the delete if the test
     * failed earlier.
     */
    private MessageRepository repository;

    @After
    public void logOut() throws Exception {
        if (repository != null) {
            onPool(() -> repository.getMessageDetailDao().deleteMessageDetailByConversationId(CONVERSATION, repository.currentUser));
        }
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static void onPool(Runnable work) throws Exception {
        // Wraps the Runnable with a null result. get() blocks the test until the pool has run it
        // and rethrows any failure as an ExecutionException.
        FutureTask<Void> task = new FutureTask<>(work, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(task);
        task.get();
    }

    private static float sp(TextView view) {
        // Converts pixels back to sp by dividing by scaledDensity; for example, 52 px at a
        // scaledDensity of 2 gives 26 sp.
        return view.getTextSize() / view.getResources().getDisplayMetrics().scaledDensity;
    }

    @Test
    public void biggestFontIsUsedInTheChat() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        IMJumpActivityUtils.openCommonTypefaceActivity(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        CommonTypefaceActivity fonts = Robolectric.buildActivity(CommonTypefaceActivity.class, open).setup().get();
        IMInitializeTest.idle();
        TextView preview = fonts.findViewById(R.id.tv_message_chat_content_right);

        Screen.tap(fonts.findViewById(R.id.ll_typeface_big));
        // The largest size is 26 sp, and the 0.01 delta allows for float rounding.
        assertEquals(26f, sp(preview), 0.01f);
        IMInitializeTest.idle();
        Screen.tap(fonts.findViewById(R.id.new_head_back_ll));
        assertTrue(fonts.isFinishing());

        repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // The message is owned by and sent to the signed-in user, from 王五's number, so it belongs
        // to this user's copy of the conversation.
        String me = repository.currentUser;
        onPool(() -> {
            MessageDetail d = new MessageDetail();
            d.setLocalUUID("font-test-1");
            d.setMessageID("font-test-1");
            d.setConversation_id(CONVERSATION);
            d.setUserID(me);
            d.setSender("13800000003");
            d.setReceiver(me);
            d.setSenderName("王五");
            d.setMessageType(1);
            d.setMessageChatType(1);
            d.setContent_type("text");
            d.setMessageContent("字号测试");
            d.setMessageSendTime(System.currentTimeMillis());
            d.setMessageStatus(1);
            repository.insertMessageDetail(d);
        });
        MessageChatActivity.openConversation(host, CONVERSATION, "", "王五", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView messages = chat.findViewById(R.id.msg_rv_content);
        // Waits for one adapter item and one laid-out row, so getChildAt(0) below is that
        // message's view.
        assertTrue(SignIn.await(() -> messages.getAdapter().getItemCount() == 1 && messages.getChildCount() == 1));
        TextView bubble = messages.getChildAt(0).findViewById(R.id.item_message_chat_content);
        assertEquals("字号测试", Screen.text(bubble));
        // The same 26 sp as the preview shows that the chosen size is applied in the chat too.
        assertEquals(26f, sp(bubble), 0.01f);
    }
}
