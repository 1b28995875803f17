/*
 * Signs in, opens the seal-request detail with the extras the to-do list passes, and checks its
 * two header texts. It then opens the submit screen from that detail, records a decision, and
 * reads back the process's opinion list to find that decision as the newest entry. The stored
 * login is removed after the test, so each run signs in afresh.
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

/** A network-centre seal request waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class WGGZDetailActivityTest {

    /**
     * Runs after the test whether it passed or failed. It deletes every stored LoginPerson, so no
     * signed-in user carries into the next test class.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1069).
        WGGZDetailActivity detail = Approval.openDetail(WGGZDetailActivity.class, new Intent()
                .putExtra("processInstId", "73009").putExtra("workItemId", "740092").putExtra("processDefName", "nzxgz_currency_apply")
                .putExtra("pos", 0).putExtra("location", "nzxgz.deptLeader").putExtra("appTitle", "网管中心公章").putExtra("filterStr", "nzxgz0"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("网管中心对外协议用章申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));

        WGGZSubmitActivity submit = Approval.openSubmit(detail, WGGZSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<MMSuggResult> opinions = Approval.opinions("nzxgz", "73009");
        // The last opinion is taken as the newest one. An empty list makes get(-1) throw
        // IndexOutOfBoundsException instead of failing the assertion.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
