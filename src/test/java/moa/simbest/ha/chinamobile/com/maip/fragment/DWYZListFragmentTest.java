/*
 * Signs in, hosts the seal-use list fragment inside a two-tab activity and waits until its
 * RecyclerView has more than one row. It then taps the row with the given title through
 * FragmentDeal2Test.tapRow and checks the returned intent extra by extra. Host gives the tab
 * titles and builds the fragment for each tab position, so the fragment runs without MainActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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
import moa.simbest.ha.chinamobile.com.maip.view.DWYZDetailActivity;

/** zhangsan's seal-use to-dos load from the server, and opening the newest starts its detail screen with the item's keys. */
@RunWith(RobolectricTestRunner.class)
public class DWYZListFragmentTest {

    /** Tabs to-do / joined, as the app's tab-list screens host a system's list fragment. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"待办", "已办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            // Each tab position is passed straight to newInstance, so index 0 builds the fragment
            // behind the first title and 1 the one behind the second.
            return DWYZListFragment.newInstance(position);
        }
    }

    /**
     * JUnit runs this after every test; it removes every LoginPerson row so that a later test's
     * sign-in does not meet this test's user.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void openingTheNewestToDoStartsItsDetail() throws Exception {
        // The sign-in comes before buildActivity, so the host and its fragment are set up with
        // this user already in place.
        SignIn.as("13800000001", "Zs123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        // The wait needs more than a non-null adapter: more than one row must be present before
        // the tap. assertTrue fails the test when await reports false.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        Intent next = FragmentDeal2Test.tapRow(host, list, "党支部换届选举材料用章申请");
        assertEquals(DWYZDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3002", next.getStringExtra("processInstId"));
        assertEquals("4004", next.getStringExtra("workItemId"));
        assertEquals("ndwyz.deptLeader", next.getStringExtra("location"));
        assertEquals("ndwyz_seal_apply", next.getStringExtra("processDefName"));
        assertEquals("ndwyz0", next.getStringExtra("filterStr"));
        // The default is -1, so a missing pos extra fails here instead of reading as 0, the first
        // tab.
        assertEquals(0, next.getIntExtra("pos", -1));
    }
}
