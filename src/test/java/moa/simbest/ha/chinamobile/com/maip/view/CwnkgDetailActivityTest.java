package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A control point's duty confirmation to lisi (财务内控): the detail shows the control matrix, and agreeing sends it to the person responsible. */
@RunWith(RobolectricTestRunner.class)
public class CwnkgDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theControlPointShowsItsMatrixAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras the unified to-do list passes for a 责任人确认流程 item of type A (FragmentDeal2.openTodo, sys_id 1163).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CwnkgDetailActivity.class)
                .putExtra("processInstId", "10101").putExtra("location", "cwnkgl_department_head").putExtra("workItemId", "10103")
                .putExtra("pos", 0).putExtra("notificationId", "").putExtra("pmInsId", "CWNKGL10101").putExtra("pmInsType", "A")
                .putExtra("appTitle", "责任人确认流程").putExtra("filterStr", "cwnkgl0").putExtra("processDefName", "cwnkgl_duty_confirm");
        CwnkgDetailActivity detail = Approval.openDetail(CwnkgDetailActivity.class, intent);
        assertTrue(Approve.shows(detail, "费用报销审批控制点责任人确认"));
        assertTrue(Approve.shows(detail, "HA-CW-0301"));
        assertTrue(Approve.shows(detail, "王五"));

        // "同意，送责任人确认" with its candidate (wangwu) confirmed; the screen fills in the decision's opinion.
        assertEquals("同意，请责任人确认", Approve.firstDecision(detail, CwnkSubmitActivity.class, 2, null));
        List<MMSuggResult> opinions = Approval.opinions("cwnkgl", "10101");
        assertEquals("同意，请责任人确认", opinions.get(opinions.size() - 1).CONTENT);
    }
}
