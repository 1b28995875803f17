/*
 * Opens the entertainment request's detail, finds its summary table by walking the window's view
 * tree, and invokes the table's click listener for the first row's kind cell. The list screen that
 * this click starts is built from the started intent. Its fragment is then checked for two
 * requests of that kind.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.IYwzdCollectFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An entertainment request's department summary: the 商务宴请 row leads to the department's requests of that kind. */
@RunWith(RobolectricTestRunner.class)
public class YWZDNewDetailActivityCollectTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theKindsRowListsTheDepartmentsRequests() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        YWZDNewDetailActivity detail = Approval.openDetail(YWZDNewDetailActivity.class, new Intent()
                .putExtra("processInstId", "73012").putExtra("title", "审计机构来访业务招待申请").putExtra("workItemId", "740122")
                .putExtra("processDefName", "ywzd_treat_apply").putExtra("activityDefId", "ywzd_dept_leader").putExtra("pos", 0)
                .putExtra("appTitle", "业务招待").putExtra("tongyidaiban", true).putExtra("filterStr", "ywzd0").putExtra("location", "ywzd_dept_leader"));
        MySmartTable<?>[] table = new MySmartTable<?>[1];
        // The table appears only once it has loaded, so the search runs inside the wait. A
        // one-element array carries the found table out of the lambda.
        assertTrue(SignIn.await(() -> (table[0] = find(detail.getWindow().getDecorView())) != null));
        // A tap on the kind cell of the first row.
        Screen.shown(table[0]).getTableData().getOnItemClickListener().onClick(table[0].getTableData().getColumns().get(0), "商务宴请【详情】", "商务宴请", 0, 0);

        OnlyFragmentActivity list = Robolectric.buildActivity(OnlyFragmentActivity.class,
                MeetingInviteDialogActivityTest.awaitStarted(OnlyFragmentActivity.class)).setup().get();
        // The list screen holds its fragment in fm_content; the cast throws ClassCastException if
        // a different fragment is there.
        IYwzdCollectFragment fragment = (IYwzdCollectFragment) list.getSupportFragmentManager().findFragmentById(R.id.fm_content);
        assertTrue(SignIn.await(() -> fragment.getData().size() == 2));
        assertTrue(Approve.shows(list, "年度审计现场工作结束沟通"));
        assertTrue(Approve.shows(list, "税务政策辅导"));
        // Rows are maps keyed by field name, and index 1 is the second of the two rows.
        assertEquals("YWZD73013", fragment.getData().get(1).get("pmInsId"));
    }

    /**
     * Depth-first search that checks a view's children before the view itself and returns the
     * first MySmartTable found, or null if there is none. For a view that is not a ViewGroup the
     * loop does not run, so only the view itself is tested.
     */
    private static MySmartTable<?> find(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            MySmartTable<?> found = find(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v instanceof MySmartTable ? (MySmartTable<?>) v : null;
    }
}
