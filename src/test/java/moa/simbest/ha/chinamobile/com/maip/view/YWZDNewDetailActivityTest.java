/*
 * Opens the entertainment request's detail with the extras the to-do list passes, and checks the
 * title, the applicant line and the budget figures. It then records a decision on the submit
 * screen and looks for it as the newest opinion of the process.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An entertainment request waiting for lisi: the detail shows the server's form and the department's budget use, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class YWZDNewDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheRequestWithBudgetUseAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1090, a pmInsId outside G-L).
        YWZDNewDetailActivity detail = Approval.openDetail(YWZDNewDetailActivity.class, new Intent()
                .putExtra("processInstId", "73012").putExtra("title", "审计机构来访业务招待申请").putExtra("workItemId", "740122")
                .putExtra("processDefName", "ywzd_treat_apply").putExtra("activityDefId", "ywzd_dept_leader").putExtra("pos", 0)
                .putExtra("appTitle", "业务招待").putExtra("tongyidaiban", true).putExtra("filterStr", "ywzd0").putExtra("location", "ywzd_dept_leader"));
        // The header texts are asserted with no wait, unlike the budget figures below.
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("审计机构来访业务招待申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // The department's budget: 60000, of which this request (900) and an earlier one (580) use 1480.
        assertTrue(SignIn.await(() -> Approval.shows(binding.getRoot(), "58520.00")));
        assertTrue(Approval.shows(binding.getRoot(), "1480.00"));

        YWZDSubmitActivity submit = Approval.openSubmit(detail, YWZDSubmitActivity.class);
        // decide's boolean result is asserted, so a false result fails the test before the
        // opinions are fetched.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // Opinions are fetched by app code and process instance id, using the same 73012 the
        // detail was opened with.
        List<MMSuggResult> opinions = Approval.opinions("ywzd", "73012");
        // The last entry is the newest; an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
