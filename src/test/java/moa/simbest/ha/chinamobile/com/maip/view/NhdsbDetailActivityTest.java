/*
 * Opens an event/booth report to-do from the extras the report list passes, and waits for the
 * server's report to fill the detail. It then checks the title, the reporter line, a place shown
 * in the form and the first opinion row. Finally the shared helper takes the first decision on the
 * submit screen with a typed opinion.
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

/** An event/booth report to-do: the detail shows the server's report, and approving it sends the decision to the chosen handler. */
@RunWith(RobolectricTestRunner.class)
public class NhdsbDetailActivityTest {

    @After
    public void logOut() {
        // Deleting the stored login after each test keeps one test's sign-in from carrying over
        // into the next.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theToDoShowsTheServersFormAndApprovingSendsTheDecisionOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras NhdsbListFragment passes for a to-do (section 0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NhdsbDetailActivity.class)
                .putExtra("processInstId", "3261").putExtra("processDefName", "nhdsb_stand_report").putExtra("location", "nhdsb.check")
                .putExtra("pos", 0).putExtra("workItemId", "4262").putExtra("pmInsType", "nhdsb").putExtra("receiptCode", "NHDSB3261")
                .putExtra("businessKey", "5261").putExtra("appTitle", "活动摊展报备").putExtra("filterStr", "nhdsb0");
        NhdsbDetailActivity detail = Robolectric.buildActivity(NhdsbDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The title arrives from the server after setup, so the test waits for it; this wait is
        // not asserted, and the assertion below is what fails if the title never comes.
        SignIn.await(() -> "东风小区宽带摊展报备".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("东风小区宽带摊展报备", Screen.text(binding.selectableTextTwo));
        assertEquals("上报人：赵六", Screen.text(binding.selectableTextOne));
        assertTrue(Approve.shows(detail, "东风小区南门广场"));
        // The opinion list's first row must hold the opinion the report was sent on with.
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));

        // The first decision ("同意，送…") with the opinion the user types.
        Approve.firstDecision(detail, NhdsbSubmitActivity.class, 2, "同意");
    }
}
