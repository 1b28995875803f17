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
import moa.simbest.ha.chinamobile.com.maip.view.ZhuanLiDetailActivity;

/** zhangsan's unified to-do list: each item opens the detail screen of its own system (by sys_id) with the item's keys. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2Test {

    /** The unified to-do tab, as the to-do page hosts it. */
    public static class Host extends BaseFragmentListActivity {
        @Override
        protected String[] getTabTitles() {
            return new String[]{"统一待办"};
        }

        @Override
        protected Fragment bindViews(int position) {
            return FragmentDeal2.newInstance();
        }
    }

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Taps row position, as laid out on a screen; returns the screen the tap starts. */
    private static Intent open(Host host, RecyclerView list, int position) throws InterruptedException {
        // The pager's placeholder layout leaves the list no height: give it a screen to lay its rows out in
        // (again after a tap, which redraws the row as read).
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // A row view drops taps for 500 ms (real time) after one it took, and the redraw may hand the tapped
        // view to another row: let that pass first.
        Thread.sleep(600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        return next[0];
    }

    @Test
    public void eachToDoOpensTheDetailScreenOfItsSystem() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));

        // Newest first: the patent request (sys_id 1064), then the seal request (sys_id 1060).
        Intent patent = open(host, list, 0);
        assertEquals(ZhuanLiDetailActivity.class.getName(), patent.getComponent().getClassName());
        assertEquals("3101", patent.getStringExtra("processInstId"));
        assertEquals("4102", patent.getStringExtra("workItemId"));
        assertEquals("nzl_patent_apply", patent.getStringExtra("processDefName"));
        assertEquals("nzl.deptLeader", patent.getStringExtra("location"));
        assertEquals("nzl0", patent.getStringExtra("filterStr"));

        Intent seal = open(host, list, 1);
        assertEquals(DWYZDetailActivity.class.getName(), seal.getComponent().getClassName());
        assertEquals("3002", seal.getStringExtra("processInstId"));
        assertEquals("4004", seal.getStringExtra("workItemId"));
        assertEquals("ndwyz_seal_apply", seal.getStringExtra("processDefName"));
        assertEquals("ndwyz.deptLeader", seal.getStringExtra("location"));
        assertEquals("ndwyz0", seal.getStringExtra("filterStr"));
    }
}
