/*
 * Checks the contact-group screens against the contacts server. The list shows each group as its
 * name followed by its member count; tapping a group opens the detail screen with the group passed
 * as a serializable extra. In manage mode, a drag reorders groups and delete removes one, and a
 * freshly built list shows both changes. Touch events go straight to the RecyclerView while the
 * main looper is advanced, so long-press and drag handling run without a device.
 */
package com.zj.mobile.message.activity.commongroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.PersonGroupListBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The user's contact groups come from the contacts server with their sizes; a tap opens the group. */
@RunWith(RobolectricTestRunner.class)
public class ContactCommonGroupActivityTest {

    @After
    public void logOut() throws InterruptedException {
        // Logs the IM account out, lets pending work settle and deletes the stored login, so each
        // test signs in afresh.
        com.privatia.imsdk.IMInterface.imExitLogin(com.zj.mobile.message.utils.ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void listsMyGroupsAndOpensOne() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        ContactCommonGroupActivity activity = Robolectric.buildActivity(ContactCommonGroupActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The label joins the name and the member count in full-width parentheses, so this waits
        // for both to arrive from the server.
        assertTrue(SignIn.await(() -> Screen.find(list, "部门负责人（2）") != null));
        Screen.tapText(list, "部门负责人（2）");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommonGroupDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the whole group bean under the key "group", and its id is
        // checked.
        assertEquals("8001", ((PersonGroupListBean.ResultDTO) next.getSerializableExtra("group")).getGroupId());
        // The group's screen shows its name and loads its two members from the server.
        CommonGroupDetailActivity detail = Robolectric.buildActivity(CommonGroupDetailActivity.class, next).setup().get();
        assertEquals("部门负责人", Screen.text(detail.findViewById(R.id.et_group_name)));
        RecyclerView members = detail.findViewById(R.id.recyclerView);
        // Requires the member list to be visible as well as holding two rows.
        assertTrue(SignIn.await(() -> members.isShown() && members.getChildCount() == 2));
        Screen.shown(members.getChildAt(1));
    }

    /** In manage mode a group dragged below the next keeps that order, and a deleted one is gone, the next time the list opens. */
    @Test
    public void reordersAndDeletesMyGroups() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        ContactCommonGroupActivity activity = Robolectric.buildActivity(ContactCommonGroupActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // This account starts with three groups.
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 3));
        Screen.tap(activity.findViewById(R.id.tv_manage));
        // Long-press 项目组 and drag it below 值班组, then back saves the order.
        int h = list.getChildAt(0).getHeight(), y = h / 2;
        list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, y, 0));
        // Advancing the main looper one second while the finger is down lets the long-press fire
        // and start the drag.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int action : new int[]{MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Two moves and the release go to y + 1.2h; with h = 100 that is 50 + 120 = 170,
            // inside the second row (100 to 200), so the first group drops below the second.
            list.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, y + h * 6 / 5, 0));
        }
        activity.onBackPressed();
        // The manage button showing again marks that manage mode has ended after back.
        assertTrue(SignIn.await(() -> activity.findViewById(R.id.tv_manage).getVisibility() == View.VISIBLE));
        // Waits past the 900 ms tap guard before the next tap.
        Thread.sleep(1000);
        // Then 采购组 is picked and deleted.
        Screen.tap(activity.findViewById(R.id.tv_manage));
        IMInitializeTest.idle();
        Screen.tapText(list, "采购组（1）");
        Thread.sleep(1000);
        IMInitializeTest.idle();
        Screen.tap(activity.findViewById(R.id.tv_delete));
        IMInitializeTest.idle();
        // The delete confirmation is found by its fragment tag, and its OK button is tapped.
        Screen.tap(((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MessageChatDialog")).getDialog().findViewById(R.id.dialog_alert_ok));
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 2));

        // A newly built list loads from the server again, so the order and the deletion shown here
        // must have been persisted.
        RecyclerView again = Robolectric.buildActivity(ContactCommonGroupActivity.class).setup().get().findViewById(R.id.recyclerView);
        assertTrue(SignIn.await(() -> again.getAdapter().getItemCount() == 2));
        // The dragged group now follows 值班组, and the deleted 采购组 is absent.
        assertEquals("值班组（1）", Screen.text(again.getChildAt(0).findViewById(R.id.tv_name)));
        assertEquals("项目组（1）", Screen.text(again.getChildAt(1).findViewById(R.id.tv_name)));
    }
}
