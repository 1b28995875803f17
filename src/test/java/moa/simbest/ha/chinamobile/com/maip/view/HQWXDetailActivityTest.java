/*
 * Signs in, opens the repair detail with the extras a to-do list passes, and checks its title, its
 * applicant line and a location text in the form. It then opens the submit screen from that detail
 * and makes a decision with an opinion text. Finally it reads the process's opinion history back
 * from the server and confirms that the newest entry carries that text and the approver's name.
 * The sign-in made by SignIn.as is stored as LoginPerson rows, so logOut removes them after each
 * test.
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

/** An air-conditioner repair waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class HQWXDetailActivityTest {

    @After
    public void logOut() {
        // Deleting every LoginPerson row keeps the next test from starting already signed in as
        // this user.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheRepairAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1093, pmInsType D: air conditioning).
        HQWXDetailActivity detail = Approval.openDetail(HQWXDetailActivity.class, new Intent()
                .putExtra("processInstId", "73018").putExtra("workItemId", "740182").putExtra("pmInsType", "D").putExtra("title", "财务部办公室空调维修")
                .putExtra("processDefName", "hqwx_repair_apply").putExtra("pos", 0).putExtra("location", "hqwx.deptLeader")
                .putExtra("appTitle", "后勤维修").putExtra("filterStr", "hqwx0"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("财务部办公室空调维修", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        assertTrue(Approval.shows(binding.getRoot(), "省公司大楼5楼财务部"));

        HQWXSubmitActivity submit = Approval.openSubmit(detail, HQWXSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // The newest opinion is the last element, so size() - 1 is read; an empty list makes
        // get(-1) throw rather than pass.
        List<MMSuggResult> opinions = Approval.opinions("hqwx", "73018");
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
