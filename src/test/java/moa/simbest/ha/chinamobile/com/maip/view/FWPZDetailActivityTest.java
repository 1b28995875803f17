/*
 * Opens a service-quality work order's detail with the extras a to-do entry carries, and checks
 * its title and applicant header. It then approves from the submit screen with an opinion and
 * fetches the process's opinion list to check that the decision was recorded under the signed-in
 * approver.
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

/** A service-quality work order waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class FWPZDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheWorkOrderAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1058).
        FWPZDetailActivity detail = Approval.openDetail(FWPZDetailActivity.class, new Intent()
                .putExtra("processInstId", "73008").putExtra("workItemId", "740082").putExtra("processDefName", "nfwpz_quality_apply")
                .putExtra("location", "nfwpz.deptLeader").putExtra("title", "营业厅排队时长投诉整改工作单").putExtra("pos", 0)
                .putExtra("appTitle", "服务品质").putExtra("filterStr", "nfwpz0"));
        // The binding gives direct access to the header text views that the assertions read.
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("营业厅排队时长投诉整改工作单", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));

        FWPZSubmitActivity submit = Approval.openSubmit(detail, FWPZSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // Opinions are fetched by the system prefix and by the processInstId passed to the detail,
        // so the two must name the same process.
        List<MMSuggResult> opinions = Approval.opinions("nfwpz", "73008");
        // The last element must be the newest opinion; an empty list would make the index -1 and
        // the call throw.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        // PRODUCERNAME must match the signed-in user's display name, so the opinion is tied to
        // whoever approved.
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
