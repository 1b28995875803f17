package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The unified to-do app (haapp): to-dos grouped by system with their count on the tab; a to-do opens its system's detail. */
@RunWith(RobolectricTestRunner.class)
public class DealTodoListActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The adapter position of the row that shows text, or -1. */
    private static int rowShowing(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(i);
            if (h != null && Approve.shows(h.itemView, text)) {
                return i;
            }
        }
        return -1;
    }

    /** The adapter position of the first row showing one of zhangsan's seal requests, or -1. */
    private static int sealRow(RecyclerView list) {
        for (String title : new String[] {"关于开展主题党日活动的用章申请", "党支部换届选举材料用章申请", "党员发展材料报送用章申请", "党费收缴情况报告用章申请"}) {
            int row = rowShowing(list, title);
            if (row >= 0) {
                return row;
            }
        }
        return -1;
    }

    @Test
    public void theToDosOfEverySystemShowWithTheirCountAndOpenInTheirSystem() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the apps grid opens "统一待办" (FragmentHome2.openApp).
        DealTodoListActivity todo = Robolectric.buildActivity(DealTodoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealTodoListActivity.class).putExtra("appCode", "haapp")).setup().get();
        RecyclerView list = todo.findViewById(R.id.bm_list_rcv);
        TabLayout tabs = ((ActivityTabVpBinding) Approve.bindingOf(todo)).tabLayout;
        assertTrue(SignIn.await(() -> String.valueOf(tabs.getTabAt(0).getText()).matches("待办\\(\\d+\\)")));
        // A seal request of his (the seal group shows its newest three: other tests' approvals may add some).
        assertTrue(SignIn.await(() -> sealRow(list) >= 0));

        Thread.sleep(600); // a row drops taps for 500 ms after the list is drawn (see FragmentDeal2Test)
        list.findViewHolderForAdapterPosition(sealRow(list)).itemView.performClick();
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(todo).getNextStartedActivity()) != null));
        assertEquals(DWYZDetailActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(next[0].getStringExtra("processInstId").length() > 0);
        assertTrue(next[0].getStringExtra("workItemId").length() > 0);
        assertTrue(next[0].getStringExtra("location").startsWith("ndwyz."));
    }
}
