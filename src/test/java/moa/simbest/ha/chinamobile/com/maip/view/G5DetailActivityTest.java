/*
 * Opens a visit request's detail with the extras a to-do entry carries, and checks its title and a
 * value from the server's form. It then approves from the submit screen and fetches the process's
 * approvals to check the newest one.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A 5G-centre visit request waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class G5DetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheVisitRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1076).
        G5DetailActivity detail = Approval.openDetail(G5DetailActivity.class, new Intent()
                .putExtra("processInstId", "73017").putExtra("workItemId", "740172").putExtra("processDefName", "g5_visit_apply")
                .putExtra("pos", 0).putExtra("appTitle", "5G体验参观").putExtra("filterStr", "5Gty0").putExtra("location", "5Gty.deptLeader"));
        // The binding gives direct access to the title view read just below.
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("某集团客户参观5G体验中心申请", Screen.text(binding.selectableTextTwo));
        // The form's contents are searched from the binding's root view, so the value may sit
        // anywhere in the layout.
        assertTrue(Approval.shows(binding.getRoot(), "某集团公司"));

        G5SubmitActivity submit = Approval.openSubmit(detail, G5SubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // Approvals are fetched by the system prefix and by the processInstId given to the detail;
        // the newest one is expected last.
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("5Gty", "73017");
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        // PRODUCERNAME must be the signed-in approver's display name.
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
