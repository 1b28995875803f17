package com.zj.mobile.message.activity.foldgroup;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.privatia.imsdk.IMInterface;
import com.privatia.imsdk.callback.MtcImCallback;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.GroupChatSettingActivity;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.MessageChatActivityTest;
import com.zj.mobile.message.activity.foldgroup.dialog.FoldGroupTipDialog;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.FutureTask;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** A member mutes and folds a group in its chat settings: the server keeps it, the conversation list shows it under "folded groups"; unfolding brings it back. */
@RunWith(RobolectricTestRunner.class)
public class FoldGroupActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Whether the main screen shows a view with this text. */
    private static boolean shows(MainActivity main, String text) {
        return Screen.onPage(Screen.find(main.getWindow().getDecorView(), text));
    }

    /** Zhang San's settings of 项目推进群 (6003), opened from its chat, with the group muted: folding is offered. */
    public static GroupChatSettingActivity mutedGroupSettings() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6003", "6003", "项目推进群", "");
        MessageChatActivity chat = MessageChatActivityTest.ready(Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get());
        Screen.tap(chat.findViewById(R.id.new_head_right_img_menu));
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class, open.intent).setup().get();
        // Folding is offered for a muted group, muted once the screen has loaded the group (its members shown, the spinner closed).
        assertTrue(SignIn.await(() -> Screen.find(settings.findViewById(R.id.rv_group_member), "李四") != null && !settings.pd.isShowing()));
        Screen.tap(settings.findViewById(R.id.iv_do_not_disturb));
        assertTrue(SignIn.await(() -> !settings.pd.isShowing()));
        View fold = settings.findViewById(R.id.iv_do_fold_group);
        assertTrue(SignIn.await(fold::isShown));
        return settings;
    }

    @Test
    public void foldedGroupMovesUnderTheFoldedGroupsRowAndBack() throws Exception {
        Intent main = SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // Zhang San's project group (data.json: 6003) has a conversation in his message list.
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        FutureTask<Void> insert = new FutureTask<>(() -> {
            MessageList group = new MessageList();
            group.setConversationId("6003");
            group.setGroupId("6003");
            group.setUserID(repository.currentUser);
            group.setChatName("项目推进群");
            group.setChatType(2);
            group.setLastMessageContent("周五前交材料");
            group.setLastMessageTime(System.currentTimeMillis());
            repository.getMessageListDao().insertMessages(group);
        }, null);
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(insert);
        insert.get();
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity activity = mainScreen.get();
        ((ViewPager) activity.findViewById(R.id.content_main)).setCurrentItem(3, false);
        assertTrue(SignIn.await(() -> shows(activity, "项目推进群")));
        // The main screen signs in to IM anew; the chat asks the IM server for the group's members, which it can once signed in.
        assertTrue(SignIn.await(MtcImCallback.loginSuccess::get));

        // The group's settings, as its chat opens them; the first fold shows the tip once.
        GroupChatSettingActivity settings = mutedGroupSettings();
        View fold = settings.findViewById(R.id.iv_do_fold_group);
        // (the main screen lies behind the settings while they are open)
        mainScreen.pause();
        Screen.tap(fold);
        assertTrue(SignIn.await(() -> fold.isSelected() && settings.getSupportFragmentManager().findFragmentByTag(FoldGroupTipDialog.TAG) != null));

        // Back on the main screen, the group leaves the list for the folded-groups row, which opens the folded groups.
        mainScreen.resume();
        assertTrue(SignIn.await(() -> !shows(activity, "项目推进群") && shows(activity, "折叠的群聊")));
        Screen.tapText(activity, "折叠的群聊");
        Intent folded = MeetingInviteDialogActivityTest.awaitStarted(FoldGroupActivity.class);
        assertNotNull(folded);
        FoldGroupActivity screen = Robolectric.buildActivity(FoldGroupActivity.class, folded).setup().get();
        assertTrue(SignIn.await(() -> Screen.find(screen.findViewById(R.id.rv_system_msg), "项目推进群") != null));

        // Unfolding brings the group back to the list on return to it.
        mainScreen.pause();
        Screen.tap(fold);
        assertTrue(SignIn.await(() -> !fold.isSelected()));
        mainScreen.resume();
        assertTrue(SignIn.await(() -> shows(activity, "项目推进群") && !shows(activity, "折叠的群聊")));
    }
}
