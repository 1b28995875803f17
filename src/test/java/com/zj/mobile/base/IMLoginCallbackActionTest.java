package com.zj.mobile.base;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
        MessageChatActivity.openConversation(host, "6001", "6001", "综合部工作群", "");
        MessageChatActivity chat = MessageChatActivityTest.ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        String text = "h28 已读开关 " + System.nanoTime();
        ((EditText) chat.findViewById(R.id.et_chat_message)).setText(text);
        chat.findViewById(R.id.tv_chat_send).performClick();

        RecyclerView list = chat.findViewById(R.id.msg_rv_content);
        assertTrue(SignIn.await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView read = list.getChildAt(i).findViewById(R.id.item_message_chat_read);
                if (read != null && read.getVisibility() == View.VISIBLE && read.getText().toString().endsWith("人已读")) {
                    return true;
                }
            }
            return false;
        }));
    }
}
