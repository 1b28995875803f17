/*
 * Drives a county-branch invoice to-do end to end inside Robolectric. A hand-built to-do item is
 * routed by FragmentDeal2.openTodo, and the resulting intent starts the detail screen. The submit
 * screen then records a decision, and the opinion list fetched back from the server shows who
 * decided. The @After hook clears the stored login so the next test's SignIn.as starts with no
 * account stored.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.TaxSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TaxXianQuDetailActivity;

/** A county invoice request (pmInsType C) waiting for lisi: the to-do opens the county screen, which shows the form, and approving sends it on. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2CountyTaxTest {

    @After
    public void logOut() {
        // Deleting every LoginPerson row is the logout step, so each test signs in from an empty
        // login table.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void countyInvoiceToDoOpensItsScreenAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1062;
        item.title = "县区分公司开具增值税普通发票申请";
        item.doc_id = "h37-pi-1";
        item.work_id = "h37-wi-2";
        // The url's pmInsType=C, together with sys_id 1062, is the input under test: the assertion
        // two lines down requires it to resolve to TaxXianQuDetailActivity rather than another tax
        // screen.
        item.url = "processDefName=nzzsfp_invoice_apply&location=nzzsfp.deptLeader&pmInsType=C";
        // The host activity is the only argument the routing gets here; the other three are passed
        // as null.
        Intent open = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(TaxXianQuDetailActivity.class.getName(), open.getComponent().getClassName());

        TaxXianQuDetailActivity detail = Approval.openDetail(TaxXianQuDetailActivity.class, open);
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        // The two selectable text fields must show the request title and the form number loaded
        // for doc_id h37-pi-1, so this also proves the detail fetched its form.
        assertEquals("县区分公司开具增值税普通发票申请", Screen.text(binding.selectableTextTwo));
        assertEquals("ZZSFP202306001", Screen.text(binding.selectableTextOne));

        TaxSubmitActivity submit = Approval.openSubmit(detail, TaxSubmitActivity.class);
        // The opinions are read back only after decide reports success; a failed submit stops the
        // test here.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<MMSuggResult> opinions = Approval.opinions("nzzsfp", "h37-pi-1");
        // Reading the last element relies on the newest opinion being at the end of the list; an
        // empty list makes get(-1) throw instead of failing the assertion.
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
