/*
 * Checks the invoice-request detail and its approval as a second user. The detail is opened with
 * the extras the unified to-do list passes, and its header bindings and client list are compared
 * with the server's form. A decision sent from the submit screen must then appear as the newest
 * opinion for that process. The stored login is removed after each test.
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

/** An invoice request waiting for lisi: the detail shows the server's form and clients, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class TaxDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheInvoiceRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1062, pmInsType other than C/F).
        TaxDetailActivity detail = Approval.openDetail(TaxDetailActivity.class, new Intent()
                .putExtra("processInstId", "73001").putExtra("workItemId", "740012").putExtra("processDefName", "nzzsfp_invoice_apply")
                .putExtra("pos", 0).putExtra("appTitle", "增值税发票").putExtra("filterStr", "nzzsfp0").putExtra("location", "nzzsfp.deptLeader"));
        // The header texts come from the shared base detail layout's binding: one row holds the
        // request title, the other the work order number.
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("省公司综合部开具增值税专用发票申请", Screen.text(binding.selectableTextTwo));
        assertEquals("工单编号：ZZSFP202404001", Screen.text(binding.selectableTextOne));
        assertTrue(Approve.shows(detail, "郑州某某科技有限公司"));

        // Opens the submit screen from the detail; decide returns whether the decision with this
        // note went through.
        TaxSubmitActivity submit = Approval.openSubmit(detail, TaxSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<MMSuggResult> opinions = Approval.opinions("nzzsfp", "73001");
        // The last opinion in the list is taken as the newest, so it must carry the note just sent
        // and the approver's display name.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
