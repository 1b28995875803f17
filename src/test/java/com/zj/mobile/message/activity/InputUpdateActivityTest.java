/*
 * Tests profile editing for an externally registered account. The account signs in, opens the
 * message list and taps its avatar to reach its own MemberInfoActivity. From a profile row it
 * opens InputUpdateActivity, types a value and saves. Each test then opens the profile again from
 * the same list and waits for the saved value, so the check reads what the profile loads after the
 * save. The @After method ends the IM login and deletes the stored LoginPerson rows.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest.awaitStarted;

import android.view.View;
import android.widget.TextView;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.init.activity.ImMessageListActivity;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An externally registered user opens their own profile from the message list's avatar, edits their position and the server keeps it. */
@RunWith(RobolectricTestRunner.class)
public class InputUpdateActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The own profile as the message list's avatar opens it. */
    private static MemberInfoActivity ownProfile(ImMessageListActivity list) throws Exception {
        // The view is found once. The wait covers both the view existing and its click listener
        // being set, because a tap before the listener is attached would start nothing.
        View head = list.findViewById(R.id.iv_head);
        assertTrue(SignIn.await(() -> head != null && head.hasOnClickListeners()));
        Screen.tap(head);
        // awaitStarted finds the MemberInfoActivity start among the queued starts, and a new
        // activity is built from it on each call.
        return Robolectric.buildActivity(MemberInfoActivity.class, awaitStarted(MemberInfoActivity.class)).setup().get();
    }

    @Test
    public void outsideUserEditsTheirPosition() throws Exception {
        // 周八 (13800000006) is an outside user, externally registered on the IM server.
        assertNotNull(SignIn.as("13800000006", "Zb123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        ImMessageListActivity list = Robolectric.buildActivity(ImMessageListActivity.class).setup().get();
        MemberInfoActivity me = ownProfile(list);
        View job = me.findViewById(R.id.ll_job);
        // The edit section becomes visible only once the profile has loaded as editable, so the
        // row is tapped after that.
        assertTrue(SignIn.await(() -> me.findViewById(R.id.ll_edit_info).getVisibility() == View.VISIBLE));
        Screen.tap(job);

        // The start queue may hold other screens' starts first.
        InputUpdateActivity edit = Robolectric.buildActivity(InputUpdateActivity.class, awaitStarted(InputUpdateActivity.class)).setup().get();
        Screen.type(edit.findViewById(R.id.et_input), "项目协调员");
        Screen.tap(edit.findViewById(R.id.new_head_right_tv));
        // The save is asynchronous, so the test waits for the edit screen to finish.
        assertTrue(SignIn.await(edit::isFinishing));

        // A second profile opened from the same list reloads the data, so the position shown is
        // the one the server now holds.
        TextView shown = ownProfile(list).findViewById(R.id.tv_job);
        assertTrue(SignIn.await(() -> "项目协调员".equals(shown.getText().toString())));
        Screen.shown(shown);
    }

    /** An e-mail whose domain ends in more than four letters (.travel) is saved, not refused as malformed. */
    @Test
    public void outsideUserSavesAnEmailWithALongDomainEnding() throws Exception {
        assertNotNull(SignIn.as("13800000006", "Zb123456"));
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        ImMessageListActivity list = Robolectric.buildActivity(ImMessageListActivity.class).setup().get();
        MemberInfoActivity me = ownProfile(list);
        assertTrue(SignIn.await(() -> me.findViewById(R.id.ll_edit_info).getVisibility() == View.VISIBLE));
        // The e-mail row opens the same edit screen as the position row.
        Screen.tap(me.findViewById(R.id.rl_email));

        InputUpdateActivity edit = Robolectric.buildActivity(InputUpdateActivity.class, awaitStarted(InputUpdateActivity.class)).setup().get();
        Screen.type(edit.findViewById(R.id.et_input), "zhouba@example.travel");
        Screen.tap(edit.findViewById(R.id.new_head_right_tv));
        assertTrue(SignIn.await(edit::isFinishing));

        // As with the position, the saved value is read from a freshly opened profile.
        TextView shown = ownProfile(list).findViewById(R.id.tv_email);
        assertTrue(SignIn.await(() -> "zhouba@example.travel".equals(shown.getText().toString())));
    }
}
