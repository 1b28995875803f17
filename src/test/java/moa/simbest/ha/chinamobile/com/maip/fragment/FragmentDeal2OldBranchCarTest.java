/*
 * Opens an old branch-company car request from the to-do list in two roles, each through
 * FCarDetailActivity2 and FCarSubmitActivity. Both tests route an item with an empty link, which
 * leaves only sys_id and the doc and work ids to choose the screen. Each test submits a decision
 * and then re-reads the car detail from the server with the same parameter set. Each bean of the
 * first body section is then checked by name: the opinion log's newest entry in the first test,
 * and the form content plus action list in the second.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.oa.PropertyBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.FCarDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.FCarSubmitActivity;

/** An old-system branch-company car request (fgscl, sys_id 20) waiting for zhangsan opens from his to-do, shows the car, and approving logs his opinion; at the vehicle manager's step lisi reallocates a free car. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2OldBranchCarTest {

    /**
     * Runs after each of the two tests, so the vehicle manager's sign-in in the second does not
     * find the first user still stored.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void oldBranchCarToDoOpensItsDetailAndApprovingSendsItOn() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 20;
        item.title = "赵六的分公司用车申请";
        item.doc_id = "h42-d1";
        item.work_id = "h42-t1";
        // An empty link: the route and the detail request rely on sys_id 20 and the ids set above.
        item.url = "";
        Intent open = FragmentDeal2.openTodo(host, null, item, null);
        FCarDetailActivity2 detail = Approval.openDetail(FCarDetailActivity2.class, open);
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("申请人姓名：赵六", Screen.text(binding.selectableTextOne));
        // The plate text appears only after the detail loads, so the wait scans the whole binding
        // root.
        FragmentDeal2Test.waitFor(binding.getRoot(), "豫A·42042");

        FCarSubmitActivity submit = Approval.openSubmit(detail, FCarSubmitActivity.class);
        // The test goes on only if Approval.decide reports success for this opinion.
        assertTrue(Approval.decide(submit, "同意，送车辆管理员"));
        HashMap<String, Object> params = new HashMap<>();
        // The detail is re-read with the encrypted user id under username, the key name "username"
        // under maip_secretField, and the work id as id, here h42-t1.
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        params.put("id", "h42-t1");
        // body.get(0) is the first section, a list of PropertyBean; each bean's name selects which
        // check applies to it.
        for (PropertyBean bean : ApiClient.getTokenApi().getFCarDetail(params).toBlocking().first().result.body.get(0)) {
            if ("opinion_log_list".equals(bean.name)) {
                List<HashMap<String, String>> log = ListParser.parseMaps(bean.list);
                // The newest entry, at size minus one, must carry the signer's name, showing the
                // approval was appended last.
                assertEquals("张三", log.get(log.size() - 1).get("truename"));
            }
        }
    }

    @Test
    public void theVehicleManagerReallocatesAFreeCarAndSendsItOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 20;
        item.title = "赵六的分公司用车申请";
        item.doc_id = "h111-d2";
        item.work_id = "h111-t2";
        item.url = "";
        // A different doc and work id pair, h111-d2 and h111-t2, puts this request at the vehicle
        // manager's step.
        FCarDetailActivity2 detail = Approval.openDetail(FCarDetailActivity2.class, FragmentDeal2.openTodo(host, null, item, null));
        View form = detail.getWindow().getDecorView();
        // Picks the first offered driver before choosing the car.
        FragmentHome2AppsTest.pick(form, "driver_name", 0);
        // The request holds 豫A·11011 then: the other car of its company is offered.
        FragmentHome2AppsTest.pick(form, "prepare_car_number", 0);
        // Seeing 豫A·42042 on the form confirms the reallocated car replaced the one the request
        // held.
        FragmentDeal2Test.waitFor(form, "豫A·42042");
        assertTrue(Approval.decide(Approval.openSubmit(detail, FCarSubmitActivity.class), "派车完成，送综合部审核"));
        HashMap<String, Object> params = new HashMap<>();
        params.put("username", AppState.getEncryptedUserId());
        params.put("maip_secretField", "username");
        params.put("id", "h111-t2");
        for (PropertyBean bean : ApiClient.getTokenApi().getFCarDetail(params).toBlocking().first().result.body.get(0)) {
            if ("content".equals(bean.name)) {
                // After submitting, the stored form content must hold that plate as
                // prepare_car_number.
                assertTrue(ListParser.parseMaps(bean.list).stream().anyMatch(m -> "prepare_car_number".equals(m.get("key")) && "豫A·42042".equals(m.get("value"))));
            } else if ("action_list".equals(bean.name)) {
                // An empty action list after sending on leaves this user nothing further to do on
                // the request.
                assertTrue(ListParser.parseMaps(bean.list).isEmpty());
            }
        }
    }
}
