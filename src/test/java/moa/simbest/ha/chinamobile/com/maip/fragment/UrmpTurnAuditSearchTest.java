package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.TurnAuditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDqSearchPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpItDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpItSubmitActivity;

/** An IT resource request (urmp) turned over to a person zhangsan finds by name in the turn-audit's search. */
@RunWith(RobolectricTestRunner.class)
public class UrmpTurnAuditSearchTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static List<UrmpHome.DatasEntity> myTasks() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 20);
        return ApiClient.getTokenApi().getURMP_public_queryMyTask("urmp", params).toBlocking().first().getDatas();
    }

    @Test
    public void theRequestGoesOnToThePersonFoundByName() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1038;
        item.title = "需求管理";
        item.url = "key=URMFromXT&taskId=h62-it-t1&business_status_Id=62001&location=xt.usertask3&businessKey=62001&proc_inst_id=h62-it-pi1";
        UrmpItDetailActivity detail = Approval.openDetail(UrmpItDetailActivity.class, FragmentDeal2.openTodo(host, null, item, null));
        assertTrue(Approve.shows(detail, "网格通测试环境存储扩容申请"));
        UrmpItSubmitActivity submit = Approval.openSubmit(detail, UrmpItSubmitActivity.class);
        RecyclerView options = ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).optionsRecycler;
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 1 && options.findViewHolderForAdapterPosition(0) != null));
        // "转审": the org tree of the turn-audit opens, and its search box opens the search by name.
        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowActivity.IntentForResult[] toAudit = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (toAudit[0] = shadowOf(submit).getNextStartedActivityForResult()) != null));
        assertEquals(TurnAuditActivity.class.getName(), toAudit[0].intent.getComponent().getClassName());
        TurnAuditActivity audit = Robolectric.buildActivity(TurnAuditActivity.class, toAudit[0].intent).setup().get();
        audit.findViewById(R.id.status_text).performClick();
        Intent toSearch = shadowOf(audit).getNextStartedActivity();
        UrmpDqSearchPeopleActivity search = Robolectric.buildActivity(UrmpDqSearchPeopleActivity.class, toSearch).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText("王");
        search.findViewById(R.id.tv_search).performClick();
        RecyclerView found = search.findViewById(R.id.rcv_result);
        assertTrue(SignIn.await(() -> found.getAdapter().getItemCount() == 1));
        found.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 480, 800);
        found.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(audit).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(submit).receiveResult(toAudit[0].intent, shadowOf(audit).getResultCode(), shadowOf(audit).getResultIntent());
        assertTrue(SignIn.await(() -> Approve.shows(submit, "王五(转审人)")));
        ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).suggestEdit.setText("请王五审核");
        submit.findViewById(R.id.fab).performClick();
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        assertTrue(myTasks().stream().noneMatch(t -> "62001".equals(t.getBusinessKey())));
        // wangwu, the person picked, now holds it among his own demand tasks. (The screens started
        // above are still queued; the sign-in would take one for its own main screen.)
        DbHelper.deleteAll(LoginPerson.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SignIn.as("13800000003", "Ww123456");
        assertTrue(myTasks().stream().anyMatch(t -> "62001".equals(t.getBusinessKey())));
    }
}
