/*
 * Drives the group-manager screen end to end under Robolectric. It signs in, opens
 * GroupManageNewActivity for a team whose owner is the signed-in uid, and checks the listed
 * managers. It then taps the tile after them to launch AddGroupManageActivity, ticks one member
 * there and confirms, and finally cycles the first activity through stop and restart to see the
 * refreshed list. The two activities share no objects: the only links are the Intent read from the
 * shadow and the group state the confirm changes.
 */
package cn.valvalio.xtsdk.im.group.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.group.AddGroupManageActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.GroupInfo;
import cn.wildfirechat.model.UserInfo;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The owner of a team sees its managers, adds a member as manager through the add tile, and finds
 * the new manager listed on coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupManageNewActivityTest {

    /**
     * Runs after each test to undo its sign-in: the meeting login, the meeting flag and the stored
     * LoginPerson rows, so state from one test does not carry into the next.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The uids of the manager tiles (q 0), in order. */
    private static List<String> managers(RecyclerView tiles) {
        List<String> uids = new ArrayList<>();
        // The cast assumes every adapter entry is a UserInfo, or a ClassCastException ends the
        // test. Entries are kept in adapter order, so the expected lists below are
        // order-sensitive.
        for (Object o : ((GroupManageAdapter) tiles.getAdapter()).getData()) {
            if (((UserInfo) o).q == 0) {
                uids.add(((UserInfo) o).uid);
            }
        }
        return uids;
    }

    @Test
    public void ownerAddsAManager() throws Exception {
        // The test goes on only once the chat client reports the owner's uid; a false from await
        // fails it through assertTrue.
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        GroupInfo team = new GroupInfo();
        // Each chained assignment puts one value in both fields. The owner value equals the
        // signed-in uid, which is what makes this user the team's owner.
        team.a = team.target = "t7001";
        team.b = team.name = "数字化转型团队";
        team.d = team.owner = "zhangsan";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupManageNewActivity.class).putExtra("groupInfo", team);
        // setup() runs create, start, postCreate, resume and visible in turn, so the list view
        // exists before it is looked up.
        ActivityController<GroupManageNewActivity> controller = Robolectric.buildActivity(GroupManageNewActivity.class, intent).setup();
        GroupManageNewActivity manage = controller.get();
        RecyclerView tiles = manage.findViewById(R.id.rvGroupManage);
        // Three tiles in all, of which only one has q 0, as the next assert checks. The others
        // include the add tile tapped below.
        assertTrue(SignIn.await(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 3));
        assertEquals(List.of("lisi"), managers(tiles));

        // the add tile follows the managers
        Screen.shown(tiles);
        // Index 1 is the tile right after the single manager at index 0. With a different number
        // of managers, this index would no longer reach the add tile.
        Screen.tap(tiles.getChildAt(1));
        Intent add = shadowOf(manage).getNextStartedActivity();
        assertEquals(AddGroupManageActivity.class.getName(), add.getComponent().getClassName());
        // The current managers are handed to the picker as ids it must not let be ticked, so the
        // existing manager cannot be picked again.
        assertEquals(List.of("lisi"), add.getStringArrayListExtra("unCheckableMemberIds"));

        // The picker is built from the captured Intent so it gets the same extras. visible()
        // attaches its window so taps on rows take effect.
        AddGroupManageActivity pick = Robolectric.buildActivity(AddGroupManageActivity.class, add).setup().visible().get();
        RecyclerView rows = pick.findViewById(R.id.usersRecyclerView);
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == 3));
        Screen.shown(rows);
        // There is no break, so every row showing that name is tapped. If none matches, nothing is
        // ticked and the menu title check fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("wangwu".equals(Screen.text(rows.getChildAt(i).findViewById(R.id.nameTextView)))) {
                Screen.tap(rows.getChildAt(i));
            }
        }
        Menu menu = shadowOf(pick).getOptionsMenu();
        // The confirm title carries the tick count: one tap gives 1.
        assertEquals("确定(1)", menu.findItem(R.id.confirm).getTitle().toString());
        // Invoking the item as if chosen brings up a confirmation dialog, which is then taken as
        // the latest AlertDialog.
        menu.performIdentifierAction(R.id.confirm, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Screen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the main-looper tasks posted by the positive button, so the add has finished before
        // finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignIn.await(pick::isFinishing));

        // The activity instance is kept through stop and restart rather than recreated, so the
        // same tiles view still shows its refreshed data.
        controller.pause().stop().restart().start().resume();
        assertTrue(SignIn.await(() -> managers(tiles).size() == 2));
        // The new manager comes after the existing one in adapter order.
        assertEquals(List.of("lisi", "wangwu"), managers(tiles));
    }
}
