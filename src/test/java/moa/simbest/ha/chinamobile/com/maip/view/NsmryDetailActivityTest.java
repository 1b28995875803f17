/*
 * Opens the detail of a classified-post personnel trip abroad with the extras its list fragment
 * passes for a to-do. It waits until the server's form puts the applicant-and-purpose title in
 * place, then checks the destination and the first opinion row. Approve.firstDecision then carries
 * the screen into the trip's submit screen with the first decision and a typed opinion.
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

/** A classified-post personnel's trip abroad: the detail shows the server's application, and approving it sends the decision to the chosen handler. */
@RunWith(RobolectricTestRunner.class)
public class NsmryDetailActivityTest {

    /**
     * Clears every stored login so each test signs in on its own.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theToDoShowsTheServersFormAndApprovingSendsTheDecisionOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras NsmryListFragment passes for a to-do (section 0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NsmryDetailActivity.class)
                .putExtra("processInstId", "3271").putExtra("processDefName", "nsmry_abroad_apply").putExtra("location", "nsmry.deptLeader")
                .putExtra("pos", 0).putExtra("workItemId", "4272").putExtra("pmInsType", "nsmry")
                .putExtra("businessKey", "5271").putExtra("appTitle", "涉密人员管理").putExtra("filterStr", "nsmry0");
        // setup() runs the activity to resumed, which starts the form load that the wait below
        // depends on.
        NsmryDetailActivity detail = Robolectric.buildActivity(NsmryDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // Not asserted on its own: a timeout falls through to the assertEquals, which names the
        // title that was shown.
        SignIn.await(() -> "赵六[参加技术交流会]".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("赵六[参加技术交流会]", Screen.text(binding.selectableTextTwo));
        // Only the destination is checked, by finding it anywhere in the detail screen.
        assertTrue(Approve.shows(detail, "新加坡"));
        // Row 0 of the opinion list is the one already on the request, read before any decision is
        // made.
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));

        // The first decision ("同意，送…") with the opinion the user types.
        Approve.firstDecision(detail, NsmrySubmitActivity.class, 2, "同意");
    }
}
