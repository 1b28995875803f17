package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.AppGridAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHomeGqBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHomeGQ;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;

/** After login the main screen shows its five tabs and the home tab fills its app grid from the server. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeTabShowsTheServersAppsUnderTheFiveTabs() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        assertEquals(5, pager.getAdapter().getCount());
        FragmentHomeGQ home = (FragmentHomeGQ) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        FragmentHomeGqBinding binding = DataBindingUtil.getBinding(home.getView());
        assertTrue(SignIn.await(() -> ((AppGridAdapter) binding.grid.getAdapter()).getItems().size() > 1));
        List<String> codes = new ArrayList<>();
        for (ChannelItem item : ((AppGridAdapter) binding.grid.getAdapter()).getItems()) {
            codes.add(item.applicationCode);
        }
        // The top apps, the "常用应用" header, then the home apps.
        assertEquals(Arrays.asList("ndwyz", "header_0", "haapp", "quicknotify", "asr"), codes);
    }
}
