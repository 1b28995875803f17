/*
 * Opens a returned leave request directly from intent extras, as the to-do list would, waits for
 * the stored reason, replaces it and sends the request on. The newest entry of the process's
 * approval history must then name the requester as its producer.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A leave request sent back to wangwu: he edits the reason and sends it to his manager again. */
@RunWith(RobolectricTestRunner.class)
public class NAskDetailActivity2LeaveTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theReturnedLeaveGoesBackToTheManager() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the unified to-do list opens a 新内部请示 item (sys_id 1065) that is back at the leave start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NAskDetailActivity2.class)
                .putExtra("processDefName", "com.niafif.flow.niafif_province_apply").putExtra("location", "niafif.leave_start")
                .putExtra("processInstId", "2103").putExtra("workItemId", "2308").putExtra("pmInsType", "B").putExtra("pos", 0);
        NAskDetailActivity2 detail = Robolectric.buildActivity(NAskDetailActivity2.class, intent).setup().get();
        // The form fills after the server replies, so the reason is polled; the date check after
        // it reads the screen at once.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "陪护住院的父亲")));
        assertTrue(Approve.shows(detail, "2024-05-20 上午"));
        // The reason field is located by its current text with the text search shared from the AI
        // test, so the cast holds only if that search hits a TextView.
        TextView reason = (TextView) NAskDetailActivity2AiTest.find(detail.getWindow().getDecorView(), "陪护住院的父亲");
        Screen.type(reason, "陪护住院的父亲（骨科手术）");

        // The decision goes to the submit screen with these arguments as given.
        Approve.firstDecision(detail, NAskSubmitActivity.class, 1, null);
        List<NCSuggResult.NCSuggBean> history = Approval.approvals("niafif", "2103");
        // The last history entry is taken as the newest; an empty history throws here instead of
        // failing the assertion.
        assertEquals("王五", history.get(history.size() - 1).PRODUCERNAME);
    }
}
