/*
 * Opens the internal-audit seal detail with the extras its list fragment passes for a to-do, then
 * waits for the server's form to fill the title field. It checks the applicant line, the request
 * text and the first opinion row. The screen then goes to the shared Approve.firstDecision helper,
 * which takes the first decision into the seal submit screen with a typed opinion.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An internal-audit seal request: the detail shows the server's application, and approving it sends the decision to the chosen handler. */
@RunWith(RobolectricTestRunner.class)
public class NsbgzDetailActivityTest {

    /**
     * Removes every stored LoginPerson so a later test cannot inherit this sign-in.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theToDoShowsTheServersFormAndApprovingSendsTheDecisionOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras NsbgzListFragment passes for a to-do (section 0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NsbgzDetailActivity.class)
                .putExtra("processInstId", "3281").putExtra("processDefName", "nsbgz_seal_apply").putExtra("location", "nsbgz.deptLeader")
                .putExtra("pos", 0).putExtra("workItemId", "4282").putExtra("pmInsType", "nsbgz")
                .putExtra("businessKey", "5281").putExtra("appTitle", "内审办公章").putExtra("filterStr", "nsbgz0");
        // setup() drives the activity through create, start and resume, so the form request is
        // already under way when the binding is read.
        NsbgzDetailActivity detail = Robolectric.buildActivity(NsbgzDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The wait's result is not asserted. If the form never arrives, the assertEquals below
        // reports the text that was actually shown.
        SignIn.await(() -> "内审报告用印申请".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("内审报告用印申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // The request text is sought across the whole detail screen rather than in one binding
        // field.
        assertTrue(Approve.shows(detail, "二季度内审报告需加盖内审办公章，共4份。"));
        // The first row of the opinion list must be the opinion already on the request before this
        // user decides.
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));

        // The first decision ("同意，送…") with the opinion the user types.
        Approve.firstDecision(detail, NsbgzSubmitActivity.class, 2, "同意");
    }
}
