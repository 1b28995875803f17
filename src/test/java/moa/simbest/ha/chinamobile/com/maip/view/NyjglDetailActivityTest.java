/*
 * Opens a seal request the way the unified to-do list would and checks the title and applicant
 * line from the detail binding. It then waits for the three yearly statistics sections. The submit
 * screen is opened through the Approval helper, where the decision that sends the request to the
 * office director is taken. The process's opinions are then read back to check that the newest one
 * carries that decision and the signed-in user's name.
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

/** A seal request waiting for lisi: the detail shows the server's form and this year's requests, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class NyjglDetailActivityTest {

    /**
     * Clears every stored LoginPerson so the next test starts signed out.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheSealRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1096).
        NyjglDetailActivity detail = Approval.openDetail(NyjglDetailActivity.class, new Intent()
                .putExtra("processInstId", "73006").putExtra("location", "nyjgl.deptLeader").putExtra("workItemId", "740062").putExtra("pos", 0)
                .putExtra("appTitle", "公司机关印鉴管理").putExtra("filterStr", "nyjgl0").putExtra("processDefName", "nyjgl_seal_apply"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        // Read with no wait, unlike the statistics below, which are checked only after polling.
        assertEquals("与审计机构往来函件用印申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // This year's requests of the applicant, their office and their department: two of zhaoliu's for a department seal.
        assertTrue(SignIn.await(() -> detail.statSections.size() == 3));
        // Section 0 belongs to the applicant, and its title is the applicant's name.
        assertEquals("赵六", detail.getSectionTitle(detail.statSections.get(0)));
        // The first row of that section is the department-level seal class.
        assertEquals("部门级印章", detail.getSectionItems(detail.statSections.get(0)).get(0).getSEAL_CLASSIFY());
        // The count arrives as the string 2, matching the two requests the summary test finds
        // behind this row.
        assertEquals("2", detail.getSectionItems(detail.statSections.get(0)).get(0).getCOUNT());

        NyjglSubmitActivity submit = Approval.openSubmit(detail, NyjglSubmitActivity.class);
        // The decision is picked by its label, and the call's boolean result must be true.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // Reads the opinions recorded for instance 73006 under the nyjgl type, after the submit.
        List<MMSuggResult> opinions = Approval.opinions("nyjgl", "73006");
        // The newest opinion is the last in the list, so it must carry the chosen decision's
        // label.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        // The producer of that opinion must be the signed-in user.
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
