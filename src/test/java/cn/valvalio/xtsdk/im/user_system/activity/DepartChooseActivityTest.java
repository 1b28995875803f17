/*
 * Exercises the department pickers, reached from the people chooser and on their own. Two tests
 * start group creation from the main screen, build SelfUserChooseActivity from the captured Intent
 * and enter the department tree. There they tick, and check the selection count on both pages,
 * because the chooser stays alive behind the tree; the first test then submits from the tree and
 * reads the new group's members. A third test builds SelfUserDepartMixAdapter by hand inside a
 * bare Activity to check one department row. The last passes a callback to
 * DepartmentChooseActivity.start and checks the names it receives.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.valvalio.xtsdk.core.bean.DepartInfo;
import cn.valvalio.xtsdk.core.bean.OrgItem;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.XTImManager;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.im.user_system.adapter.SelfUserDepartMixAdapter;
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
 * From the people chooser the organisation opens the department tree; ticking a department picks
 * everyone in it, and submitting there makes the new group of those people.
 */
@RunWith(RobolectricTestRunner.class)
public class DepartChooseActivityTest {

    /**
     * Runs after each test to undo its sign-in, so the next test starts signed out with no stored
     * LoginPerson.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void tickingADepartmentPicksItsPeople() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // The group name is the only non-null argument. The call starts the chooser on the main
        // activity, which is then read from its shadow.
        XTImManager.getInstance().chooseAndCreateGroup(main, null, "党办联络群", null);
        SelfUserChooseActivity chooser = Robolectric.buildActivity(SelfUserChooseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView people = chooser.findViewById(R.id.user_list_rv);
        // The chooser loads its people asynchronously, so entering the tree waits until at least
        // one row is there.
        assertTrue(SignIn.await(() -> people.getAdapter().getItemCount() > 0));

        Screen.tap(chooser.findViewById(R.id.organization_enter_layout));
        // assertNotNull guards the case where the helper yields no Intent for the tree.
        Intent tree = MeetingInviteDialogActivityTest.awaitStarted(DepartChooseActivity.class);
        assertNotNull(tree);
        DepartChooseActivity departs = Robolectric.buildActivity(DepartChooseActivity.class, tree).setup().get();
        RecyclerView rows = departs.findViewById(R.id.user_list_rv);
        Screen.shown(rows);
        View office = null;
        // Rows without a depart_name_tv are skipped. startsWith still matches a label with text
        // after the name, and with no break the last matching row wins.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.depart_name_tv);
            if (name != null && Screen.text(name).startsWith("党委办公室")) {
                office = rows.getChildAt(i);
            }
        }
        // If no row matched, the test stops here rather than with a null pointer on the tap.
        assertNotNull(office);
        // The tick is made on the row's check area, which selects the whole department.
        Screen.tap(office.findViewById(R.id.check_layout));
        // the chooser behind ticks the department's people
        assertEquals("已选择：2 位联系人", Screen.text(chooser.findViewById(R.id.selected_count_tv)));

        // Submitting from the tree, not from the chooser, is what creates the group.
        Screen.tap(departs.findViewById(R.id.submit_btn));
        Intent chat = MeetingInviteDialogActivityTest.awaitStarted(ConversationActivity.class);
        assertNotNull(chat);
        Conversation group = chat.getParcelableExtra("conversation");
        List<String> members = new ArrayList<>();
        // Members are read from the group named in the started Intent's conversation, collecting
        // each member's b.
        for (GroupMember m : ChatManager.Instance().getGroupMembers(group.b, false)) {
            members.add(m.b);
        }
        // Three members: the two checked by uid below plus one more.
        assertEquals(3, members.size());
        assertTrue(members.contains("lisi") && members.contains("wangwu"));
    }

    @Test
    public void choosingAllTicksEveryoneButTheLockedSelf() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        XTImManager.getInstance().chooseAndCreateGroup(main, null, "全员通知群", null);
        SelfUserChooseActivity chooser = Robolectric.buildActivity(SelfUserChooseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView people = chooser.findViewById(R.id.user_list_rv);
        assertTrue(SignIn.await(() -> people.getAdapter().getItemCount() > 0));

        Screen.tap(chooser.findViewById(R.id.organization_enter_layout));
        DepartChooseActivity departs = Robolectric.buildActivity(DepartChooseActivity.class,
                MeetingInviteDialogActivityTest.awaitStarted(DepartChooseActivity.class)).setup().get();
        // Choosing all ticks every person in the tree except the signed-in user, who is locked.
        Screen.tap(departs.findViewById(R.id.choose_all));
        // everyone but the signed-in user, who is locked in the tree, is ticked here and behind
        assertEquals("已选择：5 位联系人", Screen.text(departs.findViewById(R.id.selected_count_tv)));
        assertEquals("已选择：5 位联系人", Screen.text(chooser.findViewById(R.id.selected_count_tv)));
        // the first rows of the chooser: the locked self unticked, the others ticked
        for (String name : new String[]{"张三", "李四", "王五", "赵六"}) {
            // find locates a view showing the name, and findContainingItemView climbs from it to
            // the list row holding it.
            View row = people.findContainingItemView(Screen.find(people, name));
            assertEquals(name, !"张三".equals(name), ((CheckBox) row.findViewById(R.id.checkbox)).isChecked());
        }
    }

    @Test
    public void aDepartmentOfSubDepartmentsOnlyShowsItsCheckbox() {
        // its check area ticks everyone in the sub-departments
        OrgItem row = new OrgItem();
        row.setItemType(1);
        // A department with one child department, parsed through Gson, so only name and children
        // are set.
        row.setDepartInfo(new Gson().fromJson("{\"name\":\"市场部\",\"children\":[{\"name\":\"一室\"}]}", DepartInfo.class));
        // A bare Activity hosts the list, so the adapter is tested without the picker page around
        // it.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView rows = new RecyclerView(page);
        rows.setLayoutManager(new LinearLayoutManager(page));
        page.setContentView(rows);
        SelfUserDepartMixAdapter adapter = new SelfUserDepartMixAdapter(null);
        // Multi-choice mode is on, as in the picker.
        adapter.setMultiChoice(true);
        rows.setAdapter(adapter);
        // Only the third list is given. It is wrapped in an ArrayList, so the adapter receives a
        // mutable list rather than List.of's immutable one.
        adapter.setData(null, null, new ArrayList<>(List.of(row)));
        Screen.shown(rows);
        // The checkbox must be visible on this row even though the department holds
        // sub-departments.
        assertEquals(View.VISIBLE, Screen.shown(rows.getChildAt(0)).findViewById(R.id.checkbox).getVisibility());
    }

    @Test
    public void departmentsChosenOnTheDepartmentPickerReachItsCaller() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        List<String> chosen = new ArrayList<>();
        // The callback copies each chosen department's name into the local list, which the final
        // assert reads.
        DepartmentChooseActivity.start(main, departs -> departs.forEach(d -> chosen.add(d.getName())));
        DepartmentChooseActivity page = Robolectric.buildActivity(DepartmentChooseActivity.class,
                MeetingInviteDialogActivityTest.awaitStarted(DepartmentChooseActivity.class)).setup().get();
        RecyclerView rows = page.findViewById(R.id.depart_list_rv);
        // Shown first so rows exist, then the row holding that name is found and its check area
        // tapped.
        Screen.tap(rows.findContainingItemView(Screen.find(Screen.shown(rows), "党委办公室")).findViewById(R.id.check_layout));
        Screen.tap(page.findViewById(R.id.submit_btn));
        // The callback has run by the time the submit tap returns, and it got exactly that one
        // department.
        assertEquals(List.of("党委办公室"), chosen);
    }
}
