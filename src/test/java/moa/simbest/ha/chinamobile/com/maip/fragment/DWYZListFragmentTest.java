package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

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
            return DWYZListFragment.newInstance(position);
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void openingTheNewestToDoStartsItsDetail() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));
        // The pager's placeholder layout leaves the list no height: give it a screen to lay its rows out in.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals(DWYZDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals("3002", next[0].getStringExtra("processInstId"));
        assertEquals("4004", next[0].getStringExtra("workItemId"));
        assertEquals("ndwyz.deptLeader", next[0].getStringExtra("location"));
        assertEquals("ndwyz_seal_apply", next[0].getStringExtra("processDefName"));
        assertEquals("ndwyz0", next[0].getStringExtra("filterStr"));
        assertEquals(0, next[0].getIntExtra("pos", -1));
    }
}
