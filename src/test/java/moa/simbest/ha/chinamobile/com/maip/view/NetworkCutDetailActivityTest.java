/*
 * Opens a cutover review to-do and checks the form, the reviewer's opinion and the cutover task
 * line. The test finds the list that shows that task and taps it, which must start the task screen
 * for a result. The task screen must show a site name. The review decision then goes through the
 * shared firstDecision helper, and the second stored approval must carry the text that was
 * entered.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A cutover to review (集中调度, sys_id 1059): the detail shows the server's form and its cutover task, and the review goes on to the first approver. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCutDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Searches the view tree depth first for the first ListView that shows the text. Each node is
     * checked before its children, and children are visited in index order. The loop condition
     * re-checks instanceof ViewGroup, so a leaf view skips the loop and null comes back when no
     * list matches.
     */
    private static ListView listShowing(View v, String text) {
        if (v instanceof ListView && Approve.shows(v, text)) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView list = listShowing(((ViewGroup) v).getChildAt(i), text);
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void theCutoverShowsItsTaskAndTheReviewGoesOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras FragmentDeal2 passes for a cutover to-do (no fault-report pmInsType).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkCutDetailActivity.class)
                .putExtra("processInstId", "750101").putExtra("workItemId", "750105").putExtra("processDefName", "nwlgj")
                .putExtra("pos", 0).putExtra("filterStr", "wlgj0").putExtra("appTitle", "集中调度系统").putExtra("location", "nwlgj.check");
        // Opened through Approval.openDetail with an explicit intent, so the activity it starts
        // can be read from its shadow afterwards.
        NetworkCutDetailActivity detail = Approval.openDetail(NetworkCutDetailActivity.class, intent);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertEquals("郑州核心网AMF扩容割接", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：王五", Screen.text(binding.selectableTextOne));
        assertTrue(Approve.shows(detail, "王五：请会审"));
        assertTrue(Approve.shows(detail, "割接编号：GJRW-750103"));

        // Its task opens in the task screen.
        ListView tasks = listShowing(detail.getWindow().getDecorView(), "割接编号：GJRW-750103");
        // If no list matched, tasks is null here and tapItem fails.
        Approve.tapItem(tasks, 0);
        // The task screen is started for a result, so it is read with
        // getNextStartedActivityForResult, not getNextStartedActivity.
        Intent task = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(NetworkCutTaskDetailActivity.class.getName(), task.getComponent().getClassName());
        // The task screen is built from the captured intent and has to show the site name from the
        // task's data.
        assertTrue(Approve.shows(Robolectric.buildActivity(NetworkCutTaskDetailActivity.class, task).setup().get(), "郑州枢纽楼"));

        // "会审通过，送第一级审批人": zhangsan is offered and confirmed.
        Approve.firstDecision(detail, NetworkCutSubmitActivity.class, 2, "同意割接");
        // The approval at index 1, the second one recorded for the instance, must carry the
        // comment given to firstDecision.
        assertEquals("同意割接", Approval.approvals("wlgj", "750101").get(1).CONTENT);
    }
}
