/*
 * Signs in, opens the borrow request's screen directly with the to-do list's extras, and checks
 * two texts of the request. It then agrees through an opinion dialog. Once the screen finishes, it
 * queries the server for the same request to check the recorded status and opinion.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.wsda.WsdaBorrorowDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An archive borrow request (文书档案借阅): the department leader reads it and agrees, and it goes on to the archive manager. */
@RunWith(RobolectricTestRunner.class)
public class WsdaSubmitActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theLeaderAgreesAndTheRequestGoesToTheManager() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras the unified to-do list passes for an archive borrow item (FragmentDeal2.openTodo, sys_id 1122).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WsdaSubmitActivity.class)
                .putExtra("id", "23001").putExtra("appTitle", "我的").putExtra("filterStr", "wsda0");
        WsdaSubmitActivity screen = Robolectric.buildActivity(WsdaSubmitActivity.class, intent).setup().get();
        // Both texts come from the server's answer. Only the first is awaited; the second is
        // checked once the first is visible.
        assertTrue(SignIn.await(() -> Approve.shows(screen, "2023年度综合部发文汇编")));
        assertTrue(Approve.shows(screen, "编写年度工作总结查阅发文"));

        Screen.tap(((ActivityBaseDetailBinding) Approve.bindingOf(screen)).thirdTintText);
        // The tap opens an AlertDialog whose custom view is the opinion EditText;
        // ShadowAlertDialog returns the most recently shown dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Screen.type((EditText) shadowOf(dialog).getView(), "同意借阅");
        Screen.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The screen finishing is the only sign the test waits for before reading the request back
        // from the server.
        assertTrue(SignIn.await(screen::isFinishing));

        // This is the request body for the detail call: appCode sits at the top, and the request
        // id is nested under bodyParam. It is the same id the screen was opened with.
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "wsda");
        Map<String, Object> body = new HashMap<>();
        body.put("id", "23001");
        params.put("bodyParam", body);
        // toBlocking().first() waits for the first emission and throws if the call errors, so a
        // failed request ends the test here.
        WsdaBorrorowDetailResult now = ApiClient.getTokenApi().getWsdaBorrorowDetail("archiveBorrow$api$getBorrowDetail", params).toBlocking().first().data;
        assertEquals(2, now.borrowStatus);
        assertEquals("同意借阅", now.depOpinion);
    }
}
