package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.TestApp;
import moa.simbest.ha.chinamobile.com.maip.adapter.AppGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHomeGqBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHomeGQ;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

/** After login the home page shows the server's apps, and each item of the bottom bar shows its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeShowsTheServersAppsAndTheBarShowsEachPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000002", "Ls123456")).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        FragmentHomeGqBinding binding = DataBindingUtil.getBinding(((FragmentHomeGQ) pages.getItem(0)).getView());
        assertTrue(SignIn.await(() -> ((AppGridAdapter) binding.grid.getAdapter()).getItems().size() > 1));
        List<String> codes = new ArrayList<>();
        for (ChannelItem item : ((AppGridAdapter) binding.grid.getAdapter()).getItems()) {
            codes.add(item.applicationCode);
        }
        // The top apps, the "常用应用" header, then the home apps.
        assertEquals(Arrays.asList("ndwyz", "header_0", "haapp", "quicknotify", "asr"), codes);
        Screen.shown(Screen.find(binding.grid, "统一待办"));

        // Each item, tapped, shows its page: apps, contacts, messages, mine, and home again.
        int[] items = {R.id.rbFind, R.id.rbAddress, R.id.rbMsg, R.id.rbMe, R.id.rbChat};
        String[] seen = {"我的应用", "我的部门", "发起会话", "李四", "统一待办"};
        for (int i = 0; i < items.length; i++) {
            Screen.tap(main.findViewById(items[i]));
            int page = (i + 1) % items.length;
            assertEquals(page, pager.getCurrentItem());
            View shown = pages.getItem(page).getView();
            String word = seen[i];
            assertTrue(word, SignIn.await(() -> Screen.find(shown, word) != null));
            Screen.shown(Screen.find(shown, word));
        }
    }

    /** The grid read again with the loading (after the app picker) fails while the server is down: the error view takes its place, and a tap on it once the server is back shows the grid again. */
    @Test
    public void theGridComesBackAfterAFailedReload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000002", "Ls123456")).setup().get();
        FragmentHomeGQ home = (FragmentHomeGQ) ((FragmentPagerAdapter) ((ViewPager) main.findViewById(R.id.content_main)).getAdapter()).getItem(0);
        FragmentHomeGqBinding binding = DataBindingUtil.getBinding(home.getView());
        assertTrue(SignIn.await(() -> ((AppGridAdapter) binding.grid.getAdapter()).getItems().size() > 1));
        TestApp.backend.maintainMain(true);
        home.onActivityResult(147, 148, new Intent());
        assertTrue(SignIn.await(() -> binding.gridError.getVisibility() == View.VISIBLE));
        TestApp.backend.maintainMain(false);
        Screen.tap(binding.gridError);
        assertTrue(SignIn.await(() -> binding.grid.getVisibility() == View.VISIBLE && binding.gridError.getVisibility() == View.GONE));
    }
}
