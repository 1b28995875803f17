/*
 * Signs in as a test user and opens the information-publication detail with the extras an article
 * audit needs. It checks the title and publisher text the screen binds from the server's article,
 * then taps the action button and picks the first entry of the audit dialog. It waits for the
 * to-do close broadcast and then fetches the article through ApiClient to confirm its audit
 * status, so the test covers both the screen and the server. The after-hook removes the stored
 * LoginPerson so each test begins signed out.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An article waiting for lisi's audit: the detail shows the server's article, and passing it reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class InforMationPubDetailActivityTest {

    @After
    public void logOut() {
        // Deleting every stored LoginPerson row means the next test does not inherit this test's
        // sign-in.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheArticleAndPassingItReachesTheServer() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1094).
        InforMationPubDetailActivity detail = Approval.openDetail(InforMationPubDetailActivity.class, new Intent()
                .putExtra("art_id", "75019").putExtra("catSid", "C01").putExtra("catType", "1").putExtra("appTitle", "信息发布"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("财务部关于规范报销票据的提示", Screen.text(binding.selectableTextTwo));
        assertEquals("发布人：赵六", Screen.text(binding.selectableTextOne));

        Screen.tap(detail.findViewById(R.id.fab));
        // The audit choice: pass (0) or reject (1).
        AlertDialog[] choice = new AlertDialog[1];
        // The one-element array lets the lambda store the dialog it finds. The awaited condition
        // both records the latest dialog and requires that it is showing, so a stale or dismissed
        // dialog does not count.
        assertTrue(SignIn.await(() -> (choice[0] = (AlertDialog) ShadowDialog.getLatestDialog()) != null && choice[0].isShowing()));
        Approve.tapItem(choice[0].getListView(), 0);
        // Completion is detected by the close broadcast rather than a screen change. Any broadcast
        // with that action satisfies the check, however many others were sent.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        HashMap<String, Object> kv = new HashMap<>();
        kv.put("id", "75019");
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "ncms");
        params.put("kv", kv);
        // The request carries appCode plus a kv map holding the article id. toBlocking().first()
        // waits for the observable's first emission, so the assertion reads the server's state
        // after the audit.
        assertEquals("审核通过", ApiClient.getTokenApi().getInforDetail("catArt$api$findById", params).toBlocking().first().data.auditStatus);
    }
}
