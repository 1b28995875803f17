package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.GroupMemberAndAva;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The group's owner removes a member from the group settings; the member list updates, and the
 * removed member finds a system message about it.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatMemberListActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            if (!((GroupMemberAndAva) o).isOperate) {
                names.add(((GroupMemberAndAva) o).getGroupUserName());
            }
        }
        return names;
    }

    /** The list row showing text on the screen, or null. */
    static View row(RecyclerView list, String text) {
        View v = Screen.find(list, text);
        while (v != null && v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Confirms the alert dialog the screen shows. */
    static void confirm(FragmentActivity screen) throws Exception {
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                dialog[0] = f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null ? (DialogFragment) f : dialog[0];
            }
            return dialog[0] != null;
        }));
        Screen.tap(dialog[0].getDialog().findViewById(R.id.dialog_alert_ok));
    }

    /** Li Si signs in on this device in Zhang San's place: his system messages come to be as told says. */
    static void liSiIsTold(Predicate<List<SystemMessage>> told) throws Exception {
        IMInterface.imExitLogin("13800000001");
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        assertTrue(IMInitializeTest.appLogin("13800000002", "Ls123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository theirs = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // (Room refuses the main thread; the test reads on a thread of its own, not on the app's busy pool.)
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            assertTrue(SignIn.await(() -> {
                try {
                    return reader.submit(() -> told.test(theirs.querySystemMessageList("13800000002"))).get();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));
        } finally {
            reader.shutdown();
        }
    }

    private GroupChatMemberListActivity memberList;

    /** Zhang San's group settings "remove": the member list opens for picking; answers the settings' member grid. */
    private RecyclerView removing() throws Exception {
        // Zhang San's group 6004 (data.json: Zhang San, Li Si, Zhao Liu): chat → settings.
        GroupChatSettingActivity settings = GroupChatSettingActivityTest.settings(GroupChatSettingActivityTest.groupChat("6004", "季度总结群"));
        RecyclerView grid = settings.findViewById(R.id.rv_group_member);
        assertTrue(SignIn.await(() -> names(grid).size() == 3 && row(grid, "移除") != null));

        // "Remove" opens the member list for picking.
        Screen.tap(row(grid, "移除"));
        ShadowActivity.IntentForResult pick = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(GroupChatMemberListActivity.class.getName(), pick.intent.getComponent().getClassName());
        memberList = Robolectric.buildActivity(GroupChatMemberListActivity.class, pick.intent).setup().get();
        return grid;
    }

    @Test
    public void ownerRemovesAMemberWhoIsToldByASystemMessage() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        RecyclerView grid = removing();
        GroupChatMemberListActivity members = memberList;
        // Li Si is picked and the removal confirmed.
        RecyclerView list = members.findViewById(R.id.rv_group_member);
        assertTrue(SignIn.await(() -> row(list, "李四") != null));
        Screen.tap(row(list, "李四"));
        // (The screen ignores a second tap within 900 ms.)
        Thread.sleep(1000);
        Screen.tap(members.findViewById(R.id.btn_select_group_member));
        confirm(members);

        // The settings show the members the server now has.
        assertTrue(SignIn.await(() -> names(grid).size() == 2));
        assertFalse(names(grid).contains("李四"));

        // Li Si signs in on this device: a system message tells of the removal.
        liSiIsTold(all -> !all.isEmpty());
        assertEquals("13800000002", MessageRepository.getInstance(RuntimeEnvironment.getApplication()).currentUser);
        // Opened as the conversation list's system-message row opens it.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        SystemMsgActivity.start(home);
        SystemMsgActivity screen = Robolectric.buildActivity(SystemMsgActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        BaseQuickAdapter<?, ?> shown = (BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(R.id.rv_system_msg)).getAdapter();
        assertTrue(SignIn.await(() -> shown.getData().size() == 1));
        SystemMessage m = (SystemMessage) shown.getData().get(0);
        assertEquals("您已被移出群聊", m.getSystemMessageContent());
        assertEquals("来自季度总结群群", m.getSystemMessageDesc());
    }
    @Test
    public void aPickedMemberIsDroppedOnTheChosenList() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // The group settings' "remove" member list; Li Si is picked.
        removing();
        GroupChatMemberListActivity members = memberList;
        RecyclerView list = members.findViewById(R.id.rv_group_member);
        assertTrue(SignIn.await(() -> row(list, "李四") != null));
        Screen.tap(row(list, "李四"));
        TextView count = members.findViewById(R.id.message_select_group_member_num);
        assertEquals("已选(1)", Screen.text(count));

        // "Chosen (1)" lists Li Si; clearing him there unpicks him on the member list.
        shadowOf(members).clearNextStartedActivities();
        Screen.tap(members.findViewById(R.id.message_select_group_member_num_ll));
        // (The list goes over as a copy, as through the system: Robolectric would hand over the same list.)
        android.os.Parcel parcel = android.os.Parcel.obtain();
        shadowOf(members).getNextStartedActivity().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        RemoveMemberActivity chosen = Robolectric.buildActivity(RemoveMemberActivity.class,
                android.content.Intent.CREATOR.createFromParcel(parcel)).setup().get();
        RecyclerView picked = chosen.findViewById(R.id.selected_contacts_recyclerview);
        assertTrue(SignIn.await(() -> row(picked, "李四") != null));
        Screen.tap(row(picked, "李四").findViewById(R.id.item_selected_contacts_move_clear));
        assertEquals(0, picked.getAdapter().getItemCount());
        assertTrue(SignIn.await(() -> "已选(0)".equals(count.getText().toString())));
        Screen.shown(count);
    }
}
