/*
 * Opens the to-do lists of four systems as different test users and checks that each list's item
 * opens a detail screen with the expected title. Three of them go through Approve.openFromList,
 * given the tab labels and the list fragment factory. The petition list is an activity, so its
 * test builds it, waits for exactly one row, taps it through FragmentDeal2Test.tapRow and builds
 * the detail from the returned intent. The after-hook removes the stored login person between
 * tests.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.B2BListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.PaymentListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.SecretAgreemListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The to-do lists of the salary, petition (nvisit), confidentiality (secret) and B2B systems: each lists the user's item and opens it. */
@RunWith(RobolectricTestRunner.class)
public class ListScreensTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Waits on the detail binding's selectableTextTwo for the given title. A non-null result from
     * waitFor is taken to mean the title appeared.
     */
    private static boolean titled(android.app.Activity detail, String title) throws InterruptedException {
        return FragmentDeal2Test.waitFor(((ActivityBaseDetailBinding) Approve.bindingOf(detail)).selectableTextTwo, title) != null;
    }

    @Test
    public void salaryPaymentsToApprove() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // Both the to-do and done tab labels are passed for this list.
        PaymentDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, PaymentListFragment::newInstance, PaymentDetailActivity.class);
        assertTrue(titled(detail, "薪酬付款审批"));
    }

    @Test
    public void petitionCasesToHandle() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        OAVisitListActivity list = Robolectric.buildActivity(OAVisitListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        // Exactly one row is expected, so an extra or missing item fails here rather than at the
        // tap.
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        // tapRow returns the intent that the tapped row started. That intent is checked for its
        // target and then used to build the detail.
        android.content.Intent next = FragmentDeal2Test.tapRow(list, rows, "关于住宅小区基站选址问题的来访");
        assertEquals(OAVisitDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(titled(Robolectric.buildActivity(OAVisitDetailActivity.class, next).setup().get(), "关于住宅小区基站选址问题的来访"));
    }

    @Test
    public void commitmentsToSign() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        SecretAgreementDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, SecretAgreemListFragment::newInstance, SecretAgreementDetailActivity.class);
        assertTrue(titled(detail, "2024年度员工保密承诺书"));
    }

    @Test
    public void terminalOrdersToApprove() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The B2B list is given only the to-do tab, unlike the other lists here.
        B2BDetailActivity detail = Approve.openFromList(new String[]{"待办"}, B2BListFragment::newInstance, B2BDetailActivity.class);
        assertTrue(titled(detail, "终端结算流程"));
    }
}
