/*
 * Drives the sent-notifications list from two entry points and checks that both show the same
 * seeded notification with its read and feedback counts. The message-tab test signs in, logs into
 * IM, builds the main screen, switches to the message page and waits until the embedded message
 * fragment has a view. It then taps the quick-notify button and builds whatever activity that tap
 * started. Both tests end in assertSafetyCheckListed. logOut runs after each test to leave IM,
 * delete the stored login and clear the quick-notify data, so the next test starts signed out.
 */
package com.ixsalio.quicknotify.activity;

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

import com.evledex.asrsdk.ui.HomeGrid;
import com.privatia.imsdk.IMInterface;
import com.zj.mobile.bingo.network.QuickNotifyApi;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.fragment.MessageFragment;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentMessage;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/**
 * The quick-notification button on the message tab opens "my notifications", which lists what the user has
 * sent with how many read it and answered (data.json "qn-safety-check"); so does the home grid's 快通知 cell.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickNotifyListActivityTest {

    @After
    public void logOut() throws InterruptedException {
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
        QuickNotifyApi.clearQuickNotifyInfo();
    }

    @Test
    public void messageTabOpensMySentNotifications() throws Exception {
        Intent main = SignIn.as("13800000001", "Zs123456");
        assertNotNull(IMInitializeTest.imLogin());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ViewPager pager = activity.findViewById(R.id.content_main);
        Screen.tap(activity.findViewById(R.id.rbMsg));
        // The adapter's fourth page (index 3) is cast to the message tab, so a different page
        // order would make this cast fail.
        FragmentMessage tab = (FragmentMessage) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        // A one-element array lets the polling lambda hand the fragment it found to the code
        // below, since a lambda can only capture effectively final locals.
        Fragment[] im = new Fragment[1];
        // Polls until the tab is attached, its child container holds a message fragment, and that
        // fragment has created its view; the tap below needs that view.
        assertTrue(SignIn.await(() -> tab.isAdded()
                && (im[0] = tab.getChildFragmentManager().findFragmentById(R.id.fragment_container)) instanceof MessageFragment
                && im[0].getView() != null));

        Screen.tap(im[0].getView().findViewById(R.id.fl_quick_notify));
        // Robolectric records the started intent instead of launching it, so the list screen is
        // built from that intent by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuickNotifyListActivity.class.getName(), next.getComponent().getClassName());
        assertSafetyCheckListed(Robolectric.buildActivity(QuickNotifyListActivity.class, next).setup().get());
    }

    @Test
    public void homeGridCellOpensMySentNotifications() throws Exception {
        // The intent from the home-grid helper is used directly to build the list screen, without
        // going through the main screen.
        assertSafetyCheckListed(Robolectric.buildActivity(QuickNotifyListActivity.class,
                HomeGrid.open("13800000001", "Zs123456", "快通知", QuickNotifyListActivity.class)).setup().get());
    }

    /** The list shows data.json's "qn-safety-check" with its read and feedback counts. */
    private static void assertSafetyCheckListed(QuickNotifyListActivity list) throws InterruptedException {
        assertEquals("快通知", Screen.text(list.findViewById(R.id.tv_title)));
        RecyclerView recycler = list.findViewById(R.id.recycler);
        // The list loads asynchronously, so the test waits for the row title to appear before
        // reading the row.
        assertTrue(SignIn.await(() -> Screen.find(recycler, "季度安全检查") != null));
        // The matched title view's parent is taken as the row, so both counts are read from that
        // same row; this relies on the title sitting directly in the row layout.
        View row = (View) Screen.find(recycler, "季度安全检查").getParent();
        // Both counts are one for this seeded notification.
        assertEquals("1人已读", text(row, R.id.tv_read));
        assertEquals("1人反馈", text(row, R.id.tv_feedback));
    }

    private static String text(View row, int id) {
        return Screen.text(row.findViewById(id));
    }
}
