package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import com.zj.mobile.message.activity.choose.ChooseContactsActivity;
import com.zj.mobile.message.activity.choose.ChooseIMFriendActivity;
import com.zj.mobile.message.adapter.MessageChatTypesAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageDetail;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.adapter.GroupSettingModifyNameActivity;
import com.zj.mobile.message.database.entity.GroupMemberAndAva;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The owner opens the group's settings from its chat: the members show, and a new group name reaches the server and the screen; a mute is kept by the server. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData()) {
            GroupMemberAndAva m = (GroupMemberAndAva) o;
            if (!m.isOperate) {
                names.add(m.getGroupUserName());
            }
        }
        return names;
    }

    /** Zhang San signs in and opens his project group's chat (data.json: 6003, Zhang San and Li Si), as "my groups" opens it. */
    static MessageChatActivity projectGroupChat() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        return groupChat("6003", "项目推进群");
    }

    /** The chat of the group id (named name), opened as "my groups" opens it. */
    static MessageChatActivity groupChat(String id, String name) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, id, id, name, "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        IMInitializeTest.idle();
        return chat;
    }

    /** The group chat → its settings. */
    static GroupChatSettingActivity settings(MessageChatActivity chat) {
        Screen.tap(chat.findViewById(R.id.new_head_right_img_menu));
        return Robolectric.buildActivity(GroupChatSettingActivity.class, shadowOf(chat).getNextStartedActivityForResult().intent).setup().get();
    }

    @Test
    public void ownerSeesTheMembersAndRenamesTheGroup() throws Exception {
        MessageChatActivity chat = projectGroupChat();
        Screen.tap(chat.findViewById(R.id.new_head_right_img_menu));
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(GroupChatSettingActivity.class.getName(), open.intent.getComponent().getClassName());

        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class, open.intent).setup().get();
        RecyclerView grid = settings.findViewById(R.id.rv_group_member);
        assertTrue(SignIn.await(() -> names(grid).size() == 2));
        assertTrue(SignIn.await(() -> Screen.find(grid, "张三") != null && Screen.find(grid, "李四") != null));

        // The owner may rename: the name screen opens, and the server's notice renames the group here.
        Screen.tap(settings.findViewById(R.id.rl_group_name));
        ShadowActivity.IntentForResult rename = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(GroupSettingModifyNameActivity.class.getName(), rename.intent.getComponent().getClassName());
        GroupSettingModifyNameActivity nameScreen = Robolectric.buildActivity(GroupSettingModifyNameActivity.class, rename.intent).setup().get();
        String newName = "推进" + (System.nanoTime() % 100000);
        Screen.type(nameScreen.findViewById(R.id.et_modify), newName);
        Screen.tap(nameScreen.findViewById(R.id.new_head_right_tv));
        TextView shown = settings.findViewById(R.id.tv_group_name);
        assertTrue(SignIn.await(() -> newName.equals(shown.getText().toString())));
        Screen.shown(shown);
        // The chat shows the server's notice of the change.
        MessageChatTypesAdapter messages = (MessageChatTypesAdapter) ((RecyclerView) chat.findViewById(R.id.msg_rv_content)).getAdapter();
        assertTrue(SignIn.await(() -> {
            for (MessageDetail d : messages.getData()) {
                if (("您修改群名称为“" + newName + "”").equals(d.getMessageContent())) {
                    return true;
                }
            }
            return false;
        }));

        // Muted here, the group is muted by the server's word: with the local mark lost, the server's list (read as a chat's settings read it) marks it again.
        // The spinner closes on the server's confirmation (2011); the switch may flip back, as the app stores its state read before the flip.
        Screen.tap(settings.findViewById(R.id.iv_do_not_disturb));
        assertTrue(SignIn.await(() -> !settings.pd.isShowing()));
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        MessageChatSettingActivityTest.onPool(() -> {
            MessageList row = repository.getMessageListByConversationId("6003");
            row.setIsUnDisturb(0);
            repository.updateMessageList(row);
            return null;
        });
        IMInterface.getUnDisturbConf();
        assertTrue(SignIn.await(() -> MessageChatSettingActivityTest.onPool(() -> repository.getMessageListByConversationId("6003").getIsUnDisturb() == 1)));
    }

    /** The member grid's "添加" cell opens the picker; a friend picked there joins the group, on the server and in the grid. */
    @Test
    public void ownerAddsAFriendToTheGroup() throws Exception {
        com.zj.mobile.message.activity.choose.common.ContactCache.getInstance().clearContacts();
        GroupChatSettingActivity settings = settings(projectGroupChat());
        RecyclerView grid = settings.findViewById(R.id.rv_group_member);
        assertTrue(SignIn.await(() -> names(grid).size() == 2));
        assertTrue(SignIn.await(() -> GroupChatMemberListActivityTest.row(grid, "添加") != null));
        Screen.tap(GroupChatMemberListActivityTest.row(grid, "添加"));
        Intent pick = MeetingInviteDialogActivityTest.awaitStarted(ChooseContactsActivity.class);
        ChooseContactsActivity chooser = Robolectric.buildActivity(ChooseContactsActivity.class, pick).setup().get();
        Thread.sleep(1000);
        Screen.tap(chooser.findViewById(R.id.message_select_contacts_friends_ll));
        ChooseIMFriendActivity friends = Robolectric.buildActivity(ChooseIMFriendActivity.class, shadowOf(chooser).getNextStartedActivity()).setup().get();
        RecyclerView list = friends.findViewById(R.id.rv_friend_list);
        assertTrue(SignIn.await(() -> GroupChatMemberListActivityTest.row(list, "孙七") != null));
        Screen.tap(GroupChatMemberListActivityTest.row(list, "孙七"));
        friends.finish();
        Thread.sleep(1000);
        Screen.tap(chooser.findViewById(R.id.tv_confirm));
        assertTrue(SignIn.await(chooser::isFinishing));
        shadowOf(settings).receiveResult(pick, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        assertTrue(SignIn.await(() -> names(grid).contains("孙七")));
        GroupChatSettingActivity again = settings(groupChat("6003", "项目推进群"));
        RecyclerView fresh = again.findViewById(R.id.rv_group_member);
        assertTrue(SignIn.await(() -> names(fresh).size() == 3));
    }

    /** "My nickname in this group" is set on its screen; the server's notice to the members shows it here. */
    @Test
    public void myNicknameInTheGroupIsSetAndShown() throws Exception {
        GroupChatSettingActivity settings = settings(projectGroupChat());
        Screen.tap(settings.findViewById(R.id.rl_my_nick_name));
        ShadowActivity.IntentForResult nick = shadowOf(settings).getNextStartedActivityForResult();
        GroupSettingModifyNameActivity screen = Robolectric.buildActivity(GroupSettingModifyNameActivity.class, nick.intent).setup().get();
        Screen.type(screen.findViewById(R.id.et_modify), "张组长");
        Screen.tap(screen.findViewById(R.id.new_head_right_tv));
        assertTrue(screen.isFinishing());
        TextView mine = settings.findViewById(R.id.tv_my_nick_name);
        assertTrue(SignIn.await(() -> "张组长".contentEquals(mine.getText())));
        Screen.shown(mine);
    }

    /** A nickname typed with a space between its words keeps the space. */
    @Test
    public void aNicknameTypedWithASpaceKeepsIt() throws Exception {
        GroupChatSettingActivity settings = settings(projectGroupChat());
        Screen.tap(settings.findViewById(R.id.rl_my_nick_name));
        ShadowActivity.IntentForResult nick = shadowOf(settings).getNextStartedActivityForResult();
        GroupSettingModifyNameActivity screen = Robolectric.buildActivity(GroupSettingModifyNameActivity.class, nick.intent).setup().get();
        TextView field = screen.findViewById(R.id.et_modify);
        Screen.type(field, "Zhang ");
        Screen.type(field, Screen.text(field) + "San");
        assertEquals("Zhang San", Screen.text(field));
        Screen.tap(screen.findViewById(R.id.new_head_right_tv));
        TextView mine = settings.findViewById(R.id.tv_my_nick_name);
        assertTrue(SignIn.await(() -> "Zhang San".contentEquals(mine.getText())));
    }

    /** With team documents switched on, the owner finds the team-document row in the group's settings. */
    @Test
    public void ownerFindsTheTeamDocumentRow() throws Exception {
        SPUtils.setBooleanPreferences("Data", "enableCloudDocs", true);
        try {
            GroupChatSettingActivity settings = settings(projectGroupChat());
            RecyclerView grid = settings.findViewById(R.id.rv_group_member);
            assertTrue(SignIn.await(() -> names(grid).size() == 2));
            TextView row = settings.findViewById(R.id.tv_group_cloud_doc);
            assertTrue(SignIn.await(() -> "查询团队文档".contentEquals(row.getText())));
            Screen.shown(settings.findViewById(R.id.rl_group_cloud_doc));
        } finally {
            SPUtils.setBooleanPreferences("Data", "enableCloudDocs", false);
        }
    }
}
