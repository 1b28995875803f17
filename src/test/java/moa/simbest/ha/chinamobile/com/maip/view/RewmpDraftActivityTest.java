/*
 * Opens a type-B rewmp change request with the extras the to-do list passes, and checks the
 * question and the requested change on screen. It then takes the first decision. Finally it reads
 * the flow tracking from the server to check which step and assignee follow.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpSuggest;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A warning-question change request (type B) in wangwu's to-dos: the request is shown, and passing it sends it to zhangsan's audit. */
@RunWith(RobolectricTestRunner.class)
public class RewmpDraftActivityTest {

    /**
     * Clears the stored login after each test.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aChangeRequestIsPassedOnToTheAudit() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras the unified to-do list passes for a type-B rewmp item (FragmentDeal2, sys_id 1202).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewmpDraftActivity.class)
                .putExtra("pos", 0).putExtra("taskId", "8831").putExtra("taskKey", "rewmp.q.dept").putExtra("pmInsId", "REWMP8821")
                .putExtra("id", "").putExtra("processDefId", "rewmp_early_warning").putExtra("pmInsType", "B")
                .putExtra("processInstId", "8821").putExtra("taskName", "");
        RewmpDraftActivity draft = Approval.openDetail(RewmpDraftActivity.class, intent);
        assertTrue(Approve.shows(draft, "公车非工作时间出行"));
        assertTrue(Approve.shows(draft, "值班用车不计入非工作时间出行"));
        // "同意，送纪检审核": zhangsan is offered and confirmed.
        Approve.firstDecision(draft, RewmpSubmitActivity.class, 2, "同意调整口径");

        // The flow-tracking query takes the process instance inside a kv map rather than at the
        // top level of the body.
        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "rewmp");
        HashMap<String, String> kv = new HashMap<>();
        kv.put("processInstId", "8821");
        params.put("kv", kv);
        // Blocking read of the tracked steps. Index 2 must be the audit step that the decision
        // opened.
        List<RewmpSuggest> steps = ApiClient.getTokenApi().getRewmpProcessHistory("query$api$flowTracking", params).toBlocking().first().data;
        assertEquals("张三", steps.get(2).assigneeName);
        assertEquals("纪检审核", steps.get(2).name);
    }
}
