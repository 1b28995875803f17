/*
 * Covers edits to a team's name and announcement. The rename test takes a TeamManageActivity from
 * TeamManageActivityTest.manage and follows its name row into SetGroupNameNewActivity. It types a
 * name padded with spaces and saves, then checks for the trimmed name both in the result intent
 * and in the group list fetched through ChatApi. The announcement tests sign in with the second
 * account and open SetGroupAnnouncementNewActivity straight from the team() info with isManage
 * set. One saves new text and reopens the page to see it; the other tries to save only spaces,
 * which must be refused with the old text kept.
 */
package cn.valvalio.xtsdk.im.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.valvalio.xtsdk.core.bean.GroupListBean;
import cn.valvalio.xtsdk.core.net.ChatApi;
import cn.valvalio.xtsdk.core.net.ResultCallback;
import cn.valvalio.xtsdk.im.R;
import cn.valvalio.xtsdk.im.conversation.TeamManageActivity;
import cn.valvalio.xtsdk.im.conversation.TeamManageActivityTest;
import cn.valvalio.xtsdk.meeting.meeting.MeetingMainActivityTest;
import cn.wildfirechat.model.GroupInfo;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.message.videomeeting.VideoMeetingManager;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The owner of a team renames it (the screen the team's management opens with the team's group
 * info) and edits its announcement; the server keeps both.
 */
@RunWith(RobolectricTestRunner.class)
public class SetGroupNameNewActivityTest {

    /**
     * Signs out and deletes stored LoginPerson rows after every test.
     */
    @After
    public void logOut() {
        VideoMeetingManager.INSTANCE.logout();
        IMInitialize.getInstance().setOpenMeeting(false);
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The IM client's group info of lisi's team, marked as a team in its extra. */
    private static GroupInfo team() {
        // Each chained assignment stores the value in two fields. The GroupInfo sent in the intent
        // therefore carries t7003, its name, lisi as owner and the extra JSON in both fields.
        GroupInfo info = new GroupInfo();
        info.a = info.target = "t7003";
        info.b = info.name = "质量管理小组";
        info.d = info.owner = "lisi";
        info.g = info.extra = "{\"groupType\":\"1\"}";
        return info;
    }

    @Test
    public void ownerRenamesTheTeam() throws Exception {
        // the team's management (its group info from the IM client) opens the rename screen as a team's
        TeamManageActivity manage = TeamManageActivityTest.manage("临时攻关团队");
        // The name row starts the rename page. Its intent is taken from the shadow and the page is
        // built by hand.
        Screen.tap(manage.findViewById(R.id.groupNameOptionItemView));
        Intent intent = shadowOf(manage).getNextStartedActivity();
        SetGroupNameNewActivity rename = Robolectric.buildActivity(SetGroupNameNewActivity.class, intent).setup().get();
        // The team-specific title shows the page was opened for a team, and the name field starts
        // out filled with the current name.
        assertEquals("修改团队名称", Screen.text(rename.findViewById(R.id.tvGroupTitle)));
        EditText name = rename.findViewById(R.id.nameEditText);
        assertEquals("临时攻关团队", Screen.text(name));

        // The name is typed with a space on each side, but the result extra and the stored name
        // must hold it without them. So " 攻关突击队 " must become "攻关突击队" before it is saved and
        // returned.
        Screen.type(name, " 攻关突击队 ");
        Screen.tap(rename.findViewById(R.id.tvUpdateNameTarget));
        // A finished page together with the success toast marks a completed rename.
        assertTrue(SignIn.await(rename::isFinishing));
        assertEquals("团队名称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("攻关突击队", shadowOf(rename).getResultIntent().getStringExtra("groupName"));

        // A one-element array lets the anonymous callback write a result that the test can wait
        // on. This is needed because locals captured by the callback must be effectively final.
        String[] listed = new String[1];
        // Fetches the group list from the server to confirm the new name was stored there, not
        // only returned in the intent.
        ChatApi.getGroupListPage(1000, 1, new ResultCallback<GroupListBean>() {
            @Override
            public void onSuccess(GroupListBean data) {
                for (GroupListBean.GroupItem item : data.getRows()) {
                    // Only group t7004's row is used, and its name is copied out of the callback.
                    if ("t7004".equals(item.getImGroupId())) {
                        listed[0] = item.getGroupName();
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
            }
        });
        assertTrue(SignIn.await(() -> listed[0] != null));
        assertEquals("攻关突击队", listed[0]);
    }

    @Test
    public void ownerEditsTheAnnouncement() throws Exception {
        // Signs in with the second account, which is the owner lisi in team(), before opening the
        // page.
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetGroupAnnouncementNewActivity.class)
                .putExtra("groupInfo", team()).putExtra("isManage", true);
        SetGroupAnnouncementNewActivity edit = Robolectric.buildActivity(SetGroupAnnouncementNewActivity.class, intent).setup().visible().get();
        EditText text = edit.findViewById(R.id.announcementEditText);
        // The current announcement and the author's name load asynchronously, so each is awaited
        // before it is compared.
        assertTrue(SignIn.await(() -> text.getText().length() > 0));
        assertEquals("质量月活动启动。", Screen.text(text));
        assertTrue(SignIn.await(() -> ((TextView) edit.findViewById(R.id.tvUserName)).getText().length() > 0));
        assertEquals("李四", Screen.text(edit.findViewById(R.id.tvUserName)));

        // the options item reads "编辑" first, then "保存"
        Menu menu = shadowOf(edit).getOptionsMenu();
        assertEquals("编辑", menu.findItem(R.id.confirm).getTitle().toString());
        // The first action switches the field into editing, which the enabled check confirms. The
        // second action, run after the new text is typed, saves it.
        menu.performIdentifierAction(R.id.confirm, 0);
        assertTrue(text.isEnabled());
        Screen.type(text, "质量月活动延至下周。");
        menu.performIdentifierAction(R.id.confirm, 0);
        // A finished page together with the success toast marks the save.
        assertTrue(SignIn.await(edit::isFinishing));
        assertEquals("设置团队公告成功", ShadowToast.getTextOfLatestToast());

        // A fresh page built from the same intent loads the announcement again, so its text shows
        // what is now stored.
        SetGroupAnnouncementNewActivity again = Robolectric.buildActivity(SetGroupAnnouncementNewActivity.class, intent).setup().visible().get();
        EditText shown = again.findViewById(R.id.announcementEditText);
        assertTrue(SignIn.await(() -> shown.getText().length() > 0));
        assertEquals("质量月活动延至下周。", Screen.text(shown));
    }

    @Test
    public void spacesDoNotClearTheAnnouncement() throws Exception {
        MeetingMainActivityTest.signInWithMeetings("13800000002", "Ls123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetGroupAnnouncementNewActivity.class)
                .putExtra("groupInfo", team()).putExtra("isManage", true);
        SetGroupAnnouncementNewActivity edit = Robolectric.buildActivity(SetGroupAnnouncementNewActivity.class, intent).setup().visible().get();
        EditText text = edit.findViewById(R.id.announcementEditText);
        assertTrue(SignIn.await(() -> text.getText().length() > 0));
        Menu menu = shadowOf(edit).getOptionsMenu();
        // Enters editing, replaces the text with three spaces and tries to save.
        menu.performIdentifierAction(R.id.confirm, 0);
        Screen.type(text, "   ");
        menu.performIdentifierAction(R.id.confirm, 0);
        // Blank text is refused with the 未填写新的公告 toast, and the page stays open.
        assertTrue(SignIn.await(() -> "未填写新的公告".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(!edit.isFinishing());

        // A fresh page still shows the earlier announcement, which shows that the blank save
        // changed nothing stored.
        SetGroupAnnouncementNewActivity again = Robolectric.buildActivity(SetGroupAnnouncementNewActivity.class, intent).setup().visible().get();
        EditText shown = again.findViewById(R.id.announcementEditText);
        assertTrue(SignIn.await(() -> shown.getText().length() > 0));
        assertEquals("质量月活动启动。", Screen.text(shown));
    }
}
