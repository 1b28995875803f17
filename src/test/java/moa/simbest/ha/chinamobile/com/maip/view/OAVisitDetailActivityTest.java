/*
 * Drives one petition-case approval end to end under Robolectric. It signs in, builds the detail
 * activity with the extras the to-do list passes, and checks the visit's title, category and
 * description on screen. It then opens the submit screen, records a decision and reads the opinion
 * log back from the server. The @After step wipes the stored login so the next test starts signed
 * out.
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

/** A petition case (OA信访) waiting for wangwu: the detail shows the visit from the server, and approving sends it to the office head. */
@RunWith(RobolectricTestRunner.class)
public class OAVisitDetailActivityTest {

    /**
     * Runs after each test, passed or failed. Deleting every LoginPerson row removes the session
     * SignIn.as stored, so later tests don't inherit this sign-in.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theCaseShowsTheVisitAndApprovingSendsItOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the unified to-do list opens it (FragmentDeal2, sys_id 1063; pmInsType B is the visit-case form).
        OAVisitDetailActivity detail = Approval.openDetail(OAVisitDetailActivity.class, new Intent()
                .putExtra("processInstId", "33101").putExtra("workItemId", "331012").putExtra("processDefName", "nvisit_case")
                .putExtra("pos", 0).putExtra("appTitle", "OA信访").putExtra("filterStr", "nvisit0").putExtra("pmInsType", "B")
                .putExtra("location", "nvisit.deptLeader"));
        // The case title is read from selectableTextTwo of the shared base-detail binding, which
        // is reached through Approval.bindingOf.
        assertEquals("关于住宅小区基站选址问题的来访", Screen.text(((ActivityBaseDetailBinding) Approval.bindingOf(detail)).selectableTextTwo));
        assertTrue(Approval.shows(detail.getWindow().getDecorView(), "网络"));
        assertTrue(Approval.shows(detail.getWindow().getDecorView(), "小区楼顶新建基站，居民担心辐射影响"));

        OAVisitSubmitActivity submit = Approval.openSubmit(detail, OAVisitSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // The newest opinion is expected last, so the checks read index size() - 1. An empty log
        // would throw here rather than fail an assertion.
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("nvisit", "33101");
        assertEquals("王五", opinions.get(opinions.size() - 1).PRODUCERNAME);
        assertEquals("同意", opinions.get(opinions.size() - 1).CONTENT);
    }
}
