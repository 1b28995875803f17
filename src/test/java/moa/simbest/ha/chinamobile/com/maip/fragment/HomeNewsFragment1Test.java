/*
 * Checks the home page's company-news area end to end in Robolectric. One test signs a user in,
 * builds the main screen and takes the home fragment from page 0 of its pager. It then waits until
 * the inner news pager holds the server's two tabs, the first titled 公司要闻, and until that tab's
 * list shows a known headline. A second test checks how a picture path beginning with "portalui/"
 * is turned into a full server address.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentHomeGqBinding;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.StringUtils;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** Company news on the home tab: the server's news tabs become pages, and the first page lists that tab's news. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewsFragment1Test {

    @Test
    public void firstNewsTabListsItsNews() throws Exception {
        // setup() drives the activity through create, start and resume, so the main pager and its
        // first page's view exist before they are read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        // The cast fails the test if page 0 of the main pager holds anything other than the home
        // fragment.
        FragmentHomeGQ home = (FragmentHomeGQ) ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        FragmentHomeGqBinding binding = DataBindingUtil.getBinding(home.getView());
        // The inner pager's adapter only appears once the tab list comes back, so the test polls
        // until the adapter exists and holds exactly two pages.
        assertTrue(SignIn.await(() -> binding.viewpager.getViewPager().getAdapter() != null && binding.viewpager.getViewPager().getAdapter().getCount() == 2));
        assertEquals("公司要闻", binding.viewpager.getViewPager().getAdapter().getPageTitle(0).toString());
        // The news fragment is page 0 of the inner pager, the page whose title was just checked.
        HomeNewsFragment1 news = (HomeNewsFragment1) ((FragmentPagerAdapter) binding.viewpager.getViewPager().getAdapter()).getItem(0);
        RecyclerView list = news.getRcv();
        // The three news of tab 1 (the footer row comes after them).
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3));
        // Besides the adapter naming the tab, the tab strip itself must show that title.
        Screen.shown(Screen.find(binding.tablayout, "公司要闻"));
        assertTrue(SignIn.await(() -> Screen.find(list, "公司召开2024年第二季度经营分析会") != null));
        Screen.shown(Screen.find(list, "公司召开2024年第二季度经营分析会"));
    }

    /** A news picture's address that begins with "portalui/" goes to the server's address. */
    @Test
    public void aPictureAddressFromPortaluiGoesToTheServer() {
        // The expected value keeps "portalui/" in the path, so the base URL is placed in front of
        // the whole relative path rather than replacing that segment.
        assertEquals(ApiClient.serverBaseUrl + "portalui/img/1.png", StringUtils.replaceHostPrefix("portalui/img/1.png"));
    }
}
