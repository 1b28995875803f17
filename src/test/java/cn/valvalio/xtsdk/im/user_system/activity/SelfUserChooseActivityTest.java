/*
 * Covers two uses of SelfUserChooseActivity. The first starts from
 * XTImManager.chooseAndCreateGroup on the main screen, ticks two names through a helper that finds
 * rows by text, submits, and reads the resulting group back through ChatManager. The second first
 * sends two messages so that two recent chats exist. It then opens the chooser directly with a
 * dataTypes extra of Branch and Single, ticks the last two rows, and reads the ChooseResultInfo
 * list set as the activity's result.
 */
package cn.valvalio.xtsdk.im.user_system.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.valvalio.xtsdk.core.bean.ChooseResultInfo;
import cn.valvalio.xtsdk.core.constant.TargetDataType;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.XTImManager;
import cn.valvalio.xtsdk.im.conversation.ConversationActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.message.Message;
import cn.wildfirechat.message.TextMessageContent;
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
 * Creating a group chat goes through the people chooser: the colleagues ticked there become the
 * members of the new group (with a portrait made of theirs), whose conversation opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUserChooseActivityTest {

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
    public void tickedColleaguesBecomeTheNewGroup() throws Exception {
        MainActivity main = MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // Starts the chooser on the main activity instead of showing it. The started Intent is
        // read from the shadow and its target class checked before the chooser is built from it.
        XTImManager.getInstance().chooseAndCreateGroup(main, null, "迎检工作群", null);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(SelfUserChooseActivity.class.getName(), page.getComponent().getClassName());

        SelfUserChooseActivity chooser = Robolectric.buildActivity(SelfUserChooseActivity.class, page).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.user_list_rv);
        // The chooser fills its list asynchronously, so ticking waits until there is at least one
        // row.
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() > 0));
        // The helper finds the row in the given list whose name view shows the given text and taps
        // it.
        SelfUserChooseByGroupActivityTest.click(chooser, R.id.user_list_rv, R.id.nameTextView, "李四");
        SelfUserChooseByGroupActivityTest.click(chooser, R.id.user_list_rv, R.id.nameTextView, "王五");
        // Two ticked names give a count of 2; the signed-in user is not counted.
        assertEquals("已选择：2 位联系人", Screen.text(chooser.findViewById(R.id.selected_count_tv)));
        Screen.tap(chooser.findViewById(R.id.submit_btn));

        // Submitting creates the group and then starts its conversation, whose Intent is waited
        // for here.
        Intent chat = MeetingInviteDialogActivityTest.awaitStarted(ConversationActivity.class);
        assertNotNull(chat);
        Conversation group = chat.getParcelableExtra("conversation");
        // The conversation in the Intent must carry ConversationType.Group in a, and its group
        // info's b must be the name given to chooseAndCreateGroup.
        assertEquals(Conversation.ConversationType.Group, group.a);
        assertEquals("迎检工作群", ChatManager.Instance().getGroupInfo(group.b, false).b);
        // the portrait made of the members' avatars was uploaded
        assertTrue(ChatManager.Instance().getGroupInfo(group.b, false).portrait.startsWith("http://127.0.0.1:"));
        List<String> members = new ArrayList<>();
        for (GroupMember m : ChatManager.Instance().getGroupMembers(group.b, false)) {
            members.add(m.b);
        }
        // Three members: the two ticked people plus the signed-in creator, each checked by uid.
        assertEquals(3, members.size());
        assertTrue(members.contains("lisi") && members.contains("wangwu") && members.contains("zhangsan"));
    }

    @Test
    public void recentContactsAreTickedEachOnItsOwn() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        // One message to each peer makes both appear as recent single chats in the chooser.
        for (String peer : new String[]{"lisi", "wangwu"}) {
            Message message = new Message();
            message.conversation = new Conversation(Conversation.ConversationType.Single, peer, 0);
            message.content = new TextMessageContent("材料已收到");
            ChatManager.Instance().sendMessage(message, null);
        }
        // Runs the sends' posted main-looper work before the chooser reads the recent chats.
        shadowOf(Looper.getMainLooper()).idle();
        // the chooser as the team page opens it: colleagues and recent chats
        Intent page = new Intent(RuntimeEnvironment.getApplication(), SelfUserChooseActivity.class);
        // Branch and Single in that order. The test expects the recent chats at the end of the
        // list, after the colleagues.
        page.putExtra("dataTypes", new ArrayList<>(Arrays.asList(TargetDataType.Branch, TargetDataType.Single)));
        SelfUserChooseActivity chooser = Robolectric.buildActivity(SelfUserChooseActivity.class, page).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.user_list_rv);
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() > 0));
        // Scrolling to the last position makes the rows there get bound view holders.
        // findViewHolderForAdapterPosition returns null for positions with no bound view, and the
        // tap would then throw.
        int last = rows.getAdapter().getItemCount() - 1;
        rows.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        // the two recent chats at the end of the list are ticked one after the other
        for (int i = last; i > last - 2; i--) {
            Screen.tap(rows.findViewHolderForAdapterPosition(i).itemView);
        }
        assertEquals("已选择：2 位联系人", Screen.text(chooser.findViewById(R.id.selected_count_tv)));

        Screen.tap(chooser.findViewById(R.id.submit_btn));
        List<String> chosen = new ArrayList<>();
        // The result intent's data extra is cast unchecked to a list of ChooseResultInfo.
        for (ChooseResultInfo info : (ArrayList<ChooseResultInfo>) shadowOf(chooser).getResultIntent().getSerializableExtra("data")) {
            chosen.add(info.getName());
        }
        // Size 2 together with both contains checks means exactly those two peers were returned,
        // with no duplicate.
        assertTrue(chosen.size() == 2 && chosen.contains("lisi") && chosen.contains("wangwu"));
    }
}
