/*
 * Checks the B2B terminal-settlement detail and its first approval step. The detail is started
 * with only an actId extra. The test waits for the header, then checks the settlement number, the
 * amount and the first opinion. Approve.firstDecision then drives the fab, the submit screen, the
 * people picker and the send, and returns the opinion the submit screen prefilled.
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

/** A terminal settlement (终端结算流程) of the B2B system: the header is shown and the first step goes to its handler. */
@RunWith(RobolectricTestRunner.class)
public class B2BDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theSettlementIsReadAndSentToFinance() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extra the unified to-do list passes for a sys_id 1019 item titled "终端结算流程/…" (FragmentDeal2.openTodo).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), B2BDetailActivity.class).putExtra("actId", "18501");
        // setup() starts loading the settlement from the server, and the header check below waits
        // for it.
        B2BDetailActivity detail = Robolectric.buildActivity(B2BDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.selectableTextTwo, "终端结算流程")));
        // The label and the settlement number are one string in this field, so both are compared
        // together.
        assertEquals("结算单号：JS-2024-0607", Screen.text(binding.selectableTextOne));
        assertTrue(Approve.shows(detail, "125000.00"));
        assertEquals("请审核", Approve.opinionAt(binding.fifthListView, 0));

        // The 2 is how many decisions the submit screen must list before the first is tapped.
        // Passing null leaves the opinion untouched, so the returned value is the screen's own
        // default, which is what gets sent. The helper returns only after the to-do close
        // broadcast.
        assertEquals("同意", Approve.firstDecision(detail, B2BSubmitActivity.class, 2, null));
    }
}
