package com.zj.mobile.message.activity;

import static cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest.awaitStarted;
import static com.zj.mobile.message.activity.GroupChatMemberListActivityTest.row;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The owner manages his group from its settings: handing it to a member, or dissolving it, reaches the other member. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingManageActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Zhang San's project group (data.json: 6003, Zhang San and Li Si): chat → settings → "群管理". */
    private static GroupSettingManageActivity manage() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6003", "6003", "项目推进群", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        IMInitializeTest.idle();
        chat.findViewById(R.id.new_head_right_img_menu).performClick();
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
        settings.findViewById(R.id.rl_group_manage).performClick();
        return Robolectric.buildActivity(GroupSettingManageActivity.class, awaitStarted(GroupSettingManageActivity.class)).setup().get();
    }

    private static void confirm(FragmentActivity screen) throws Exception {
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                dialog[0] = f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null ? (DialogFragment) f : dialog[0];
            }
            return dialog[0] != null;
        }));
        dialog[0].getDialog().findViewById(R.id.dialog_alert_ok).performClick();
    }

    /** Li Si signs in on this device: his system messages come to hold one saying text. */
    private static void liSiIsTold(String text) throws Exception {
        IMInterface.imExitLogin("13800000001");
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        assertTrue(IMInitializeTest.appLogin("13800000002", "Ls123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository theirs = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // (Room refuses the main thread; the test reads on a thread of its own.)
        ExecutorService reader = Executors.newSingleThreadExecutor();
        try {
            assertTrue(SignIn.await(() -> {
                try {
                    return reader.submit(() -> theirs.querySystemMessageList("13800000002").stream()
                            .anyMatch(m -> text.equals(m.getSystemMessageContent()))).get();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }));
        } finally {
            reader.shutdown();
        }
    }

    @Test
    public void ownerHandsTheGroupToAMember() throws Exception {
        GroupSettingManageActivity manage = manage();
        manage.findViewById(R.id.rl_transfer_owner).performClick();
        GroupChatMemberListActivity members = Robolectric.buildActivity(GroupChatMemberListActivity.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = members.findViewById(R.id.rv_group_member);
        assertTrue(SignIn.await(() -> row(list, "李四") != null));
        row(list, "李四").performClick();
        confirm(members);
        assertTrue(SignIn.await(members::isFinishing));
        liSiIsTold("您已成为新的群主");
    }

    @Test
    public void ownerDissolvesTheGroup() throws Exception {
        GroupSettingManageActivity manage = manage();
        manage.findViewById(R.id.tv_dissolve_group).performClick();
        confirm(manage);
        liSiIsTold("您加入的群聊已解散");
    }
}
