package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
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
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentAppBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MainActivity;

/** The apps tab shows the user's apps and, under "more", every other app the server offers. */
@RunWith(RobolectricTestRunner.class)
public class FragmentAppTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void showsMyAppsThenTheMoreApps() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, SignIn.as("13800000001", "Zs123456")).setup().get();
        ViewPager pager = main.findViewById(R.id.content_main);
        pager.setCurrentItem(1);
        FragmentApp apps = (FragmentApp) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        FragmentAppBinding binding = DataBindingUtil.getBinding(apps.getView());
        AppGridAdapter adapter = (AppGridAdapter) binding.recyclerView.getAdapter();
        assertTrue(SignIn.await(() -> adapter.getItems().size() > 0));
        List<String> codes = new ArrayList<>();
        for (ChannelItem item : adapter.getItems()) {
            codes.add(item.applicationCode);
        }
        assertEquals(Arrays.asList("header_0", "haapp", "quicknotify", "asr", "header_1", "ndwyz", "unifyproxy", "hqydfw", "contract", "mptms"), codes);
        assertEquals("2-3-4", apps.getNewAppStr());
    }
}
