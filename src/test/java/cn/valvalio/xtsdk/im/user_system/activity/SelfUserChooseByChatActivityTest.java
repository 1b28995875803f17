/*
 * Drives group creation through the chat branch of the people chooser, from sign-in to the new
 * group's members as the chat SDK reports them. Robolectric does not launch started activities by
 * itself, so each page is built from the Intent the previous page started, and the steps must run
 * in this order. Finding and tapping a row by its text is done by the helper from the team-branch
 * test, and the teardown clears the sign-in state before the next test.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import static cn.valvalio.xtsdk.im.user_system.activity.SelfUserChooseByGroupActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.XTImManager;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.model.GroupMember;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * In the people chooser, 我的群聊 lists the user's group chats; a member ticked in a chat's member
 * list joins the new group chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUserChooseByChatActivityTest {

    /**
     * Runs after each test: ends the video meeting session, turns the meeting switch off and
     * deletes every stored LoginPerson row, so no sign-in carries over.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void memberTickedInAChatJoinsTheNewGroup() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        // Sign-in finishes asynchronously, so the chooser is requested only once the chat SDK
        // reports the expected user id.
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // The chooser is only requested here; the Intent it starts is read from main's shadow on
        // the next line and built by hand.
        XTImManager.getInstance().chooseAndCreateGroup(main, null, "综合小组", null);
        SelfUserChooseActivity chooser = Robolectric.buildActivity(SelfUserChooseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screen.tap(chooser.findViewById(R.id.llMyChat));
        Intent chatsPage = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SelfUserChooseByChatActivity.class.getName(), chatsPage.getComponent().getClassName());

        SelfUserChooseByChatActivity chats = Robolectric.buildActivity(SelfUserChooseByChatActivity.class, chatsPage).setup().get();
        // The helper scrolls the chat list until a row with that name exists and taps it; that tap
        // must start the member page for the chat.
        click(chats, R.id.rvChooseUser, R.id.tvChooseUser, "综合部工作群");
        Intent membersPage = shadowOf(chats).getNextStartedActivity();
        assertEquals(SelfUserChooseByGroupUserActivity.class.getName(), membersPage.getComponent().getClassName());

        SelfUserChooseByGroupUserActivity members = Robolectric.buildActivity(SelfUserChooseByGroupUserActivity.class, membersPage).setup().get();
        click(members, R.id.rvChooseUserPerson, R.id.nameTextView, "赵六");
        Screen.tap(members.findViewById(R.id.btnSubmit));

        // Creating the group finishes asynchronously, so the conversation screen is awaited
        // through a helper rather than read from the members page's shadow; a null result means it
        // never started.
        Intent chat = MeetingInviteDialogActivityTest.awaitStarted(ConversationActivity.class);
        assertNotNull(chat);
        Conversation group = chat.getParcelableExtra("conversation");
        List<String> joined = new ArrayList<>();
        // getGroupMembers is called with false, and the b value of each returned member is
        // collected in the order returned, so the assertion below fixes that order as well: the
        // signed-in user first, then the ticked member.
        for (GroupMember m : ChatManager.Instance().getGroupMembers(group.b, false)) {
            joined.add(m.b);
        }
        assertEquals(List.of("zhangsan", "zhaoliu"), joined);
    }
}
