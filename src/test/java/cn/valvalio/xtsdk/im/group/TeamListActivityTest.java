/*
 * Signs in as zhangsan and opens TeamListActivity without extras. The list must show two teams,
 * the first with a member count of three, and the create-team button must be visible. A search for
 * 安全 must narrow the list to the one matching team. Tapping that row must start
 * ConversationActivity for team t7002's group conversation. The name helper reads the tvGroupName
 * text of an attached row.
 */
package cn.valvalio.xtsdk.im.group;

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

import cn.valvalio.xtsdk.core.org.SearchView;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.Conversation;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The team list shows the user's teams with their member counts, narrows them by the search text,
 * offers a leader to set up a team and opens a team's conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamListActivityTest {

    /**
     * Signs out and deletes stored LoginPerson rows after each test.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Here i indexes attached row views, which match adapter positions only while every row is on
     * screen.
     */
    private static String name(RecyclerView rows, int i) {
        return Screen.text(rows.getChildAt(i).findViewById(R.id.tvGroupName));
    }

    @Test
    public void teamsAreListedSearchedAndOpened() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        RecyclerView rows = teams.findViewById(R.id.data_list_view);
        // The list loads asynchronously, so two teams must arrive before any rows are read.
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == 2));
        Screen.shown(rows);
        assertEquals("数字化转型团队", name(rows, 0));
        // The member count is rendered in parentheses with the 人 suffix, as (3人) for three
        // members.
        assertEquals("(3人)", Screen.text(rows.getChildAt(0).findViewById(R.id.tv_member_count)));
        assertEquals("安全生产保障团队", name(rows, 1));
        // zhangsan leads his department: he may set up teams
        assertEquals(View.VISIBLE, teams.findViewById(R.id.ivCreateTeam).getVisibility());

        ((SearchView) teams.findViewById(R.id.search_view)).setQuery("安全");
        // The rows are shown again after the query, so the filtered row is the one attached at
        // index 0.
        Screen.shown(rows);
        // The count is checked without waiting, so the filter must take effect on the adapter as
        // soon as setQuery returns.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("安全生产保障团队", name(rows, 0));

        // Tapping the only remaining row starts the conversation screen. The test reads the
        // started intent instead of launching it.
        Screen.tap(rows.getChildAt(0));
        Intent chat = shadowOf(teams).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        Conversation conversation = chat.getParcelableExtra("conversation");
        // The conversation must match the filtered team, t7002, rather than the first team of the
        // full list.
        assertEquals(Conversation.ConversationType.Group, conversation.a);
        assertEquals("t7002", conversation.b);
    }
}
