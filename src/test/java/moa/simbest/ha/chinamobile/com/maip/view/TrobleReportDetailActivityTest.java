/*
 * Opens the network cutover app's list as two different users and approves one item each: a fault
 * report for one user and a project appointment for the other. Each test builds the list with
 * appCode nwlgj, waits for the adapter to hold the expected row count, taps a row, and reads the
 * started-for-result intent to learn which detail class the row leads to. The detail is then
 * opened with that intent and checked for its title, a key field and the last note. The first
 * decision is taken, and the approvals read back for the wlgj process must carry the expected note
 * at index 1.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The cutover app's to-do list (集中调度系统): a fault report in it opens the fault-report detail, and approving it sends it to the archive. */
@RunWith(RobolectricTestRunner.class)
public class TrobleReportDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aFaultReportOfTheListOpensAndIsApproved() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the apps grid opens the app "nwlgj" (FragmentHome2.openApp).
        NetworkCutListActivity app = Robolectric.buildActivity(NetworkCutListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NetworkCutListActivity.class).putExtra("appCode", "nwlgj")).setup().get();
        RecyclerView list = app.findViewById(R.id.bm_list_rcv);
        // Waits until both rows exist and row 0 is laid out, since
        // findViewHolderForAdapterPosition returns null for rows not yet laid out.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(0) != null));
        // The order of the two rows is not assumed: if row 0 does not show the fault report title,
        // row 1 is taken instead.
        int row = Approve.shows(list.findViewHolderForAdapterPosition(0).itemView, "开封传输光缆中断故障报告") ? 0 : 1;
        Screen.tap(list.findViewHolderForAdapterPosition(row).itemView);
        // (Taken from the queue the approval steps below read: the newest start comes first.)
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Polls until the tap has started an activity for result, and keeps the record it found in
        // the array.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivityForResult()) != null));
        assertEquals(TrobleReportDetailActivity.class.getName(), next[0].intent.getComponent().getClassName());

        TrobleReportDetailActivity detail = Approval.openDetail(TrobleReportDetailActivity.class, next[0].intent);
        assertTrue(Approve.shows(detail, "开封传输光缆中断故障报告"));
        assertTrue(Approve.shows(detail, "光缆中断"));
        assertTrue(Approve.shows(detail, "王五：故障报告已编制，请审批"));
        // "同意，送归档": zhangsan is offered and confirmed.
        Approve.firstDecision(detail, TroubleReportSubmitActivity.class, 2, null);
        // The approval at index 1 for this process must carry the note recorded for the decision
        // just taken.
        assertEquals("报告属实，同意", Approval.approvals("wlgj", "750111").get(1).CONTENT);
    }

    @Test
    public void aProjectAppointmentOfTheListOpensAndIsApproved() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        NetworkCutListActivity app = Robolectric.buildActivity(NetworkCutListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NetworkCutListActivity.class).putExtra("appCode", "nwlgj")).setup().get();
        RecyclerView list = app.findViewById(R.id.bm_list_rcv);
        // This user has a single item waiting, so row 0 is tapped without checking its title.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1 && list.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(list.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivityForResult()) != null));
        // The same list routes this item to a different detail class than the fault report, and
        // this assertion checks that routing.
        assertEquals(ProjectAppointmentDetailActivity.class.getName(), next[0].intent.getComponent().getClassName());

        ProjectAppointmentDetailActivity detail = Approval.openDetail(ProjectAppointmentDetailActivity.class, next[0].intent);
        assertTrue(Approve.shows(detail, "工程预约-王五-工程预约告警屏蔽申请表"));
        assertTrue(Approve.shows(detail, "GCYY-2024-0306-01"));
        assertTrue(Approve.shows(detail, "王五：请审批工程预约"));
        // "同意，送归档": wangwu is offered and confirmed.
        Approve.firstDecision(detail, ProjectAppointmentSubmitActivity.class, 2, null);
        // As with the fault report, index 1 of this process's approvals must hold the note of the
        // decision just taken.
        assertEquals("同意预约", Approval.approvals("wlgj", "797001").get(1).CONTENT);
    }
}
