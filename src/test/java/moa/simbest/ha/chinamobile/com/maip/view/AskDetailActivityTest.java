/*
 * Checks the old system's internal-request detail. It starts AskDetailActivity with the extras a
 * to-do item carries, waits until the server's title is shown, then checks the body text and the
 * first opinion row. The @After step deletes the stored LoginPerson rows, so the sign-in does not
 * carry over into later tests.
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

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An internal request of the old system (内部请示): the detail shows the server's items and the drafter's opinion. */
@RunWith(RobolectricTestRunner.class)
public class AskDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestShowsTheServersItemsAndOpinions() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras the unified to-do list passes for a 内部请示 item (FragmentDeal2, sys_id 5).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AskDetailActivity.class)
                .putExtra("name", "安全培训的请示").putExtra("id", "2401").putExtra("appTitle", "内部请示").putExtra("docid", "2501");
        // setup() runs the lifecycle up to resume, which starts the detail's request to the
        // server.
        AskDetailActivity detail = Robolectric.buildActivity(AskDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The content arrives asynchronously, so the title is polled for. The two checks after it
        // are read without waiting, once the title is there.
        assertTrue(SignIn.await(() -> Approve.shows(binding.selectableTextTwo, "关于组织年度安全培训的请示")));
        assertTrue(Approve.shows(detail, "拟于六月组织全员安全培训，经费两万元"));
        // opinionAt cuts the row after its full-width colon, so only the opinion text is compared,
        // not the approver's name.
        assertEquals("请领导审阅", Approve.opinionAt(binding.fifthListView, 0));
    }
}
