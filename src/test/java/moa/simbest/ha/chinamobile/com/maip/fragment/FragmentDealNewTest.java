package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The to-do page: its tabs come from the server's tab list. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDealNewTest {

    /** The to-do page, hosted as a page of its own. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"待办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return new FragmentDealNew();
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The server's tabs are 统一待办 (api) and 集团待办 of a type the page has no list for: only 统一待办 gets a page. */
    @Test
    public void aTabOfAnotherTypeGetsNoPage() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ViewPager pages = host.findViewById(R.id.view_pager);
        assertTrue(SignIn.await(() -> pages.getAdapter() != null));
        assertEquals(1, pages.getAdapter().getCount());
        assertEquals("统一待办", pages.getAdapter().getPageTitle(0));
    }
}
