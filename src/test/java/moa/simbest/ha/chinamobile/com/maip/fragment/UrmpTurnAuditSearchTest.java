/*
 * Turns two kinds of demand over to wangwu and checks on the server that he then holds them. One
 * is an IT demand opened by zhangsan, the other a management (guanxin) demand opened by lisi; both
 * start from to-do items built by hand. pickWangwu is shared by all three tests: it waits for the
 * submit screen's start of the turn-audit screen. It then either searches "王" through the search
 * screen or clicks through the org tree, and hands the results back up. myTasks reads the tasks of
 * whoever is signed in at that moment. So the check on the first owner must run before wangwuHolds
 * switches the sign-in to wangwu.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;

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
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseTurnAuditBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.GuanxinDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.GuanxinPreNextActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.TurnAuditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDqSearchPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpItDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpItSubmitActivity;

/** Demands (urmp) turned over to a person found by name in the turn-audit's search (TurnAuditActivity) or picked from its org tree, who then holds them. */
@RunWith(RobolectricTestRunner.class)
public class UrmpTurnAuditSearchTest {

    @After
    public void logOut() {
        // Deleting the stored login signs out, so each test signs in its own user.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Only the first page of 20 tasks is read, so a task beyond that page would count as not held.
     */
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
        // With a host and no fragment, openTodo gives back the detail's intent, which openDetail
        // builds into a screen.
        UrmpItDetailActivity detail = Approval.openDetail(UrmpItDetailActivity.class, FragmentDeal2.openTodo(host, null, item, null));
        FragmentDeal2Test.waitFor(detail, "网格通测试环境存储扩容申请");
        UrmpItSubmitActivity submit = Approval.openSubmit(detail, UrmpItSubmitActivity.class);
        RecyclerView options = ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).optionsRecycler;
        // The turn-over is the only option; its row must be bound before the tap.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 1 && options.findViewHolderForAdapterPosition(0) != null));
        // "转审": the org tree of the turn-audit opens, and its search box opens the search by name.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        pickWangwu(submit, true);
        // The submit screen labels the chosen person "王五(转审人)" once the turn-audit's result has
        // arrived.
        FragmentDeal2Test.waitFor(submit, "王五(转审人)");
        Screen.type(((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).suggestEdit, "请王五审核");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // zhangsan's own tasks must no longer include the demand; this runs before wangwuHolds
        // signs him out.
        assertTrue(myTasks().stream().noneMatch(t -> "62001".equals(t.getBusinessKey())));
        assertTrue(wangwuHolds("62001"));
    }

    /** A management demand (guanxin) whose submit fragment sends the person's idStr: lisi turns it over to wangwu. */
    @Test
    public void aManagementDemandGoesOnToThePersonFoundByName() throws Exception {
        // Search by name: true sends pickWangwu through the search screen.
        turnTheManagementDemandOver(true);
    }

    /** The same, with wangwu picked from the org tree: the turn-audit gives his idStr too. */
    @Test
    public void aManagementDemandGoesOnToThePersonPickedFromTheTree() throws Exception {
        // false sends pickWangwu through the org tree instead.
        turnTheManagementDemandOver(false);
    }

    private static void turnTheManagementDemandOver(boolean byName) throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1038;
        item.title = "需求管理";
        // This url carries no business_status_Id, unlike the IT demand's to-do.
        item.url = "key=URMFromGX5&taskId=h66-gx-t1&location=gx.usertask3&businessKey=h66-gx-bk1&proc_inst_id=h66-gx-pi1";
        GuanxinDetailActivity2 detail = Robolectric.buildActivity(GuanxinDetailActivity2.class, FragmentDeal2.openTodo(host, null, item, null)).setup().get();
        FragmentDeal2Test.waitFor(detail, "网格通工单派发规则调整需求");
        Screen.tap(detail.findViewById(R.id.fab));
        // The detail starts its submit screen without asking for a result, so the plain
        // started-activity queue is read.
        GuanxinPreNextActivity2 submit = Robolectric.buildActivity(GuanxinPreNextActivity2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The submit screen's first fragment is the form whose chosen person and opinion box the
        // test reads and fills.
        FragmentGuanxinDemandSubmit2 form = (FragmentGuanxinDemandSubmit2) submit.getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = submit.findViewById(R.id.options_rcv);
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 1 && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        pickWangwu(submit, byName);
        // selectedModel is set only after the turn-audit's result reaches the form, so the test
        // polls for it.
        assertTrue(SignIn.await(() -> form.selectedModel != null));
        assertTrue(form.selectedModel.getTitle().startsWith("王五"));
        Screen.type(form.et_suggest, "请王五审核");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        assertTrue(wangwuHolds("h66-gx-bk1"));
    }

    /** On the turn-audit screen the submit screen starts, wangwu is found by "王" in its search box (or picked from its
     * org tree: 党委办公室, then he), and he goes back to submit. */
    private static void pickWangwu(Activity submit, boolean byName) throws InterruptedException {
        // The array carries the matching start out of the wait below, since a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] toAudit = new ShadowActivity.IntentForResult[1];
        // The detail screen's start of the submit screen may stand first in the queue.
        assertTrue(SignIn.await(() -> (toAudit[0] = shadowOf(submit).getNextStartedActivityForResult()) != null
                && TurnAuditActivity.class.getName().equals(toAudit[0].intent.getComponent().getClassName())));
        TurnAuditActivity audit = Robolectric.buildActivity(TurnAuditActivity.class, toAudit[0].intent).setup().get();
        if (!byName) {
            ExpandableListView tree = audit.findViewById(R.id.expandable_list_two);
            // Child 1 of group 0 opens 党委办公室, whose people load afterwards; the test waits until
            // group 0 shows two children.
            tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
            assertTrue(SignIn.await(() -> tree.getExpandableListAdapter().getChildrenCount(0) == 2));
            // The same packed position is clicked again, and in the reloaded list it is wangwu's
            // row.
            tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
            Screen.tap(((ActivityBaseTurnAuditBinding) Approve.bindingOf(audit)).actionButton);
            // The tree path needs only one hand-back, since no search screen was opened.
            shadowOf(submit).receiveResult(toAudit[0].intent, shadowOf(audit).getResultCode(), shadowOf(audit).getResultIntent());
            return;
        }
        Screen.tap(audit.findViewById(R.id.status_text));
        Intent toSearch = shadowOf(audit).getNextStartedActivity();
        UrmpDqSearchPeopleActivity search = Robolectric.buildActivity(UrmpDqSearchPeopleActivity.class, toSearch).setup().get();
        Screen.type(((EditText) search.findViewById(R.id.et_search)), "王");
        Screen.tap(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.rcv_result);
        // Exactly one person must match "王" before the first row is tapped.
        assertTrue(SignIn.await(() -> found.getAdapter().getItemCount() == 1));
        Screen.tap(found.findViewHolderForAdapterPosition(0).itemView);
        // The search result goes to the turn-audit screen first, then its result goes to the
        // submit screen.
        shadowOf(audit).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(submit).receiveResult(toAudit[0].intent, shadowOf(audit).getResultCode(), shadowOf(audit).getResultIntent());
    }

    /** Signs wangwu in and tells whether the demand is among his own tasks. */
    private static boolean wangwuHolds(String businessKey) throws InterruptedException {
        // Removing the current login lets SignIn.as sign wangwu in next.
        DbHelper.deleteAll(LoginPerson.class);
        // The screens started before are still queued; the sign-in would take one for its own main screen.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SignIn.as("13800000003", "Ww123456");
        // myTasks now reads wangwu's first page, and the demand must appear there by its business
        // key.
        return myTasks().stream().anyMatch(t -> businessKey.equals(t.getBusinessKey()));
    }
}
