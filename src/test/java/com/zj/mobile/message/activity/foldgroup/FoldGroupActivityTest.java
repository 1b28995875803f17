package com.zj.mobile.message.activity.foldgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.activity.GroupChatSettingActivity;
import com.zj.mobile.message.activity.MessageChatActivity;
import com.zj.mobile.message.activity.foldgroup.dialog.FoldGroupTipDialog;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.fragment.MessageFragment;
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
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentMessage;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** A member folds a group in its chat settings: the server keeps it, the conversation list shows it under "folded groups"; unfolding brings it back. */
@RunWith(RobolectricTestRunner.class)
public class FoldGroupActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The row of the message tab whose group id (or, for the folded-groups row, chat type -888) matches. */
    private static View row(RecyclerView rows, String groupId) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        for (int i = 0; i < adapter.getData().size(); i++) {
            MessageList m = (MessageList) adapter.getData().get(i);
            if (groupId == null ? m.getChatType() == -888 : groupId.equals(m.getGroupId())) {
                rows.measure(0, 0);
                rows.layout(0, 0, 1080, 1920);
                RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
                return holder == null ? rows : holder.itemView;
            }
        }
        return null;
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
        ViewPager pager = activity.findViewById(R.id.content_main);
        pager.setCurrentItem(3);
        FragmentMessage tab = (FragmentMessage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(SignIn.await(() -> {
            Fragment list = tab.isAdded() ? tab.getChildFragmentManager().findFragmentById(R.id.fragment_container) : null;
            rows[0] = list instanceof MessageFragment && list.getView() != null ? list.getView().findViewById(R.id.message_list) : null;
            return rows[0] != null && row(rows[0], "6003") != null;
        }));

        // The group's settings, as its chat opens them; the first fold shows the tip once.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MessageChatActivity.openConversation(host, "6003", "6003", "项目推进群", "");
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        IMInitializeTest.idle();
        chat.findViewById(R.id.new_head_right_img_menu).performClick();
        ShadowActivity.IntentForResult open = shadowOf(chat).getNextStartedActivityForResult();
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class, open.intent).setup().get();
        View fold = settings.findViewById(R.id.iv_do_fold_group);
        fold.performClick();
        assertTrue(SignIn.await(() -> fold.isSelected() && settings.getSupportFragmentManager().findFragmentByTag(FoldGroupTipDialog.TAG) != null));

        // The group leaves the list for the folded-groups row, which opens the folded groups.
        assertTrue(SignIn.await(() -> row(rows[0], "6003") == null && row(rows[0], null) != null));
        row(rows[0], null).performClick();
        Intent folded = MeetingInviteDialogActivityTest.awaitStarted(FoldGroupActivity.class);
        assertNotNull(folded);
        FoldGroupActivity screen = Robolectric.buildActivity(FoldGroupActivity.class, folded).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_system_msg);
        assertTrue(SignIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1));
        assertEquals("6003", ((MessageList) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0)).getGroupId());

        // Unfolding brings the group back to the list on return to it.
        mainScreen.pause();
        fold.performClick();
        assertTrue(SignIn.await(() -> !fold.isSelected()));
        mainScreen.resume();
        assertTrue(SignIn.await(() -> row(rows[0], "6003") != null && row(rows[0], null) == null));
    }
}
