package cn.valvalio.xtsdk.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.util.ArrayList;
import java.util.List;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.TeamManageActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A team's management shows all its members on one page; tapping one opens that colleague's profile. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberListActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void allMembersOfTheTeamAreListed() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        RecyclerView rows = teams.findViewById(R.id.data_list_view);
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() > 0));
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("数字化转型团队".equals(((TextView) rows.getChildAt(i).findViewById(R.id.tvGroupName)).getText().toString())) {
                row = rows.getChildAt(i);
            }
        }
        assertNotNull(row);
        row.findViewById(R.id.tv_manage).performClick();
        TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, shadowOf(teams).getNextStartedActivity()).setup().get();
        assertTrue(SignIn.await(() -> manage.findViewById(R.id.contentNestedScrollView).getVisibility() == View.VISIBLE));

        manage.findViewById(R.id.showAllMemberButton).performClick();
        Intent open = shadowOf(manage).getNextStartedActivity();
        assertEquals(GroupMemberListActivity.class.getName(), open.getComponent().getClassName());
        GroupMemberListActivity all = Robolectric.buildActivity(GroupMemberListActivity.class, open).setup().get();
        RecyclerView grid = all.findViewById(R.id.memberRecyclerView);
        assertTrue(SignIn.await(() -> grid.getAdapter().getItemCount() == 3));
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        View lisi = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            String name = ((TextView) grid.getChildAt(i).findViewById(R.id.nameTextView)).getText().toString();
            names.add(name);
            if ("lisi".equals(name)) {
                lisi = grid.getChildAt(i);
            }
        }
        assertTrue(names.toString(), names.contains("zhangsan") && names.contains("lisi") && names.contains("wangwu"));

        lisi.findViewById(R.id.portraitImageView).performClick();
        Intent profile = shadowOf(all).getNextStartedActivity();
        assertEquals("cn.valvalio.xtsdk.core.ui.UserInfoActivity", profile.getComponent().getClassName());
        assertEquals("lisi", profile.getStringExtra("uid"));
    }
}
