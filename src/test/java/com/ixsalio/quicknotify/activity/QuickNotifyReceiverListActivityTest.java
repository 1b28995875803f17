/*
 * Sends a notification as one user, opens it as one of its two receivers, then signs back in as
 * the sender and checks that the receiver list splits the two receivers into read and unread.
 * Users are switched by calling logOut and signIn in the middle of the test, the same pair the
 * @After cleanup uses, so each step runs under a fresh IM login. openDetail builds the detail
 * screen directly from extras and waits until its title has loaded. The receiver list is reached
 * by tapping the detail screen and building the activity that tap started.
 */
package com.ixsalio.quicknotify.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixsalio.quicknotify.R;
import com.ixsalio.quicknotify.adapter.QuickNotifySendAdapter;
import com.ixsalio.quicknotify.adapter.ReceiverPagerAdapter;
import com.ixsalio.quicknotify.bean.NotifyRecordBean;
import com.ixsalio.quicknotify.bean.QuickNotifyDraftBean;
import com.ixsalio.quicknotify.fragment.QuickNotifyDetailReceiverFragment;
import com.ixsalio.quicknotify.widget.TitleInfoArrowView;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.init.IMInitializeTest;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.message.utils.ToolUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/**
 * The sender of a quick notification opens its receiver list from the detail screen: who has read it
 * (with the time) and who has not.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNotifyReceiverListActivityTest {

    /**
     * Both steps must succeed, and the IM login follows the app sign-in.
     */
    private static void signIn(String phone, String password) throws Exception {
        assertNotNull(SignIn.as(phone, password));
        assertNotNull(IMInitializeTest.imLogin());
    }

    /**
     * The sent-by-me flag picks the sender's or a receiver's view of the same notification;
     * waiting for the title means the detail has been fetched.
     */
    private static QuickNotifyDetailActivity openDetail(String id, boolean sentByMe) throws InterruptedException {
        QuickNotifyDetailActivity detail = Robolectric.buildActivity(QuickNotifyDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyDetailActivity.class)
                        .putExtra("KEY_ID", id).putExtra("KEY_IS_SEND_BY_ME", sentByMe)).setup().get();
        assertTrue(SignIn.await(() -> "开会通知".contentEquals(((TextView) detail.findViewById(R.id.tv_notify_title)).getText())));
        return detail;
    }

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    @Test
    public void senderSeesWhoReadAndWhoDidNot() throws Exception {
        signIn("13800000001", "Zs123456");
        QuickNotifyDraftBean draft = new QuickNotifyDraftBean();
        draft.setTitle("开会通知");
        draft.setContent("周一上午九点三楼会议室。");
        draft.setReceiver(new ArrayList<>(Arrays.asList("13800000002", "13800000003")));
        QuickNotifyCreateActivity create = Robolectric.buildActivity(QuickNotifyCreateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickNotifyCreateActivity.class)
                        .putExtra(QuickNotifyCreateActivity.Companion.getKeyParams(), draft)).setup().get();
        // Waits until the receiver row shows a resolved name for one of the draft's phone numbers,
        // so the receivers have been looked up before sending.
        assertTrue(SignIn.await(() -> ((TitleInfoArrowView) create.findViewById(R.id.tia_receive)).getMTvInfo().getText().toString().contains("王五")));
        // The first time, the screen shows its guide over the form; a tap puts it away.
        Screen.tap(create.findViewById(R.id.iv_new_bird));
        // Sends the draft; the create screen finishes once sending is done, which the next line
        // waits for.
        Screen.tap(create.findViewById(R.id.tv_action));
        assertTrue(SignIn.await(create::isFinishing));
        // Built with no extras, the list shows the signed-in user's sent notifications.
        QuickNotifyListActivity list = Robolectric.buildActivity(QuickNotifyListActivity.class).setup().get();
        QuickNotifySendAdapter sent = (QuickNotifySendAdapter) ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter();
        // The list loads asynchronously, so its first item is read only after it is no longer
        // empty.
        assertTrue(SignIn.await(() -> !sent.getItems().isEmpty()));
        String id = sent.getItems().get(0).getTitle();

        // Only 李四 opens it.
        logOut();
        // Switching users reuses the @After cleanup, so the receiver starts with no IM session or
        // stored login left from the sender.
        signIn("13800000002", "Ls123456");
        // This open, as a receiver, is the one the read page is expected to count.
        openDetail(id, false);
        // The condition is constant false and the result is ignored, so this call only gives the
        // open time to be recorded before signing out.
        SignIn.await(() -> false);

        logOut();
        signIn("13800000001", "Zs123456");
        QuickNotifyDetailActivity detail = openDetail(id, true);
        // Tapping the receiver area starts the receiver list, which Robolectric records rather
        // than launches.
        Screen.tap(detail.findViewById(R.id.view_receiver_click));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuickNotifyReceiverListActivity.class.getName(), next.getComponent().getClassName());
        QuickNotifyReceiverListActivity receivers = Robolectric.buildActivity(QuickNotifyReceiverListActivity.class, next).setup().get();
        // Page 0 holds readers and page 1 non-readers; each page's fragment exposes its list.
        ReceiverPagerAdapter pages = (ReceiverPagerAdapter) ((ViewPager) receivers.findViewById(R.id.vp)).getAdapter();
        List<NotifyRecordBean> read = ((QuickNotifyDetailReceiverFragment) pages.getItem(0)).getList();
        List<NotifyRecordBean> unread = ((QuickNotifyDetailReceiverFragment) pages.getItem(1)).getList();
        // Exactly one receiver is on each page: the one who opened the notification is on the read
        // page with a positive read time, and the other is on the unread page.
        assertEquals(1, read.size());
        assertEquals("李四", read.get(0).getType());
        assertTrue(read.get(0).getTimestamp() > 0);
        assertEquals(1, unread.size());
        assertEquals("王五", unread.get(0).getType());
    }
}
