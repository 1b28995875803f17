package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A DICT opportunity support request (商机定义, type XB): the reviewer reads the opportunity and sends it on to the solution manager. */
@RunWith(RobolectricTestRunner.class)
public class DictDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theReviewerReadsTheOpportunityAndSendsItOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras the unified to-do list passes for a DICT item of type XB (FragmentDeal2.openTodo, sys_id 1142).
        Intent intent = new Intent().putExtra("pos", 0).putExtra("location", "dict.support_audit").putExtra("processInstId", "23501")
                .putExtra("processDefName", "dict_support").putExtra("currentState", "running").putExtra("pmInsId", "DICT23501")
                .putExtra("receiptCode", "DICT23501").putExtra("pmInsType", "XB").putExtra("wfId", "23802")
                .putExtra("appTitle", "DICT系统").putExtra("filterStr", "dict0");
        DictDetailActivity detail = Approval.openDetail(DictDetailActivity.class, intent);
        assertTrue(SignIn.await(() -> Approve.shows(detail, "智慧园区安防项目") && Approve.shows(detail, "园区视频监控与门禁一体化建设")));

        assertTrue(Approval.decide(Approval.openSubmit(detail, DictSubmitActivity.class), "同意，送方案经理"));

        Map<String, Object> kv = new HashMap<>();
        kv.put("processInstId", "23501");
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dict");
        params.put("kv", kv);
        List<DictSuggestResult> history = ApiClient.getTokenApi().getDICTMags("wfOptMsgModel$api$getWfOptMags", params).toBlocking().first().data;
        assertEquals("李四", history.get(history.size() - 1).producerName);
    }
}
