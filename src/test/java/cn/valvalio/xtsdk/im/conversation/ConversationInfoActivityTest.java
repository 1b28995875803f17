/*
 * Opens a single chat with "lisi" as the signed-in "zhangsan" and picks a menu item to reach the
 * chat-info screen. It checks that the member list shows one row and that tapping the row starts
 * the profile activity for that user id. Waiting for ChatManager to report the user id ensures the
 * IM client is connected before any chat screen is built. Teardown signs out and clears stored
 * logins.
 */
package cn.valvalio.xtsdk.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.valvalio.xtsdk.im.R;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The chat's menu "聊天信息" shows who is in the chat; tapping the person opens their profile. */
@RunWith(RobolectricTestRunner.class)
public class ConversationInfoActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void chatInfoListsTheOtherUser() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        // Sign-in returns before the IM client is connected. The await polls until the client
        // reports the expected user id; a false result fails the test.
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class,
                ConversationActivity.newIntent(RuntimeEnvironment.getApplication(), Conversation.ConversationType.Single, "lisi", 0))
                .setup().visible().get();
        // Clicks the menu item with id 1, which the test relies on being the chat-info entry.
        // clickMenuItem returns false when nothing handles that id, which the assert catches.
        assertTrue(shadowOf(chat).clickMenuItem(1));
        ConversationInfoActivity info = Robolectric.buildActivity(ConversationInfoActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        RecyclerView members = Screen.shown(info.findViewById(R.id.memberRecyclerView));
        // In a single chat the list holds only the other user, so the count is 1.
        assertEquals(1, members.getAdapter().getItemCount());
        Screen.tap(members.getChildAt(0));
        Intent profile = shadowOf(info).getNextStartedActivity();
        // The profile activity is matched by its class name as a string, and the user it shows by
        // the "uid" extra.
        assertEquals("cn.valvalio.xtsdk.core.ui.UserInfoActivity", profile.getComponent().getClassName());
        assertEquals("lisi", profile.getStringExtra("uid"));
    }
}
