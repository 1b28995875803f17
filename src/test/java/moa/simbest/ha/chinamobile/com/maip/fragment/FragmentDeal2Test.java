package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.DWYZDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZhuanLiDetailActivity;

/** zhangsan's unified to-do list: each item opens the detail screen of its own system (by sys_id) with the item's keys. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2Test {

    /** The unified to-do tab, as the to-do page hosts it. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"统一待办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return FragmentDeal2.newInstance();
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * The shown text view with exactly this text in the list's rows, scrolling down from the top as a user does
     * (a list that loads more at its end gets a moment to); null if none.
     */
    public static TextView row(RecyclerView list, String text) {
        list.scrollToPosition(0);
        for (int more = 0; more < 20; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TextView v = Screen.find(list, text);
            if (v != null) {
                return v;
            }
            if (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                more = 0;
            } else {
                more++;
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows a text view with exactly this text (at most SignIn.await's time); returns it once it is on the screen. */
    public static TextView waitFor(Activity screen, String text) throws InterruptedException {
        return waitFor(screen.getWindow().getDecorView(), text);
    }

    /** Waits until root shows a text view with exactly this text (at most SignIn.await's time); returns it once it is on the screen. */
    public static TextView waitFor(View root, String text) throws InterruptedException {
        TextView[] v = new TextView[1];
        for (int tries = 0; ; tries++) {
            // (A page that slides in is there once it lies across the window; one further down is scrolled to.)
            SignIn.await(() -> drawn(root) && (v[0] = Screen.find(root, text)) != null && across(v[0]) && v[0].isShown());
            assertNotNull("the screen does not show \"" + text + "\"", v[0]);
            try {
                return Screen.shown(v[0]);
            } catch (AssertionError gone) {
                // A second answer to the screen's request binds its rows anew: the text is looked up again.
                if (v[0].isAttachedToWindow() || tries == 2) {
                    throw gone;
                }
            }
        }
    }

    /** The list's row at position once it is shown (looked up again while a reload of the list binds it anew). */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        View[] row = new View[1];
        assertTrue(SignIn.await(() -> list.findViewHolderForAdapterPosition(position) != null
                && (row[0] = Screen.shown(list.findViewHolderForAdapterPosition(position).itemView)) != null));
        return row[0];
    }

    /** Taps the tab with this title and lets the screen draw its frames while the pager slides to its page. */
    public static void tab(Activity screen, String title) {
        Screen.tapText(screen, title);
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawn(screen.getWindow().getDecorView());
        }
    }

    /** Draws the window once, as a phone draws each frame (a pager slides to the page picked only as it is drawn). */
    private static boolean drawn(View root) {
        View window = root.getRootView();
        if (window.getWidth() > 0 && window.getHeight() > 0) {
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        return true;
    }

    private static boolean across(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return at[0] >= 0 && at[0] < v.getRootView().getWidth();
    }

    /** Picks the shown row with this text in the list of a dialog on the screen (a list row takes no tap of its own: its list hands the tap on). */
    public static void pick(String text) throws InterruptedException {
        TextView[] row = new TextView[1];
        assertTrue("no dialog shows \"" + text + "\"", SignIn.await(() -> ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing)
                .anyMatch(d -> (row[0] = Screen.find(d.getWindow().getDecorView(), text)) != null)));
        ListView list = (ListView) Screen.shown(row[0]).getParent();
        list.performItemClick(row[0], list.getPositionForView(row[0]), list.getItemIdAtPosition(list.getPositionForView(row[0])));
    }

    /** Taps the row of the list that shows text, as a user does; returns the screen the tap starts (null if none). */
    public static Intent tapRow(Activity host, RecyclerView list, String text) throws InterruptedException {
        shadowOf(host).clearNextStartedActivities();
        assertNotNull("no row shows \"" + text + "\"", row(list, text));
        Screen.tapText(list, text);
        Intent[] next = new Intent[1];
        SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void eachToDoOpensTheDetailScreenOfItsSystem() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));

        Intent patent = tapRow(host, list, "一种基站节能控制装置的专利申请");
        assertEquals(ZhuanLiDetailActivity.class.getName(), patent.getComponent().getClassName());
        assertEquals("3101", patent.getStringExtra("processInstId"));
        assertEquals("4102", patent.getStringExtra("workItemId"));
        assertEquals("nzl_patent_apply", patent.getStringExtra("processDefName"));
        assertEquals("nzl.deptLeader", patent.getStringExtra("location"));
        assertEquals("nzl0", patent.getStringExtra("filterStr"));

        Intent seal = tapRow(host, list, "党支部换届选举材料用章申请");
        assertEquals(DWYZDetailActivity.class.getName(), seal.getComponent().getClassName());
        assertEquals("3002", seal.getStringExtra("processInstId"));
        assertEquals("4004", seal.getStringExtra("workItemId"));
        assertEquals("ndwyz_seal_apply", seal.getStringExtra("processDefName"));
        assertEquals("ndwyz.deptLeader", seal.getStringExtra("location"));
        assertEquals("ndwyz0", seal.getStringExtra("filterStr"));
    }
}
