package com.zj.mobile.message.activity;

import static cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest.awaitStarted;
import static com.zj.mobile.message.activity.GroupChatMemberListActivityTest.confirm;
import static com.zj.mobile.message.activity.GroupChatMemberListActivityTest.row;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.database.MessageRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;

/** The owner manages his group from its settings: handing it to a member, or dissolving it, reaches the other member. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingManageActivityTest {

    @After
    public void logOut() throws Exception {
        IMInitializeTest.signOut();
    }

    /** Zhang San's project group (data.json: 6003, Zhang San and Li Si): chat → settings → "群管理". */
    private static GroupSettingManageActivity manage() throws Exception {
        GroupChatSettingActivity settings = GroupChatSettingActivityTest.settings(GroupChatSettingActivityTest.projectGroupChat());
        Screen.tap(settings.findViewById(R.id.rl_group_manage));
        return Robolectric.buildActivity(GroupSettingManageActivity.class, awaitStarted(GroupSettingManageActivity.class)).setup().get();
    }

    /** Li Si signs in on this device: his system messages come to hold one saying text. */
    private static void liSiIsTold(String text) throws Exception {
        GroupChatMemberListActivityTest.liSiIsTold(all -> all.stream().anyMatch(m -> text.equals(m.getSystemMessageContent())));
    }

    @Test
    public void ownerHandsTheGroupToAMember() throws Exception {
        GroupSettingManageActivity manage = manage();
        Screen.tap(manage.findViewById(R.id.rl_transfer_owner));
        GroupChatMemberListActivity members = Robolectric.buildActivity(GroupChatMemberListActivity.class,
                shadowOf(manage).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = members.findViewById(R.id.rv_group_member);
        assertTrue(SignIn.await(() -> row(list, "李四") != null));
        Screen.tap(row(list, "李四"));
        confirm(members);
        assertTrue(SignIn.await(members::isFinishing));
        liSiIsTold("您已成为新的群主");
    }

    @Test
    public void ownerDissolvesTheGroup() throws Exception {
        GroupSettingManageActivity manage = manage();
        Screen.tap(manage.findViewById(R.id.tv_dissolve_group));
        confirm(manage);
        liSiIsTold("您加入的群聊已解散");
    }

    @Test
    public void theOwnersChatShowsTheGroupHeDissolved() throws Exception {
        // The owner has written in the group, so the group is in his conversation list.
        MessageChatActivity chat = MessageChatActivityTest.ready(GroupChatSettingActivityTest.projectGroupChat());
        Screen.type(chat.findViewById(R.id.et_chat_message), "项目周报已提交");
        Screen.tap(chat.findViewById(R.id.tv_chat_send));
        MessageRepository mine = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(SignIn.await(() -> MessageChatSettingActivityTest.onPool(() -> mine.getMessageListByConversationId("6003") != null)));
        GroupChatSettingActivity settings = GroupChatSettingActivityTest.settings(chat);
        Screen.tap(settings.findViewById(R.id.rl_group_manage));
        GroupSettingManageActivity manage = Robolectric.buildActivity(GroupSettingManageActivity.class, awaitStarted(GroupSettingManageActivity.class)).setup().get();
        Screen.tap(manage.findViewById(R.id.tv_dissolve_group));
        confirm(manage);
        // The server's notice reaches the owner too; once it is in, his chat with the group takes no more messages.
        assertTrue(SignIn.await(() -> MessageChatSettingActivityTest.onPool(() -> mine.querySystemMessageList("13800000001").stream()
                .anyMatch(m -> "您已将创建的群聊解散".equals(m.getSystemMessageContent())))));
        TextView closed = GroupChatSettingActivityTest.groupChat("6003", "项目推进群").findViewById(R.id.tv_chat_disabled);
        assertTrue(SignIn.await(() -> closed.isShown() && "该群聊已解散".contentEquals(closed.getText())));
    }
}
