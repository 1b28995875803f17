/*
 * Reaches a team's management screen from the team list as "wangwu" and dissolves a team through
 * the confirm dialog. manage() is public and static, so other tests can open a team's management
 * the same way. It signs in, waits for the IM user id, waits for the named team to appear in the
 * list and taps that row's manage entry. After dissolving, the test asks the server for the team
 * list directly and checks that id "t7004" is no longer in it. Teardown logs out.
 */
package cn.valvalio.xtsdk.im.conversation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.core.bean.GroupListBean;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.group.TeamListActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The manage entry of a team in the team list opens its management; its owner dissolves it there
 * and it is gone from the team list.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamManageActivityTest {

    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Wang Wu's team list: the manage entry of his team with this name opens its management. */
    public static TeamManageActivity manage(String team) throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000003", "Ww123456");
        assertTrue(SignIn.await(() -> "wangwu".equals(ChatManager.Instance().getUserId())));
        // Built without an intent. Its rows arrive after start, so the named team is polled for
        // below instead of being read at once.
        TeamListActivity teams = Robolectric.buildActivity(TeamListActivity.class).setup().get();
        RecyclerView rows = teams.findViewById(R.id.data_list_view);
        assertTrue(SignIn.await(() -> Screen.find(rows, team) != null));
        View row = Screen.find(rows, team);
        // Climbs from the name view to the direct child of the list, which is the row holding the
        // manage entry.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        Screen.tap(row.findViewById(R.id.tv_manage));
        Intent open = shadowOf(teams).getNextStartedActivity();
        assertEquals(TeamManageActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(TeamManageActivity.class, open).setup().get();
    }

    @Test
    public void ownerDissolvesTheTeam() throws Exception {
        TeamManageActivity manage = manage("临时攻关团队");
        Screen.tap(manage.findViewById(R.id.quitButton));
        // The quit button shows a dissolve confirmation, read back from the latest AlertDialog's
        // message.
        assertEquals("确认解散当前团队？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The idle runs the positive button's handler and any posted work before the test polls
        // for the success toast.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignIn.await(() -> "团队解散成功".equals(ShadowToast.getTextOfLatestToast())));

        // Arrays let the callback report back. listed starts true so an unanswered query cannot
        // pass, and answered marks that onSuccess ran.
        boolean[] listed = {true};
        boolean[] answered = {false};
        // Queries the server's team list directly, so the check does not depend on the list screen
        // refreshing.
        ChatApi.getGroupListPage(1000, 1, new ResultCallback<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean data) {
                // Reset to false, then OR in a match for each row, so listed ends true only if
                // some row carries the dissolved id.
                listed[0] = false;
                for (GroupListBean.GroupItem item : data.getRows()) {
                    listed[0] |= "t7004".equals(item.getImGroupId());
                }
                answered[0] = true;
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        assertTrue(SignIn.await(() -> answered[0]));
        assertTrue(!listed[0]);
    }
}
