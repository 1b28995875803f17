/*
 * Opens GroupMemberListActivity directly, using team t7001's GroupInfo fetched from the IM client
 * after zhangsan signs in. It waits for the grid to hold three members, then collects the attached
 * name texts and checks that zhangsan, lisi and wangwu are all there. The row named lisi is kept
 * for later. A tap on its portrait must start the profile screen, which is checked by class name
 * and by a uid extra carrying lisi.
 */
package cn.valvalio.xtsdk.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

import java.util.ArrayList;
import java.util.List;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The page of all a team's members lists them; tapping one opens that colleague's profile. */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberListActivityTest {

    /**
     * Clears the sign-in after each test: it logs out of meetings, switches meetings off and
     * deletes all stored LoginPerson rows.
     */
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
        // (its management offers 查看全部成员 only for a team of more members than its grid shows: the page
        // is opened as the management opens it, with the team's group info from the IM client)
        GroupInfo team = ChatManager.Instance().getGroupInfo("t7001", true);
        // This object is the page's only input. Asserting it here means a null stops the test at
        // this point instead of being passed into the activity.
        assertNotNull(team);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupMemberListActivity.class).putExtra("groupInfo", team);
        GroupMemberListActivity all = Robolectric.buildActivity(GroupMemberListActivity.class, open).setup().get();
        RecyclerView grid = all.findViewById(R.id.memberRecyclerView);
        // Members load asynchronously, so the grid must reach three items before its rows are
        // read.
        assertTrue(SignIn.await(() -> grid.getAdapter().getItemCount() == 3));
        Screen.shown(grid);
        List<String> names = new ArrayList<>();
        View lisi = null;
        // Every attached row adds its name to the list, and the lisi row is remembered for the tap
        // below. The names may appear in any order and still pass.
        for (int i = 0; i < grid.getChildCount(); i++) {
            String name = Screen.text(grid.getChildAt(i).findViewById(R.id.nameTextView));
            names.add(name);
            if ("lisi".equals(name)) {
                lisi = grid.getChildAt(i);
            }
        }
        // The list is used as the failure message, so a failing run shows exactly which names were
        // rendered.
        assertTrue(names.toString(), names.contains("zhangsan") && names.contains("lisi") && names.contains("wangwu"));

        // The tap goes to the portrait image, not to the row. The started intent is then read from
        // the shadow, because Robolectric does not launch it.
        Screen.tap(lisi.findViewById(R.id.portraitImageView));
        Intent profile = shadowOf(all).getNextStartedActivity();
        // The profile activity is compared by its fully qualified class name as a string.
        assertEquals("cn.valvalio.xtsdk.core.ui.UserInfoActivity", profile.getComponent().getClassName());
        assertEquals("lisi", profile.getStringExtra("uid"));
    }
}
