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

/** A DICT good-news notice (喜报, type XL): the reviewer reads the notice and sends it on to be published. */
@RunWith(RobolectricTestRunner.class)
public class DictDetailActivity3Test {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theReviewerReadsTheNewsAndSendsItOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras the unified to-do list passes for a DICT item of type XL (FragmentDeal2.openTodo, sys_id 1142).
        Intent intent = new Intent().putExtra("pos", 0).putExtra("location", "dict.news_audit").putExtra("processInstId", "25501")
                .putExtra("processDefName", "dict_support").putExtra("currentState", "running").putExtra("pmInsId", "DICT25501")
                .putExtra("receiptCode", "DICT25501").putExtra("pmInsType", "XL").putExtra("wfId", "25802")
                .putExtra("appTitle", "DICT系统").putExtra("filterStr", "dict0");
        DictDetailActivity3 detail = Approval.openDetail(DictDetailActivity3.class, intent);
        assertTrue(SignIn.await(() -> Approve.shows(detail, "中标喜报") && Approve.shows(detail, "郑州分公司智慧校园项目中标喜报")));

        assertTrue(Approval.decide(Approval.openSubmit(detail, DictSubmitActivity.class), "同意，送发布"));

        Map<String, Object> kv = new HashMap<>();
        kv.put("processInstId", "25501");
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dict");
        params.put("kv", kv);
        List<DictSuggestResult> history = ApiClient.getTokenApi().getDICTMags("wfOptMsgModel$api$getWfOptMags", params).toBlocking().first().data;
        assertEquals("李四", history.get(history.size() - 1).producerName);
    }
}
