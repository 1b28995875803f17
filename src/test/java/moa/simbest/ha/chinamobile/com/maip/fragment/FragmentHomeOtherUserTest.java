/*
 * Signs in an outside user and builds the main screen from the intent that sign-in returns. It
 * then checks the home page's app grid and the bottom bar. Tapping "more" is captured as a
 * started-for-result intent, and the app picker is built from that intent to check which codes it
 * offers. The test leaves a stored login person and an IM session behind, and logOut clears both
 * after each test.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.privatia.imsdk.IMInterface;
import com.zj.mobile.init.IMInitializeTest;
import com.zj.mobile.message.utils.ToolUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.AppGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.adapter.ChannelGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentAppBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHome2OtherUserBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.AppMoreActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** An outside user (userType 100) gets the short home: the apps open to outside users and "more", whose picker offers only those. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHomeOtherUserTest {

    /**
     * The IM session is ended and allowed to settle first, and only then is the stored person
     * deleted.
     */
    @After
    public void logOut() throws Exception {
        // The main screen signed the outside user in to IM too (a later test's IM login would be skipped).
        IMInterface.imExitLogin(ToolUtils.myIMPhone());
        IMInitializeTest.idle();
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void showsTheOutsideUsersAppsAndOpensMore() throws Exception {
        Intent toMain = SignIn.as("13800000006", "Zb123456");
        // The sign-in result carries userType as the String "100".
        assertEquals("100", toMain.getStringExtra("userType"));
        // The main screen is built from that same intent, so it sees the outside userType.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        // Only two pages exist for this user, where the bar has home and mine.
        assertEquals(2, pager.getAdapter().getCount());
        FragmentHomeOtherUser home = (FragmentHomeOtherUser) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        FragmentHome2OtherUserBinding binding = DataBindingUtil.getBinding(home.getView());
        // The grid fills asynchronously, so the test waits until it holds exactly two tiles before
        // reading their codes.
        assertTrue(SignIn.await(() -> binding.grid.getAdapter() != null && binding.grid.getAdapter().getItemCount() == 2));
        List<String> codes = new ArrayList<>();
        for (ChannelItem item : ((ChannelGridAdapter) binding.grid.getAdapter()).getItems()) {
            codes.add(item.applicationCode);
        }
        // The order matters: the outside app comes first and the "more" tile closes the grid.
        assertEquals(Arrays.asList("dprevent", "more"), codes);

        // The bar holds only home and mine.
        Screen.shown(Screen.find(main.findViewById(R.id.tab_menu), "首页"));
        Screen.shown(Screen.find(main.findViewById(R.id.tab_menu), "我的"));
        // The child count confirms that the two items found above are the only ones on the bar.
        assertEquals(2, ((android.view.ViewGroup) main.findViewById(R.id.tab_menu)).getChildCount());
        Screen.shown(Screen.find(binding.grid, "隐患排查"));
        Screen.tapText(binding.grid, "更多");
        // The tap uses startActivityForResult, so the intent is read through the for-result queue
        // rather than getNextStartedActivity.
        ShadowActivity.IntentForResult more = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AppMoreActivity2.class.getName(), more.intent.getComponent().getClassName());
        assertEquals(147, more.requestCode);
        // Here userType travels as an int; getIntExtra falls back to 0, so a missing extra or a
        // String extra would fail this check.
        assertEquals(100, more.intent.getIntExtra("userType", 0));

        // The picker keeps only what outside users may use: none of the staff apps of the catalogue.
        AppMoreActivity2 picker = Robolectric.buildActivity(AppMoreActivity2.class, more.intent).setup().get();
        // The picker's app fragment is found by type among its fragments; get() throws if none is
        // attached.
        FragmentApp apps = (FragmentApp) picker.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentApp).findFirst().get();
        RecyclerView pickerGrid = ((FragmentAppBinding) DataBindingUtil.getBinding(apps.getView())).recyclerView;
        AppGridAdapter grid = (AppGridAdapter) pickerGrid.getAdapter();
        // Items load asynchronously, so the test waits for a non-empty list before copying the
        // codes.
        assertTrue(SignIn.await(() -> grid.getItems().size() > 0));
        List<String> offered = new ArrayList<>();
        for (ChannelItem item : grid.getItems()) {
            offered.add(item.applicationCode);
        }
        // Group headers are items of their own, so dprevent sits under header_0, and header_1 is
        // followed by nothing.
        assertEquals(Arrays.asList("header_0", "dprevent", "header_1"), offered);
        Screen.shown(Screen.find(pickerGrid, "隐患排查"));
    }
}
