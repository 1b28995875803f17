/*
 * Checks a core-data revision request through the shared Approval helpers. openDetail builds the
 * detail from the to-do list's extras, openSubmit moves to the submit screen, decide picks a named
 * option, and opinions reads the recorded opinions back from the server. The second test stops at
 * the submit screen and inspects the parcelable it was given, which carries the applicant, contact
 * and form text from the detail.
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
import moa.simbest.ha.chinamobile.com.maip.model.hxsj.NhxsjDetailParam;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A data revision request waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class NhxsjDetailActivity2Test {

    @After
    public void logOut() {
        // Deleting the stored login means each test signs in again.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheRevisionRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1092).
        NhxsjDetailActivity2 detail = Approval.openDetail(NhxsjDetailActivity2.class, new Intent()
                .putExtra("processInstId", "73004").putExtra("processDefName", "nhxsj_revise_apply").putExtra("workItemId", "740042").putExtra("pos", 0)
                .putExtra("appTitle", "核心数据修订").putExtra("filterStr", "nhxsj0").putExtra("location", "nhxsj.deptLeader"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        // The title and applicant lines are filled from the server's form for process 73004.
        assertEquals("客户资料核心数据修订申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));

        NHxsjSubmitActivity2 submit = Approval.openSubmit(detail, NHxsjSubmitActivity2.class);
        // The decision is chosen by its option text, and its boolean result must be true.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<MMSuggResult> opinions = Approval.opinions("nhxsj", "73004");
        // The last opinion is read as the one just recorded; it must carry the chosen option text,
        // and the next line checks the approver as its producer.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }

    @Test
    public void theSubmitScreenGetsTheRequestsApplicantTitleAndContent() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The same to-do as in the first test is opened, but no decision is made here.
        NhxsjDetailActivity2 detail = Approval.openDetail(NhxsjDetailActivity2.class, new Intent()
                .putExtra("processInstId", "73004").putExtra("processDefName", "nhxsj_revise_apply").putExtra("workItemId", "740042").putExtra("pos", 0)
                .putExtra("appTitle", "核心数据修订").putExtra("filterStr", "nhxsj0").putExtra("location", "nhxsj.deptLeader"));
        NHxsjSubmitActivity2 submit = Approval.openSubmit(detail, NHxsjSubmitActivity2.class);
        // The request the submit screen sends its decisions and people queries with.
        NhxsjDetailParam param = submit.getIntent().getParcelableExtra("param");
        // Each field of the param must match what the detail loaded for the applicant and form; a
        // field the detail did not pass on would fail here.
        assertEquals("赵六", param.applyUser);
        assertEquals("13800000004", param.phone);
        assertEquals("省公司/财务部/财务部", param.displayName);
        assertEquals("客户资料核心数据修订申请", param.title);
        assertEquals("客户证件号码录入有误，申请修订。", param.applyContent);
    }
}
