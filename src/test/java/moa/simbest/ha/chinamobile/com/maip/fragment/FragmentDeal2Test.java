package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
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

    /** The shown text view with exactly this text in the list's rows, scrolled to as a user scrolls; null if none. */
    public static TextView row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            TextView v = h == null ? null : Screen.find(h.itemView, text);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Taps the row of the list that shows text, as a user does; returns the screen the tap starts (null if none). */
    public static Intent tapRow(Activity host, RecyclerView list, String text) throws InterruptedException {
        shadowOf(host).clearNextStartedActivities();
        assertNotNull("no row shows \"" + text + "\"", row(list, text));
        Screen.tapText(list, text);
        Intent[] next = new Intent[1];
        SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void eachToDoOpensTheDetailScreenOfItsSystem() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1));

        Intent patent = tapRow(host, list, "一种基站节能控制装置的专利申请");
        assertEquals(ZhuanLiDetailActivity.class.getName(), patent.getComponent().getClassName());
        assertEquals("3101", patent.getStringExtra("processInstId"));
        assertEquals("4102", patent.getStringExtra("workItemId"));
        assertEquals("nzl_patent_apply", patent.getStringExtra("processDefName"));
        assertEquals("nzl.deptLeader", patent.getStringExtra("location"));
        assertEquals("nzl0", patent.getStringExtra("filterStr"));

        Intent seal = tapRow(host, list, "党支部换届选举材料用章申请");
        assertEquals(DWYZDetailActivity.class.getName(), seal.getComponent().getClassName());
        assertEquals("3002", seal.getStringExtra("processInstId"));
        assertEquals("4004", seal.getStringExtra("workItemId"));
        assertEquals("ndwyz_seal_apply", seal.getStringExtra("processDefName"));
        assertEquals("ndwyz.deptLeader", seal.getStringExtra("location"));
        assertEquals("ndwyz0", seal.getStringExtra("filterStr"));
    }
}
