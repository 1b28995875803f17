/*
 * Exercises a transfer-request approval from start to finish. The test signs in and opens the
 * detail screen with the extras the to-do list would pass. It checks the title, the applicant line
 * and the first row of the people table. It then opens the submit screen, records a decision and
 * reads the process's opinions back, so the newest one must carry the decision text and the
 * approver's name.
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

/** A transfer request waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class NYgddBDetailActivityTest {

    @After
    public void logOut() {
        // Each test calls SignIn.as itself, so every stored LoginPerson row is deleted afterwards
        // and no later test relies on a sign-in left behind.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheTransferRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1061).
        NYgddBDetailActivity detail = Approval.openDetail(NYgddBDetailActivity.class, new Intent()
                .putExtra("processInstId", "73003").putExtra("location", "nygdd.deptLeader").putExtra("workItemId", "740032").putExtra("pos", 0)
                .putExtra("appTitle", "用工调动流程").putExtra("filterStr", "nygdd0").putExtra("pmInsType", "A").putExtra("processDefName", "nygdd_transfer_apply"));
        // The binding is read from the opened activity, so the following assertions see the same
        // views the screen filled from the server's form.
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("财务部员工调入综合部申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // The people to transfer, in the table under the form.
        assertEquals("赵六", Screen.shown(detail.drawFilesTable).getTableData().getT().get(0).nameA);

        // The submit screen is opened from the detail activity, so it gets the work item the
        // detail screen was started with.
        NYgddSubmitActivity submit = Approval.openSubmit(detail, NYgddSubmitActivity.class);
        // decide reports whether the decision was accepted; a false result fails here, before any
        // opinions are read.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // Opinions are looked up by the process prefix and the same processInstId passed in the
        // extras.
        List<MMSuggResult> opinions = Approval.opinions("nygdd", "73003");
        // The last element is taken as the newest opinion; on an empty list get(size - 1) throws,
        // which fails the test.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
