/*
 * Robolectric test of a DICT bid-opening to-do of type XN. openingTodo builds the extras the to-do
 * list would pass. The test opens DictDetailActivity3 with them, waits for the project and company
 * names, then submits through DictSubmitActivity with the decision 提交县区领导审核. Finally it reads the
 * process's opinion history from the server API and checks that the last entry names the signed-in
 * user. openingTodo is package-visible, and DictSJDetailActivityTest opens the same to-do through
 * it.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A DICT bid opening (开标, type XN) at the county admin: the claimed opening is read and sent on to the county lead. */
@RunWith(RobolectricTestRunner.class)
public class DictDetailActivity3OpeningTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The extras the unified to-do list passes for lisi's DICT item of type XN (FragmentDeal2.openTodo, sys_id 1142). */
    static Intent openingTodo() {
        // pmInsId and receiptCode both repeat DICT plus the process instance id 30501, and
        // pmInsType is XN, the opening type under test.
        return new Intent().putExtra("pos", 0).putExtra("location", "dict.secondAdminToThreeAdmin").putExtra("processInstId", "30501")
                .putExtra("processDefName", "dict_support").putExtra("currentState", "running").putExtra("pmInsId", "DICT30501")
                .putExtra("receiptCode", "DICT30501").putExtra("pmInsType", "XN").putExtra("wfId", "30802")
                .putExtra("appTitle", "DICT系统").putExtra("filterStr", "dict0");
    }

    @Test
    public void theCountyAdminReadsTheOpeningAndSendsItToTheLead() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        DictDetailActivity3 detail = Approval.openDetail(DictDetailActivity3.class, openingTodo());
        // Both names must show before submitting, so the form has loaded what the decision acts
        // on.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "金水区智慧社区平台项目") && Approve.shows(detail, "中国移动通信集团河南有限公司")));

        // Approval.decide must report success for the decision text before the history query runs,
        // so that the query sees the submitted opinion.
        assertTrue(Approval.decide(Approval.openSubmit(detail, DictSubmitActivity.class), "提交县区领导审核"));
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dict");
        // The kv map nests processInstId inside params next to appCode, which is the shape the
        // history API is called with.
        params.put("kv", Collections.singletonMap("processInstId", "30501"));
        // The first emission is read blocking, so the test waits for the server's reply.
        List<DictSuggestResult> history = ApiClient.getTokenApi().getDICTMags("wfOptMsgModel$api$getWfOptMags", params).toBlocking().first().data;
        // The last entry is taken as the newest opinion; an empty history would throw an
        // IndexOutOfBoundsException rather than fail the assertion.
        assertEquals("李四", history.get(history.size() - 1).producerName);
    }
}
