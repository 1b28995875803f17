/*
 * Drives the hand-over of team t7001 from end to end under Robolectric. zhangsan signs in, and the
 * team's management screen is built from the IM client's conversation info. Its change-manager row
 * starts ChangeGroupManageActivity, which the test builds itself from the captured intent. The
 * test taps lisi's row and confirms, then checks three things: the picker finishes, the latest
 * toast reads the success text, and lisi's member entry is of Owner type. The @After step signs
 * out so that each test starts with no stored login.
 */
package cn.valvalio.xtsdk.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.TeamManageActivity;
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

/**
 * The owner of a team opens 转让管理员 in its management, picks a member and confirms; that member
 * owns the team.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeGroupManageActivityTest {

    /**
     * Runs after every test, whether it passed or not. It ends the meeting session, switches
     * meetings back off and deletes all stored LoginPerson rows, so no signed-in state carries
     * into the next test.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void ownerHandsTheTeamOn() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        // The screens below read the signed-in user from ChatManager, so the test asserts that the
        // IM user id has become zhangsan before it builds any of them.
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamManageActivity.class)
                .putExtra("conversationInfo", ChatManager.Instance().getConversation(new Conversation(Conversation.ConversationType.Group, "t7001", 0)));
        TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, open).setup().get();
        Screen.tap(manage.findViewById(R.id.groupChangeManagerLinearLayout));
        // Robolectric records started activities instead of launching them. getNextStartedActivity
        // returns the intent that the row tap produced; the test checks it and then uses it to
        // build the picker by hand.
        Intent change = shadowOf(manage).getNextStartedActivity();
        assertEquals(ChangeGroupManageActivity.class.getName(), change.getComponent().getClassName());

        ChangeGroupManageActivity pick = Robolectric.buildActivity(ChangeGroupManageActivity.class, change).setup().visible().get();
        RecyclerView rows = pick.findViewById(R.id.rvChangeGroupManage);
        // The member list fills asynchronously, so the test asserts through SignIn.await that the
        // adapter reaches three rows before it touches any views.
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == 3));
        Screen.shown(rows);
        // getChildAt only reaches row views that are attached, so the rows are shown first. Every
        // attached row whose name text is lisi is tapped.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("lisi".equals(Screen.text(rows.getChildAt(i).findViewById(R.id.tvDisplayName)))) {
                Screen.tap(rows.getChildAt(i));
            }
        }
        // Picking a row raises a confirm dialog, and its positive button is pressed here. The main
        // looper is then idled so that work posted by the confirm runs before the checks.
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignIn.await(pick::isFinishing));
        assertEquals("转让成功！", ShadowToast.getTextOfLatestToast());
        // The returned list is not used. The call is made before lisi's entry is read, and that
        // entry must now be of Owner type.
        ChatManager.Instance().getGroupMembers("t7001", true);
        assertEquals(GroupMember.GroupMemberType.Owner, ChatManager.Instance().getGroupMember("t7001", "lisi").e);
    }
}
