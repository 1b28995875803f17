/*
 * Follows an archive use application from the to-do through its detail screen to a decision, then
 * checks the server's step list. openTodo routes the item, and the detail activity is built from
 * that intent and polled until the archive title and number appear. The history list is inspected
 * before Approve.firstDecision submits the opinion through IarchiveSubmitActivity. The steps are
 * then fetched by flowFormId to confirm the opinion sits on the current step and the following
 * step has a new handler.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.iarchive.IarchiveSuggestData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.IarchiveSubmitActivity;

/** An archive use application (档案利用申请, sys_id 1188) of lisi: its form and archives are read and it goes on to the archive manager. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2IarchiveTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void anArchiveUseGoesOnToTheArchiveManager() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1188;
        item.title = "王五的档案利用申请";
        item.work_id = "h44-1001-2";
        item.doc_id = "h44-1001";
        // The url carries the form id and a flowType; the same id h44-1001 is reused later as
        // flowFormId to query the steps.
        item.url = "id=h44-1001&flowType=1";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(IarchiveDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Routing sets appTitle to the application type, which differs from the item's own title
        // set above.
        assertEquals("档案利用申请", intent.getStringExtra("appTitle"));

        IarchiveDetailActivity detail = Robolectric.buildActivity(IarchiveDetailActivity.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "2022年党委会议纪要汇编");
        // Waiting for both strings ensures the archive title and its number are both on screen
        // before the history list is read.
        FragmentDeal2Test.waitFor(detail, "DW-2022-Y-001");
        // The history, newest first: lisi's open step, then wangwu's application.
        assertEquals("提交申请", Approve.opinionAt(((ActivityBaseDetailBinding) Approve.bindingOf(detail)).fifthListView, 1));
        // The opinion passed here is the text later expected on the current step in the server's
        // step list.
        Approve.firstDecision(detail, IarchiveSubmitActivity.class, 2, "同意，请档案管理员审核");

        // The server kept the opinion on lisi's step and opened the archive manager's (zhangsan's).
        HashMap<String, Object> body = new HashMap<>();
        body.put("flowFormId", "h44-1001");
        HashMap<String, Object> args = new HashMap<>();
        args.put("appCode", "iarchive");
        args.put("jsonName", "bodyParam");
        // jsonName names the key, bodyParam, under which the body map is placed, so the two
        // entries must agree.
        args.put("bodyParam", body);
        // toBlocking().first() makes the RxJava call synchronous, and data is the step list in the
        // order the server returns it.
        List<IarchiveSuggestData> steps = ApiClient.getTokenApi().getIarchiveSugges("flow$step$api$findStepListNoPage", args).toBlocking().first().data;
        // Index 1 is the signed-in account's step, now holding the opinion; index 2 is the step
        // opened next, whose handler must be zhangsan.
        assertEquals("同意，请档案管理员审核", steps.get(1).currStatusDesc);
        assertEquals("zhangsan", steps.get(2).handleUser);
    }
}
