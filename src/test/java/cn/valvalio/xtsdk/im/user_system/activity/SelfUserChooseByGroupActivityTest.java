/*
 * Drives group creation through the team branch of the people chooser and provides the shared
 * click helper that the chat-branch test also uses. The flow signs in, requests the chooser, opens
 * the team list, then one team's members, ticks one member and submits, and finally reads back the
 * members of the created group. Each page is built from the Intent its predecessor started, so the
 * order of the steps is fixed. The wait-and-scroll logic in click is what lets rows that arrive
 * late from the server, or that lie off screen, still be tapped.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
 * In the people chooser, 我的团队 lists the user's teams; a member ticked in a team's member list
 * joins the new group chat.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUserChooseByGroupActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Taps the row of list (id listId in page) that shows text (in its text view textId). */
    static void click(Activity page, int listId, int textId, String text) throws Exception {
        RecyclerView rows = page.findViewById(listId);
        // the list is scrolled as a user scrolls it, down and from the top again, until the row shows
        assertTrue(SignIn.await(() -> {
            // The wait ends only when an adapter is attached and a row showing the text exists.
            // With no adapter yet the condition is true but getAdapter() != null returns false, so
            // the wait keeps polling without scrolling an empty list.
            if (rows.getAdapter() == null || Screen.find(rows, text) != null) {
                return rows.getAdapter() != null;
            }
            // canScrollVertically(1) tells whether more content lies below. Each step moves half
            // the list height, for example 500 pixels on a 1000-pixel list, so consecutive views
            // overlap and a row is not passed over between checks.
            if (rows.canScrollVertically(1)) {
                rows.scrollBy(0, rows.getHeight() / 2);
            } else {
                // At the bottom with no match the list goes back to position 0, so rows bound late
                // are searched again on later passes instead of the wait stalling at the end.
                rows.scrollToPosition(0);
            }
            return false;
        }));
        // Runs only after the wait has found the row, so the text is already laid out inside rows
        // when it is tapped.
        Screen.tapText(rows, text);
    }

    @Test
    public void memberTickedInATeamJoinsTheNewGroup() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        XTImManager.getInstance().chooseAndCreateGroup(main, null, "转型小组", null);
        SelfUserChooseActivity chooser = Robolectric.buildActivity(SelfUserChooseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Screen.tap(chooser.findViewById(R.id.llMyGroup));
        Intent teamsPage = shadowOf(chooser).getNextStartedActivity();
        assertEquals(SelfUserChooseByGroupActivity.class.getName(), teamsPage.getComponent().getClassName());

        SelfUserChooseByGroupActivity teams = Robolectric.buildActivity(SelfUserChooseByGroupActivity.class, teamsPage).setup().get();
        click(teams, R.id.rvChooseUser, R.id.tvChooseUser, "数字化转型团队");
        Intent membersPage = shadowOf(teams).getNextStartedActivity();
        assertEquals(SelfUserChooseByGroupUserActivity.class.getName(), membersPage.getComponent().getClassName());

        SelfUserChooseByGroupUserActivity members = Robolectric.buildActivity(SelfUserChooseByGroupUserActivity.class, membersPage).setup().get();
        click(members, R.id.rvChooseUserPerson, R.id.nameTextView, "王五");
        // Ticking updates the selection count label before submit; it must show exactly one
        // contact.
        assertEquals("已选择：1 位联系人", Screen.text(members.findViewById(R.id.selected_count_tv)));
        Screen.tap(members.findViewById(R.id.btnSubmit));

        Intent chat = MeetingInviteDialogActivityTest.awaitStarted(ConversationActivity.class);
        assertNotNull(chat);
        Conversation group = chat.getParcelableExtra("conversation");
        List<String> joined = new ArrayList<>();
        // Members are collected in the order the SDK returns them, so the expected list checks
        // both membership and order.
        for (GroupMember m : ChatManager.Instance().getGroupMembers(group.b, false)) {
            joined.add(m.b);
        }
        assertEquals(List.of("zhangsan", "wangwu"), joined);
    }
}
