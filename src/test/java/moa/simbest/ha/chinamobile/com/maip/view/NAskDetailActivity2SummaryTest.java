/*
 * Checks the manager's leave summary and its drill-down. The detail opens from intent extras, the
 * test waits for the summary table, reads the first row's counts, fires the table's own click
 * listener for that row's name cell and follows the started list screen into one request. Each
 * screen is built by the test from the intent the previous one started, so none runs until it is
 * built.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.table.CollectTableData;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The manager's view of a leave request: the department's leave this year, and one person's requests behind a table row. */
@RunWith(RobolectricTestRunner.class)
public class NAskDetailActivity2SummaryTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theSummaryLeadsToThePersonsRequests() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens a 新内部请示 leave item (sys_id 1065) at the manager's step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NAskDetailActivity2.class)
                .putExtra("processDefName", "com.niafif.flow.niafif_province_apply").putExtra("location", "niafif.department_manager")
                .putExtra("processInstId", "2104").putExtra("workItemId", "2310").putExtra("pmInsType", "B").putExtra("pos", 0);
        NAskDetailActivity2 detail = Robolectric.buildActivity(NAskDetailActivity2.class, intent).setup().get();
        // The table appears only after loading, so its presence is polled; the second search on
        // the next line then finds it.
        assertTrue(SignIn.await(() -> find(detail.getWindow().getDecorView(), MySmartTable.class) != null));
        MySmartTable<?> table = Screen.shown(find(detail.getWindow().getDecorView(), MySmartTable.class));
        CollectTableData wangwu = (CollectTableData) table.getTableData().getT().get(0);
        // The counts come back as strings: three requests totalling eight days, which is why the
        // list below must show three rows.
        assertEquals("3", wangwu.getLeaveCount());
        assertEquals("8", wangwu.getLeaveDays());
        // A tap on the name cell of the first row.
        table.getTableData().getOnItemClickListener().onClick(table.getTableData().getColumns().get(0), "王五【查看】", "王五", 0, 0);

        Intent toList = shadowOf(detail).getNextStartedActivity();
        OnlyFragmentActivity list = Robolectric.buildActivity(OnlyFragmentActivity.class, toList).setup().get();
        RecyclerView[] rows = new RecyclerView[1];
        // Waits until the list has all three rows and the second is laid out, since
        // findViewHolderForAdapterPosition returns null for a row without a bound view; the array
        // slot lets the lambda hand the found list out.
        assertTrue(SignIn.await(() -> (rows[0] = find(list.getWindow().getDecorView(), RecyclerView.class)) != null && rows[0].getAdapter().getItemCount() == 3
                && rows[0].findViewHolderForAdapterPosition(1) != null));
        Screen.tap(rows[0].findViewHolderForAdapterPosition(1).itemView);
        NAskDetailActivity2 request = Approval.openDetail(NAskDetailActivity2.class, shadowOf(list).getNextStartedActivity());
        assertEquals("王五的护理假申请", Screen.text(((ActivityBaseDetailBinding) Approve.bindingOf(request)).selectableTextTwo));
    }

    /**
     * Depth-first search: returns v itself if it is of the type, else the first match in child
     * order, else null; a decor view holding a frame that holds a RecyclerView returns that
     * RecyclerView.
     */
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
