package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.BaseFragmentListActivity;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The early-warning to-do tabs (待办, 已办, 阅知): coming back to them reads the shown tab again. */
@RunWith(RobolectricTestRunner.class)
public class RewmpTodoFragmentTest {

    /** The tabs as a page of a pager. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"预警待办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return new RewmpTodoFragment();
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void comingBackReadsTheShownTabAgain() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RewmpTodoFragment tabs = (RewmpTodoFragment) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RewmpTodoFragment).findFirst().get();
        assertTrue(SignIn.await(() -> tabs.getChildFragmentManager().getFragments().size() == 3
                && ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing()));
        // The pager hides the page and shows it again as the user leaves and comes back.
        tabs.setUserVisibleHint(false);
        tabs.setUserVisibleHint(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
