/*
 * Walks group g6001's robot screens as the owner, building each activity from the intent that the
 * previous one started. The group's list first shows its one robot and the owner's add row. The
 * add row opens the all-robots picker, and the picker's second robot opens a details screen that
 * adds it. The same list controller is then cycled from pause to resume, so the list reloads in
 * place with two robots plus the add row. The first robot's details screen removes it after a
 * confirm dialog, and a second cycle leaves one robot and the add row.
 */
package cn.valvalio.xtsdk.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The group owner's robot list: a robot picked from all robots is added to the group, and one of
 * the group's robots is removed; the server keeps the group's robots.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRobotActivityTest {

    /**
     * Signs out after each test and deletes stored LoginPerson rows, so the next test starts
     * signed out.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Serves both the group list and the all-robots picker, since both use the rvGroupRobot id. It
     * asserts through SignIn.await that the adapter reaches exactly count items, then shows the
     * rows so that getChildAt can reach them.
     */
    private static RecyclerView rows(Activity page, int count) throws Exception {
        RecyclerView rows = page.findViewById(R.id.rvGroupRobot);
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == count));
        Screen.shown(rows);
        return rows;
    }

    /**
     * Reads the tvRobotName text of row i. Here i indexes attached children, so it matches the
     * adapter position only while every row fits on screen.
     */
    private static String name(RecyclerView rows, int i) {
        return Screen.text(rows.getChildAt(i).findViewById(R.id.tvRobotName));
    }

    @Test
    public void ownerAddsAndRemovesRobots() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        // The test relies on isOwner being true for the trailing add row. imGid names the group
        // whose robots are listed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupRobotActivity.class)
                .putExtra("imGid", "g6001").putExtra("isOwner", true);
        // The controller is kept so that the same list instance can later be brought back to the
        // foreground instead of rebuilt.
        ActivityController<GroupRobotActivity> controller = Robolectric.buildActivity(GroupRobotActivity.class, intent).setup().visible();
        GroupRobotActivity list = controller.get();
        // the group's robot, then the owner's "add" row
        RecyclerView rows = rows(list, 2);
        assertEquals("天气助手", name(rows, 0));
        assertEquals("添加机器人", name(rows, 1));

        // Index 1 is the add row. Tapping it starts the all-robots picker, whose intent the test
        // then builds by hand.
        Screen.tap(rows.getChildAt(1));
        Intent all = shadowOf(list).getNextStartedActivity();
        GroupRobotAllActivity pick = Robolectric.buildActivity(GroupRobotAllActivity.class, all).setup().visible().get();
        RecyclerView choices = rows(pick, 2);
        assertEquals("待办提醒", name(choices, 1));
        Screen.tap(choices.getChildAt(1));
        // The details screen for 待办提醒 is built from the intent that the picker's tap started.
        GroupRobotDetailsActivity add = Robolectric.buildActivity(GroupRobotDetailsActivity.class, shadowOf(pick).getNextStartedActivity()).setup().get();
        TextView button = add.findViewById(R.id.tvButton);
        // For a robot that is not yet in the group, the main button reads 添加. The synopsis text
        // loads later, so the test waits for it.
        assertEquals("添加", Screen.text(button));
        assertTrue(SignIn.await(() -> "群内待办到期提醒".equals(Screen.text(add.findViewById(R.id.tvAppSynopsis)))));
        Screen.tap(button);
        // A finished details page together with the 添加成功 toast marks a successful add.
        assertTrue(SignIn.await(add::isFinishing));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // back on the group's list, which loads again
        controller.pause().stop().restart().start().resume();
        // Three items are expected: 天气助手 first, the new 待办提醒 at position 1, and the add row still
        // last.
        rows = rows(list, 3);
        assertEquals("待办提醒", name(rows, 1));

        // Row 0 is the robot already in the group. Its details screen shows 查看主页 on the main
        // button and has a separate remove button.
        Screen.tap(rows.getChildAt(0));
        GroupRobotDetailsActivity remove = Robolectric.buildActivity(GroupRobotDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("查看主页", Screen.text(remove.findViewById(R.id.tvButton)));
        assertTrue(SignIn.await(() -> "天气助手".equals(Screen.text(remove.findViewById(R.id.tvRobotName)))));
        Screen.tap(remove.findViewById(R.id.tvButtonRemove));
        // The remove button raises an AlertDialog whose message quotes the robot's name, and the
        // positive button confirms the removal.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确定将“天气助手”移除群聊？", Screen.text(confirm.findViewById(android.R.id.message)));
        Screen.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(SignIn.await(remove::isFinishing));
        assertEquals("移除成功", ShadowToast.getTextOfLatestToast());

        controller.pause().stop().restart().start().resume();
        // Two items are expected again: only 待办提醒 remains, now first, followed by the add row.
        rows = rows(list, 2);
        assertEquals("待办提醒", name(rows, 0));
    }
}
