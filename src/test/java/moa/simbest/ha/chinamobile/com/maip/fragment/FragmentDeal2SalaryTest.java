/*
 * Follows a salary payment to-do from routing through its detail to approval. The detail is waited
 * on for the slip text, and the first opinion row is checked for its author. Approve.firstDecision
 * then submits an opinion through PaymentSubmitActivity, and the payment detail is re-read from
 * the server to find that opinion as the newest log comment.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.payment.PaymentDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.PaymentDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PaymentSubmitActivity;

/** A salary payment to-do (薪酬管理, sys_id 1039): the detail shows its slip and log, and agreeing sends it to the chosen finance approver. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2SalaryTest {

    @After
    public void logOut() {
        // Runs after the test so the stored user is cleared.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theSlipShowsAndAgreeingSendsItToFinance() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1039;
        item.title = "2024年1月职工工资付款审批";
        item.work_id = "h9-39001";
        item.doc_id = "h9-39101";
        // With an empty link, routing rests on sys_id 1039 and the ids above.
        item.url = "";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(PaymentDetailActivity.class.getName(), intent.getComponent().getClassName());

        PaymentDetailActivity detail = Approval.openDetail(PaymentDetailActivity.class, intent);
        FragmentDeal2Test.waitFor(detail, "职工工资支出");
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // Row 0 of the opinion list must start with the author's name and a full-width colon.
        assertTrue(Approve.opinionRowAt(binding.fifthListView, 0).startsWith("王五："));
        // "同意": lisi of the finance step is offered and confirmed.
        Approve.firstDecision(detail, PaymentSubmitActivity.class, 2, "同意付款");
        HashMap<String, Object> params = new HashMap<>();
        // The payment detail is keyed by the item's work_id, h9-39001, not its doc_id.
        params.put("activityIdStr", "h9-39001");
        List<PaymentDetailResult.LogInfoBean> log = ApiClient.getTokenApi().getPayDetail(params).toBlocking().first().logInfo;
        // The newest log entry, at size minus one, must carry the opinion just submitted.
        assertEquals("同意付款", log.get(log.size() - 1).comment);
    }
}
