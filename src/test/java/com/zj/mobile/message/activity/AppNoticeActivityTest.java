/*
 * Follows an application notice from the IM login to the notices screen. After app and IM sign-in,
 * the test polls the local message database until the notice conversation row exists. It then
 * opens the main screen on its message tab, finds that row in the conversation list and taps it.
 * The notices screen is built from the intent that tap started. Database queries run on
 * ThreadExecutorUtils' pool while the test blocks on their FutureTask, and the final checks read
 * the single notice from the adapter.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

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
import com.zj.mobile.message.adapter.AppNoticeAdapter;
import com.zj.mobile.message.database.MessageRepository;
import com.zj.mobile.message.database.entity.MessageList;
import com.zj.mobile.message.database.entity.SystemMessage;
import com.zj.mobile.message.utils.ThreadExecutorUtils;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.FutureTask;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentMessage;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** An application's notice (message type 101) comes with the IM login's offline pull, shows as the message tab's 应用通知 row, and that row opens the app notices that list it. */
@RunWith(RobolectricTestRunner.class)
public class AppNoticeActivityTest {

    @After
    public void logOut() throws Exception {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void noticeOfAnApplicationIsListed() throws Exception {
        Intent main = SignIn.as("13800000005", "Sq123456");
        assertNotNull(main);
        assertTrue(IMInitializeTest.imLogin().isSuccess());
        MessageRepository repository = MessageRepository.getInstance(RuntimeEnvironment.getApplication());
        // The 应用通知 row of the conversation list (appNotices.h28 in data.json).
        MessageList row = null;
        // Runs at most 100 rounds; each idle sleeps and advances the main looper by 100 ms. Every
        // round reruns the query, so the loop stops on the first non-null row, or ends with row
        // still null for the assertion.
        for (int i = 0; i < 100 && row == null; i++) {
            IMInitializeTest.idle();
            // The DAO is queried on the app's executor, not the test thread, and get() blocks
            // until it returns. Passing currentUser limits the query to the signed-in account.
            FutureTask<MessageList> query = new FutureTask<>(() -> repository.getMessageListDao().queryMessageListByNoticeMessage(repository.currentUser));
            ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(query);
            row = query.get();
        }
        assertNotNull(row);

        // Built from the intent the sign-in returned, so MainActivity gets the same extras as
        // after the login screen.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = activity.findViewById(moa.simbest.ha.chinamobile.com.maip.R.id.content_main);
        // Switches without animation to page 3, the message tab, and takes its fragment from the
        // pager adapter at the same index.
        pager.setCurrentItem(3, false);
        FragmentMessage tab = (FragmentMessage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        View[] noticeRow = new View[1];
        assertTrue(SignIn.await(() -> {
            // The child list fragment exists only once the tab is added and its view is created.
            // Until both hold, the lambda returns false and await keeps polling.
            Fragment list = tab.isAdded() ? tab.getChildFragmentManager().findFragmentById(moa.simbest.ha.chinamobile.com.maip.R.id.fragment_container) : null;
            if (list == null || list.getView() == null) {
                return false;
            }
            RecyclerView rows = list.getView().findViewById(moa.simbest.ha.chinamobile.com.maip.R.id.message_list);
            BaseQuickAdapter<?, ?> conversations = (BaseQuickAdapter<?, ?>) rows.getAdapter();
            for (int i = 0; i < rows.getChildCount(); i++) {
                // Adapter positions count header views, so the header count is subtracted to get
                // the index into the adapter's data.
                Object shown = conversations.getItem(rows.getChildAdapterPosition(rows.getChildAt(i)) - conversations.getHeaderLayoutCount());
                // A row matches only when both the chat name and the application conversation id
                // agree.
                if (shown instanceof MessageList && "应用通知".equals(((MessageList) shown).getChatName())
                        && MessageRepository.APPLICATION_CONVERSATION_ID.equals(((MessageList) shown).getConversationId())) {
                    noticeRow[0] = rows.getChildAt(i);
                }
            }
            return noticeRow[0] != null;
        }));
        Screen.tap(noticeRow[0]);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // Other activities the main screen started are passed over until the intent for
        // AppNoticeActivity comes up.
        while (!AppNoticeActivity.class.getName().equals(opened.getComponent().getClassName())) {
            opened = shadowOf(activity).getNextStartedActivity();
        }

        AppNoticeActivity notices = Robolectric.buildActivity(AppNoticeActivity.class, opened).setup().get();
        AppNoticeAdapter adapter = (AppNoticeAdapter) ((RecyclerView) notices.findViewById(R.id.rv_system_msg)).getAdapter();
        // Exactly one notice is expected for this user. Any other count keeps await polling until
        // it gives up.
        assertTrue(SignIn.await(() -> adapter.getData().size() == 1));
        SystemMessage notice = adapter.getData().get(0);
        assertEquals("综合办公", notice.getSystemMessageContent());
        assertEquals("12月15日安全生产例会通知已下发，请查阅", notice.getSystemMessageDesc());
    }
}
