/*
 * Drives MainActivity's apps tab through its ViewPager. Each test passes the intent returned by
 * SignIn.as as MainActivity's launch intent, taps rbFind, takes page 1 of the FragmentPagerAdapter
 * as the FragmentApp and reads its grid adapter's ChannelItem list once SignIn.await sees it
 * filled. Grid order is compared as application codes, with header_0 and header_1 opening the two
 * sections; getNewAppStr gives the first section's selection as a dash-joined string. The tap
 * helper sends raw touch events to the grid, which the later tests use to double-tap an app into
 * the first section, save it, and tap apps to see which activity starts.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.AppGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentAppBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.ListFragTodoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;
import moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk.NormalTodoListFragment;
import moa.simbest.ha.chinamobile.com.maip.view.UnifyproxyHomeActivity;

/** The apps tab shows the user's apps and, under "more", every other app the server offers. */
@RunWith(RobolectricTestRunner.class)
public class FragmentAppTest {

    /**
     * Runs after each test and deletes the stored LoginPerson rows, so every test's sign-in starts
     * from none.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void showsMyAppsThenTheMoreApps() throws Exception {
        // setup() takes the activity through create, start and resume before any tab is touched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        Screen.tap(main.findViewById(R.id.rbFind));
        // Page 1 matches the rbFind tab tapped above; the cast fails if the pager's page order
        // changes.
        FragmentApp apps = (FragmentApp) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        FragmentAppBinding binding = DataBindingUtil.getBinding(apps.getView());
        AppGridAdapter adapter = (AppGridAdapter) binding.recyclerView.getAdapter();
        // Any item at all ends the wait; an empty grid therefore fails here instead of in the list
        // comparison below.
        assertTrue(SignIn.await(() -> adapter.getItems().size() > 0));
        List<String> codes = new ArrayList<>();
        for (ChannelItem item : adapter.getItems()) {
            codes.add(item.applicationCode);
        }
        // header_0, the three apps of the first section, header_1, then the nine others: 1 + 3 + 1
        // + 9 = 14 codes.
        assertEquals(Arrays.asList("header_0", "haapp", "quicknotify", "asr", "header_1", "ndwyz", "unifyproxy", "hqydfw", "contract", "mptms", "jjywxxpt", "efinance", "plan", "urmp"), codes);
        // Three numbers for the three apps above header_1; after the double tap in the next test a
        // fourth, 5, is put in front.
        assertEquals("2-3-4", apps.getNewAppStr());
        Screen.shown(Screen.find(binding.recyclerView, "我的应用"));
        Screen.shown(Screen.find(binding.recyclerView, "统一待办"));
        Screen.shown(Screen.find(binding.recyclerView, "更多应用"));
    }

    /** The app codes of the grid, headers included, in their order. */
    private static List<String> codes(AppGridAdapter adapter) {
        List<String> codes = new ArrayList<>();
        for (ChannelItem item : adapter.getItems()) {
            codes.add(item.applicationCode);
        }
        return codes;
    }

    /** Taps (taps == 1) or double-taps the middle of the grid cell at position, once it is on the screen (the grid takes taps as touches). */
    private static void tap(RecyclerView grid, int position, int taps) throws InterruptedException {
        // (a reload of the grid may still bind the cell anew)
        View cell = FragmentDeal2Test.row(grid, position);
        // getLeft and getTop are relative to the cell's parent, the grid, which is also the frame
        // dispatchTouchEvent on the grid expects, so this is the cell's centre in grid
        // coordinates.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        // All events share down time t. Tap i has DOWN at t + i*150 and UP 50 ms later, so taps =
        // 2 gives DOWN t, UP t+50, DOWN t+150, UP t+200.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < taps; i++) {
            // The last argument is the meta state: no modifier keys.
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 150, MotionEvent.ACTION_DOWN, x, y, 0));
            grid.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 150 + 50, MotionEvent.ACTION_UP, x, y, 0));
        }
        // Advances Robolectric's paused main looper by 500 ms, so work the touches posted with a
        // delay has run before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aDoubleTappedAppJoinsMyAppsIsSavedAndATapOpensIt() throws Exception {
        // sunqi: a user no other test reads the apps of, since this one saves them.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000005", "Sq123456")).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        Screen.tap(main.findViewById(R.id.rbFind));
        FragmentApp apps = (FragmentApp) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        FragmentAppBinding binding = DataBindingUtil.getBinding(apps.getView());
        AppGridAdapter adapter = (AppGridAdapter) binding.recyclerView.getAdapter();
        assertTrue(SignIn.await(() -> adapter.getItems().size() > 0));
        RecyclerView grid = binding.recyclerView;

        // "统一代理" (unifyproxy) is among the other apps; a double tap puts it first in my apps.
        assertEquals("unifyproxy", codes(adapter).get(6));
        // Position 6 is unifyproxy, as the line above checks; 2 means a double tap.
        tap(grid, 6, 2);
        // 5 now comes before the earlier 2-3-4, so the new app leads the selection.
        assertEquals("5-2-3-4", apps.getNewAppStr());
        // Tapping actionText starts the save that the wait below looks for.
        Screen.tap(binding.actionText);
        // Saved, the main screen goes home and the apps tab reloads my apps from the server.
        assertTrue(SignIn.await(() -> pager.getCurrentItem() == 0 && codes(adapter).size() == 14 && "unifyproxy".equals(codes(adapter).get(1))));
        // unifyproxy has left the second section and heads the first, leaving 4 apps above
        // header_1 and 8 below; the total stays 14.
        assertEquals(Arrays.asList("header_0", "unifyproxy", "haapp", "quicknotify", "asr", "header_1", "ndwyz", "hqydfw", "contract", "mptms", "jjywxxpt", "efinance", "plan", "urmp"), codes(adapter));

        // Back on the apps tab.
        Screen.tap(main.findViewById(R.id.rbFind));
        // Index 1 is now unifyproxy; a single tap opens it.
        tap(grid, 1, 1);
        // getNextStartedActivity returns null when nothing was started, and the next line then
        // throws and fails the test.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UnifyproxyHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("unifyproxy", next.getStringExtra("appCode"));
    }

    @Test
    public void anAppWithoutAScreenOfItsOwnOpensTheToDoListOfItsConfiguration() throws Exception {
        // Same user as the saving test. Here the position comes from indexOf, so whatever order
        // that test left does not matter.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000005", "Sq123456")).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        Screen.tap(main.findViewById(R.id.rbFind));
        FragmentApp apps = (FragmentApp) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        FragmentAppBinding binding = DataBindingUtil.getBinding(apps.getView());
        AppGridAdapter adapter = (AppGridAdapter) binding.recyclerView.getAdapter();
        // The wait is for the one code the tap needs, because its index is looked up from the list
        // next.
        assertTrue(SignIn.await(() -> codes(adapter).contains("jjywxxpt")));
        RecyclerView grid = binding.recyclerView;

        // "纪检业务信息平台" has no screen of its own: assets/moa/jjywxxpt.json describes its to-do list.
        tap(grid, codes(adapter).indexOf("jjywxxpt"), 1);
        // As in the save test, a null here means the tap started nothing.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ListFragTodoActivity.class.getName(), next.getComponent().getClassName());
        // The tab titles arrive as the string array extra tabs, in order.
        assertArrayEquals(new String[]{"待办", "已办", "草稿"}, next.getStringArrayExtra("tabs"));
        // Robolectric only records the start, so the recorded intent is replayed into a new
        // ListFragTodoActivity.
        ListFragTodoActivity list = Robolectric.buildActivity(ListFragTodoActivity.class, next).setup().get();
        // Of the activity's fragments, the NormalTodoListFragment whose getPos() is 0 serves the
        // first tab; get() throws if none matches.
        NormalTodoListFragment todo = (NormalTodoListFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NormalTodoListFragment && ((NormalTodoListFragment) f).getPos() == 0).findFirst().get();
        // Exactly one to-do is expected in the first tab.
        assertTrue(SignIn.await(() -> todo.getData().size() == 1));
        assertEquals("五月日常监督情况报送", todo.getItemTitle(todo.getData().get(0)));
    }
}
