package cn.valvalio.xtsdk.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import cn.valvalio.xtsdk.core.session.InfoCache;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A message in a group chat shows how many have not read it; tapping that lists who has and who has not. */
@RunWith(RobolectricTestRunner.class)
public class ReadStatusActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void groupMessageShowsWhoReadIt() throws Exception {
        // The SDK keeps the paths of its user files in a static from the first app of this JVM;
        // this test's app has its own files.
        Field cache = InfoCache.class.getDeclaredField("instance");
        cache.setAccessible(true);
        cache.set(null, null);
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        Conversation group = new Conversation(Conversation.ConversationType.Group, "g6001", 0);
        Message mine = new Message();
        mine.conversation = group;
        mine.content = new TextMessageContent("本周五前提交预算");
        ChatManager.Instance().sendMessage(mine, null);
        assertTrue(SignIn.await(() -> !ChatManager.Instance().getMessages(group, 0, true, 10, null).isEmpty()));
        Thread.sleep(10);
        // Li Si reads the group on his PC
        assertEquals("0", TestApp.backend.xtsdkRequest("lisi", "im/read", "{\"type\":1,\"target\":\"g6001\"}"));

        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Group, "g6001", 0))
                .setup().visible().get();
        RecyclerView rows = chat.findViewById(R.id.recyclerView);
        Screen.shown(rows);
        // of the three others in the group, Wang Wu and Zhao Liu have not read it
        TextView status = rows.getChildAt(0).findViewById(R.id.readStatusTextView);
        assertEquals("2人未读", Screen.text(status));
        Screen.tap(status);
        Intent open = shadowOf(chat).getNextStartedActivity();
        ReadStatusActivity page = Robolectric.buildActivity(ReadStatusActivity.class, open).setup().visible().get();
        assertEquals("1", Screen.text(page.findViewById(R.id.tvRead)));
        assertEquals("2", Screen.text(page.findViewById(R.id.tvUnRead)));
        RecyclerView people = page.findViewById(R.id.recyclerView);
        assertTrue(SignIn.await(() -> people.getAdapter().getItemCount() == 1));
        Screen.shown(people);
        assertEquals("李四", Screen.text(people.getChildAt(0).findViewById(R.id.nameTextView)));
    }
}
