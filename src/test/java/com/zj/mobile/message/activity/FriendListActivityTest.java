/*
 * Runs a friend request from start to finish with two accounts that take turns on one device. The
 * first account opens the second's profile, taps add friend, writes a note and confirms. It then
 * signs out of both IM and the app. The second account signs in, waits for a pending-request badge
 * of 1 and opens the new-friend row from the messages page. It opens the request detail, accepts
 * it and hands the result back so the request list shows it as added. Finally the friend list must
 * hold exactly the first account. Each screen is built from the intent its predecessor recorded.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.bingo.bean.FriendListBean;
import com.zj.mobile.bingo.bean.FriendRequestListBean;
import com.zj.mobile.init.IMInitialize;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.R;
import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.util.LiveDataBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Zhang San asks Li Si to be friends from Li Si's profile; Li Si accepts it from the 新的好友 row of his messages page, and Zhang San is in his friend list. */
@RunWith(RobolectricTestRunner.class)
public class FriendListActivityTest {

    @After
    public void logOut() throws InterruptedException {
        // Logs out whichever account is signed in at the end, waits, and clears stored logins.
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Assumes the most recent dialog is an AlertDialog and taps its positive button.
     */
    private static void confirm() {
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void requestFromAProfileIsAcceptedAndListedAsFriend() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // A bare Activity acts as host, so the intent that MemberInfoActivity.start sends can be
        // captured from it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MemberInfoActivity.start(host, "", "13800000002", "13800000002");
        MemberInfoActivity member = Robolectric.buildActivity(MemberInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // Waits for the profile to load the name before tapping add friend.
        assertTrue(SignIn.await(() -> Screen.find(member.findViewById(R.id.tv_name), "李四") != null));
        Screen.tap(member.findViewById(R.id.iv_add_friend));
        // The profile opens the request screen for a result, so its intent comes from the
        // for-result record.
        AddFriendRequestActivity add = Robolectric.buildActivity(AddFriendRequestActivity.class,
                shadowOf(member).getNextStartedActivityForResult().intent).setup().get();
        Screen.type(add.findViewById(R.id.et_verify), "我是张三");
        Screen.tap(add.findViewById(R.id.v_accept_request));
        confirm();
        // The request screen finishing marks the request as sent.
        assertTrue(SignIn.await(add::isFinishing));

        // Li Si finds the request behind the 新的好友 row of his messages page.
        IMInterface.imExitLogin("13800000001");
        // Switching accounts needs all three steps: exit IM for the first number, let work settle,
        // then delete the saved login before the second sign-in.
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        // The intent returned by the sign-in is used below to build the main screen.
        Intent mainIntent = SignIn.as("13800000002", "Ls123456");
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        // The IM login fetches the badge of unread requests.
        assertTrue(SignIn.await(() -> Integer.valueOf(1).equals(LiveDataBus.INSTANCE.with(IMInitialize.FRIEND_REQUEST_BADGE).getValue())));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainIntent).setup().get();
        ((ViewPager) main.findViewById(moa.simbest.ha.chinamobile.com.maip.R.id.content_main)).setCurrentItem(3, false);
        // The wait holds until the new-friend row is both found and on the visible page.
        assertTrue(SignIn.await(() -> Screen.onPage(Screen.find(main.getWindow().getDecorView(), "新的好友"))));
        Screen.tapText(main, "新的好友");
        Intent openList = shadowOf(main).getNextStartedActivity();
        assertEquals(OtherFriendRequestActivity.class.getName(), openList.getComponent().getClassName());
        OtherFriendRequestActivity requests = Robolectric.buildActivity(OtherFriendRequestActivity.class, openList).setup().get();
        RecyclerView list = requests.findViewById(R.id.v_datas);
        // Waits for the first account's note to show in the request list before accepting.
        assertTrue(SignIn.await(() -> Screen.find(list, "我是张三") != null));
        Screen.tapText(list, "接受");
        // Accepting opens the detail screen for a result; that intent is kept so the result can be
        // returned below.
        Intent open = shadowOf(requests).getNextStartedActivityForResult().intent;
        OtherFriendRequestDetailActivity detail = Robolectric.buildActivity(OtherFriendRequestDetailActivity.class, open).setup().get();
        assertTrue(SignIn.await(() -> Screen.find(detail.getWindow().getDecorView(), "张三") != null));
        // The request's note, under the title bar.
        assertEquals("查看申请信息", Screen.text(detail.findViewById(R.id.new_head_title)));
        assertEquals("我是张三", Screen.text(detail.findViewById(R.id.tv_msg_content)));
        // Confirming on the detail screen should finish it once the acceptance goes through.
        Screen.tapText(detail, "通过验证");
        assertTrue(SignIn.await(detail::isFinishing));
        // Robolectric does not pass a finished activity's result back on its own. The detail's
        // result intent is delivered to the request list with RESULT_OK, and after that the list
        // should show "已添加".
        shadowOf(requests).receiveResult(open, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        assertTrue(SignIn.await(() -> Screen.find(list, "已添加") != null));

        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // A fresh host captures the friend list's start intent, as with the profile screen above.
        FriendListActivity.start(home);
        FriendListActivity friends = Robolectric.buildActivity(FriendListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView shown = friends.findViewById(R.id.v_datas);
        // Waits until the list is visible and holds exactly one item; the item count alone can be
        // checked before the list is shown.
        assertTrue(SignIn.await(() -> shown.getVisibility() == View.VISIBLE && shown.getAdapter().getItemCount() == 1));
        // Checks the adapter's data item itself, not only the text drawn for it.
        assertEquals("张三", ((FriendListBean.Result.FriendListItem) ((BaseQuickAdapter<?, ?>) shown.getAdapter()).getData().get(0)).staffName);
        assertTrue(SignIn.await(() -> Screen.find(shown, "张三") != null));
    }
}
