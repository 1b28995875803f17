package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A leave request sent back to wangwu: the AI assistant reads what he wrote and the server's fields fill the form. */
@RunWith(RobolectricTestRunner.class)
public class NAskDetailActivity2AiTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theAssistantFillsTheLeaveForm() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the unified to-do list opens a 新内部请示 item (sys_id 1065) that is back at the leave start.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NAskDetailActivity2.class)
                .putExtra("processDefName", "com.niafif.flow.niafif_province_apply").putExtra("location", "niafif.leave_start")
                .putExtra("processInstId", "2102").putExtra("workItemId", "2305").putExtra("pmInsType", "B").putExtra("pos", 0);
        NAskDetailActivity2 detail = Robolectric.buildActivity(NAskDetailActivity2.class, intent).setup().get();
        View[] assistant = new View[1];
        assertTrue(SignIn.await(() -> (assistant[0] = find(detail.getWindow().getDecorView(), "AI助手：说出或写下请假安排，自动填写")) != null));
        Screen.tap(assistant[0]);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet opens with an example the user may change; sending it asks the AI server.
        Screen.tap(sheet.findViewById(R.id.btn_send));
        assertTrue(SignIn.await(() -> Approve.shows(detail, "计划生育假")));
        assertTrue(Approve.shows(detail, "2023-02-01 上午"));
        assertTrue(Approve.shows(detail, "2023-02-02 下午"));
        assertTrue(Approve.shows(detail, "郑州市"));
        assertTrue(Approve.shows(detail, "感染风寒"));
    }

    /** The text view under v showing exactly this text, or null. */
    static View find(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
