/*
 * Removes wangwu from team t7001 as owner zhangsan. The team's management screen is built from the
 * IM client's conversation info. Its member grid has five items, and the item at position 4 starts
 * RemoveGroupMemberActivity. After wangwu is picked and the menu's remove action is confirmed, the
 * picker must finish with result code 2 and a memberIds list holding only wangwu, and the client
 * must report two members. The test then hands that result to the management screen, whose grid
 * drops to four items.
 */
package cn.valvalio.xtsdk.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.TeamManageActivity;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.Conversation;
import cn.wildfirechat.remote.ChatManager;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The owner of a team opens the remove tile of its member grid, picks a member and confirms; the
 * member leaves the team and the grid.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoveGroupMemberActivityTest {

    /**
     * Signs out and deletes stored LoginPerson rows after every test.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void ownerRemovesAMember() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000001", "Zs123456");
        assertTrue(SignIn.await(() -> "zhangsan".equals(ChatManager.Instance().getUserId())));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), TeamManageActivity.class)
                .putExtra("conversationInfo", ChatManager.Instance().getConversation(new Conversation(Conversation.ConversationType.Group, "t7001", 0)));
        TeamManageActivity manage = Robolectric.buildActivity(TeamManageActivity.class, open).setup().get();
        RecyclerView grid = manage.findViewById(R.id.memberRecyclerView);
        // The adapter can be unset right after setup, so it is null-checked inside the condition.
        // The grid must reach five items, and the one at position 4 starts the remove page.
        assertTrue(SignIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 5));
        Screen.shown(grid);
        Screen.tap(grid.getChildAt(4));
        Intent remove = shadowOf(manage).getNextStartedActivity();
        assertEquals(RemoveGroupMemberActivity.class.getName(), remove.getComponent().getClassName());

        RemoveGroupMemberActivity pick = Robolectric.buildActivity(RemoveGroupMemberActivity.class, remove).setup().visible().get();
        RecyclerView rows = pick.findViewById(R.id.usersRecyclerView);
        // The picker lists the team's three members, and every attached row named wangwu is
        // tapped.
        assertTrue(SignIn.await(() -> rows.getAdapter().getItemCount() == 3));
        Screen.shown(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("wangwu".equals(Screen.text(rows.getChildAt(i).findViewById(R.id.nameTextView)))) {
                Screen.tap(rows.getChildAt(i));
            }
        }
        Menu menu = shadowOf(pick).getOptionsMenu();
        // The title counts the picked members, so it reads 删除(1) for one.
        assertEquals("删除(1)", menu.findItem(R.id.remove).getTitle().toString());
        menu.performIdentifierAction(R.id.remove, 0);
        Screen.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // Idling the main looper lets work posted after the confirm run before the finish and the
        // result are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SignIn.await(pick::isFinishing));
        // The management screen receives result code 2 and the memberIds extra below. The list
        // holds the removed ids, which here is only wangwu.
        assertEquals(2, shadowOf(pick).getResultCode());
        assertEquals(List.of("wangwu"), shadowOf(pick).getResultIntent().getStringArrayListExtra("memberIds"));
        // The client's member list for t7001 must now have two entries: the three from before,
        // minus wangwu.
        assertEquals(2, ChatManager.Instance().getGroupMembers("t7001", true).size());

        // Robolectric does not return results on its own. receiveResult delivers the picker's
        // result to the management page against the intent that page started, as a return from the
        // picker would. The grid then shrinks from five items to four.
        shadowOf(manage).receiveResult(remove, 2, shadowOf(pick).getResultIntent());
        assertTrue(SignIn.await(() -> grid.getAdapter().getItemCount() == 4));
    }
}
