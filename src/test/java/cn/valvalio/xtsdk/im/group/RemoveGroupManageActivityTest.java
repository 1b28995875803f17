/*
 * Checks that owner zhangsan can remove a team manager, starting from a GroupInfo for t7001 that
 * is built by hand rather than fetched. GroupManageNewActivity shows three tiles, and the tile at
 * position 2 starts RemoveGroupManageActivity, which lists two people. The test picks lisi, runs
 * the menu's remove action and confirms, after which the picker must finish. The original
 * controller is then cycled back to resume, and the managers helper, reading the tiles' adapter
 * data, must reach zero.
 */
package cn.valvalio.xtsdk.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.group.manage.GroupManageNewActivity;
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
 * The owner of a team opens the remove tile of its managers (listed with the owner, who cannot be
 * picked), picks the manager and confirms; the manager is gone from the managers on coming back.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveGroupManageActivityTest {

    /**
     * Signs out and removes stored LoginPerson rows after each test.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Casts the tiles' adapter to GroupManageAdapter and counts the data entries, each cast to
     * UserInfo, that pass the filter. The test waits for this count to reach zero. A data entry of
     * any other type would throw ClassCastException.
     */
    private static long managers(RecyclerView tiles) {
        return ((cn.valvalio.xtsdk.im.group.manage.GroupManageAdapter) tiles.getAdapter()).getData().stream()
                .filter(o -> ((UserInfo) o).q == 0).count();
    }

    @Test
    public void ownerRemovesAManager() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // Each chained assignment writes the same value into two fields of the hand-built
        // GroupInfo, so both fields hold the target, the name and the owner.
        GroupInfo team = new GroupInfo();
        team.a = team.target = "t7001";
        team.b = team.name = "数字化转型团队";
        team.d = team.owner = "zhangsan";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupManageNewActivity.class).putExtra("groupInfo", team);
        ActivityController<GroupManageNewActivity> controller = Robolectric.buildActivity(GroupManageNewActivity.class, intent).setup();
        RecyclerView tiles = controller.get().findViewById(R.id.rvGroupManage);
        // The adapter may not be set right after setup, so it is null-checked inside the awaited
        // condition before its three items are counted.
        assertTrue(SignIn.await(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 3));
        Screen.shown(tiles);
        // The third tile is the remove tile. The tiles are shown first so that getChildAt can
        // reach it.
        Screen.tap(tiles.getChildAt(2));
        Intent remove = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RemoveGroupManageActivity.class.getName(), remove.getComponent().getClassName());

        RemoveGroupManageActivity pick = Robolectric.buildActivity(RemoveGroupManageActivity.class, remove).setup().visible().get();
        RecyclerView rows = pick.findViewById(R.id.usersRecyclerView);
        // The test expects two rows, the owner and the manager. Only the manager can be picked, so
        // after lisi is tapped the menu count below is one.
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == 2));
        Screen.shown(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("lisi".equals(Screen.text(rows.getChildAt(i).findViewById(R.id.nameTextView)))) {
                Screen.tap(rows.getChildAt(i));
            }
        }
        Menu menu = shadowOf(pick).getOptionsMenu();
        // The remove item's title carries the number of picked people, so 删除(1) shows that exactly
        // one selection took effect.
        assertEquals("删除(1)", menu.findItem(R.id.remove).getTitle().toString());
        // performIdentifierAction runs the item as a menu tap would, which raises the confirm
        // dialog that is pressed next. The looper is then idled so that work posted by the confirm
        // runs before the finish check.
        menu.performIdentifierAction(R.id.remove, 0);
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignIn.await(pick::isFinishing));

        // Cycling the kept controller brings the management page back to the foreground. tiles is
        // still the same view object that was read before.
        controller.pause().stop().restart().start().resume();
        assertTrue(SignIn.await(() -> managers(tiles) == 0));
    }
}
