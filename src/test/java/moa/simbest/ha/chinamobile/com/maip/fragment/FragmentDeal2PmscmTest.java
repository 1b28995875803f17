/*
 * Routes four project-staff to-dos, all sys_id 1023 and told apart only by the link's
 * processDefName and activityDefID, to their detail screens. Each test approves from the detail
 * and then reads the receipt's log back. route builds a fresh host for each item and asserts which
 * detail class the intent targets. lastOpinion returns the newest log entry's text. The tests
 * submit in two ways: either Approval.openSubmit with Approval.decide, or Approve.firstDecision
 * with its own screen class and opinion.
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
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmLogResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmContractPaymentDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmSickLeaveDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmVacationDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmVacationSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.PmscmpaymentSubmitActivity;

/** Project-staff to-dos (pmscm, sys_id 1023) of zhangsan: a vacation request, a contract payment, a sick leave and a monthly review, each approved from its detail. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2PmscmTest {

    @After
    public void logOut() {
        // Runs after each of the four tests so each signs in afresh.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * The type parameter only ties the class argument; the detail class is compared by name to the
     * intent's target.
     */
    private static <A> Intent route(String url, Class<A> detailClass) {
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1023;
        item.title = "项目人员管理";
        item.url = url;
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(detailClass.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Reads the log by receipt id and returns the last entry's text. An empty log makes get(size -
     * 1) throw IndexOutOfBoundsException.
     */
    private static String lastOpinion(String receiptId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("receiptId", receiptId);
        List<PmscmLogResult.DatasBean> log = ApiClient.getTokenApi().getPmscmLog(params).toBlocking().first().Datas;
        return log.get(log.size() - 1).resultDesc;
    }

    @Test
    public void aVacationRequestIsAgreed() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // processDefName takes different forms across the tests: 1 and 11 here and dotted names
        // later. Each link, with its activityDefID, must reach a different detail class.
        Intent intent = route("id=h12-1001&processDefName=1&activityDefID=XJ200", PmscmVacationDetailActivity.class);
        PmscmVacationDetailActivity detail = Approval.openDetail(PmscmVacationDetailActivity.class, intent);
        FragmentDeal2Test.waitFor(detail, "申请人：王五");
        FragmentDeal2Test.waitFor(detail, "移动办公项目组");
        // "同意" goes back to the applicant: the picker offers nobody, and the preset opinion is sent.
        assertTrue(Approval.decide(Approval.openSubmit(detail, PmscmVacationSubmitActivity.class), "同意"));
        // The test passed 同意 to decide, yet the log holds the preset 同意，审核通过！, so the preset
        // opinion is the one sent.
        assertEquals("同意，审核通过！", lastOpinion("h12-1001"));
    }

    @Test
    public void aContractPaymentGoesOnToFinance() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Intent intent = route("id=h12-2001&processDefName=11&activityDefID=CP200", PmscmContractPaymentDetailActivity.class);
        PmscmContractPaymentDetailActivity detail = Approval.openDetail(PmscmContractPaymentDetailActivity.class, intent);
        FragmentDeal2Test.waitFor(detail, "研发费用付款申请表");
        FragmentDeal2Test.waitFor(detail, "CP-2024-017");
        // "同意": lisi, the server's candidate, is confirmed.
        Approve.firstDecision(detail, PmscmpaymentSubmitActivity.class, 2, "同意付款");
        assertEquals("同意付款", lastOpinion("h12-2001"));
    }

    @Test
    public void aSickLeaveGoesOnToTheChosenHandler() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Intent intent = route("id=h15-3001&processDefName=com.pmscm.flow.sickLeave&activityDefID=QJ200", PmscmSickLeaveDetailActivity.class);
        PmscmSickLeaveDetailActivity detail = Approval.openDetail(PmscmSickLeaveDetailActivity.class, intent);
        FragmentDeal2Test.waitFor(detail, "工单编码：QJ-2024-0412");
        // The server's decisions: "同意" offers lisi in the group picker, and he is sent as the handler.
        assertEquals("同意请假。", Approve.firstDecision(detail, PmscmVacationSubmitActivity.class, 2, "同意，注意休息"));
        assertEquals("同意，注意休息", lastOpinion("h15-3001"));
    }

    @Test
    public void aMonthlyReviewGoesOnToTheChosenHandler() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // This receipt id is a bare number, 15001, unlike the prefixed ids above, and lastOpinion
        // queries with the same string.
        Intent intent = route("id=15001&processDefName=com.pmscm.flow.monthlyReview&activityDefID=YP200", PmscmDetailActivity.class);
        PmscmDetailActivity detail = Approval.openDetail(PmscmDetailActivity.class, intent);
        FragmentDeal2Test.waitFor(detail, "供应商：中原软件服务公司");
        // "审核通过" offers lisi in the group picker (no preset opinion here), and he is sent as the handler.
        Approve.firstDecision(detail, PmscmSubmitActivity.class, 2, "同意，考勤属实");
        assertEquals("同意，考勤属实", lastOpinion("15001"));
    }
}
