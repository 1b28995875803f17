package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQsubmitActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDqTurnAuditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpdqProjectListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpdqYusuanListActivity;

/** A data-demand request (urmpdq, sys_id 1075) of zhangsan: the router loads its form and opens its detail, from which it is decided. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2UrmpdqTest {

    @After
    public void logOut() {
        // Deletes every stored LoginPerson, so the next test's SignIn.as starts with no login left
        // over from this one.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aDemandRequestOpensItsDetailAndGoesOnToItsLead() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // setup() takes the host through its lifecycle, so its fragments are attached before the
        // lookup below.
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        // The FragmentDeal2 is found by its type among the host's fragments; get() fails the test
        // if none is attached.
        FragmentDeal2 deal = (FragmentDeal2) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDeal2).findFirst().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1075;
        item.title = "需求管理";
        // The same status id 16, taskId, businessKey and process instance id reappear as extras in
        // the test that launches the detail directly.
        item.url = "key=DQYD&business_status_Id=16&taskId=h16-t1&location=DQYD.usertask2&businessKey=h16-bk1&proc_inst_id=h16-pi1";
        // For this item openTodo returns null, and the detail is started later, so the test polls
        // the host's queue of started activities instead.
        assertNull(FragmentDeal2.openTodo(host, deal, item, null));
        // A one-element array lets the lambda keep the intent it finds, since a lambda can't
        // assign a local variable.
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals(UrmpDQDetailActivity2.class.getName(), next[0].getComponent().getClassName());
        UrmpDQDetailActivity2 detail = Robolectric.buildActivity(UrmpDQDetailActivity2.class, next[0]).setup().get();
        // Waiting for this text shows that the detail's data has loaded before the title is looked
        // for.
        FragmentDeal2Test.waitFor(detail, "王五");
        // Back up to its title: scrolling down hides the screen's button, scrolling up shows it again.
        FragmentDeal2Test.waitFor(detail, "掌厅流量包页面改版需求");

        // Tapping the floating button should expand the bottom sheet; await polls until it reports
        // expanded.
        Screen.tap(detail.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The sheet's reveal does not end under Robolectric: end it as its listener would.
        detail.onFabAnimationEnd();
        // The submit screen is started for a result, and its intent is read right after
        // onFabAnimationEnd with no polling.
        Intent toSubmit = shadowOf(detail).getNextStartedActivityForResult().intent;
        UrmpDQsubmitActivity2 submit = Robolectric.buildActivity(UrmpDQsubmitActivity2.class, toSubmit).setup().get();
        // The submit form is the activity's first fragment; its et_suggest field takes the typed
        // opinion below.
        FragmentUrmpDQDemandSubmit2 form = (FragmentUrmpDQDemandSubmit2) submit.getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = submit.findViewById(R.id.options_recycler);
        // This step offers two options, and the first row's view holder must be laid out before it
        // can be tapped.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // "同意，提交需求负责人": its one candidate (lisi) is taken without a picker.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // The option's label gains the chosen person's name once the single candidate is filled
        // in.
        FragmentDeal2Test.waitFor(submit, "同意，提交需求负责人：李四");
        Screen.type(form.et_suggest, "同意，请评估排期");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // The request has left zhangsan's tasks: it is lisi's now.
        assertTrue(ApiClient.getTokenApi().getURMP_DQ_public_queryMyTask(new HashMap<>()).toBlocking().first().getDatas().isEmpty());
    }

    @Test
    public void aTurnAuditHandsTheRequestToAPersonPickedFromTheOrgTree() throws Exception {
        // Signs in as the second account, because the request with status 26 waits in that
        // account's tasks.
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        FragmentDeal2 deal = (FragmentDeal2) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDeal2).findFirst().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1075;
        item.title = "需求管理";
        item.url = "key=DQYD&business_status_Id=26&taskId=h26-t1&location=DQYD.usertask2&businessKey=h26-bk1&proc_inst_id=h26-pi1";
        assertNull(FragmentDeal2.openTodo(host, deal, item, null));
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        UrmpDQDetailActivity2 detail = Robolectric.buildActivity(UrmpDQDetailActivity2.class, next[0]).setup().get();
        FragmentDeal2Test.waitFor(detail, "掌厅账单查询页面优化需求");
        Screen.tap(detail.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        detail.onFabAnimationEnd();
        UrmpDQsubmitActivity2 submit = Robolectric.buildActivity(UrmpDQsubmitActivity2.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView options = submit.findViewById(R.id.options_recycler);
        // At this step the list holds only one option, the turn-audit.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 1 && options.findViewHolderForAdapterPosition(0) != null));
        // "转审": the company's first org tree opens; 党委办公室 is picked, then 王五 in it.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // The detail screen's start of the submit screen stands first in the queue.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(submit).getNextStartedActivity()) != null
                && UrmpDqTurnAuditActivity.class.getName().equals(next[0].getComponent().getClassName())));
        // The turn-audit screen is built from the queued intent so its org tree can be driven
        // directly.
        UrmpDqTurnAuditActivity audit = Robolectric.buildActivity(UrmpDqTurnAuditActivity.class, next[0]).setup().get();
        ExpandableListView tree = audit.findViewById(R.id.expandable_list_two);
        // Child 1 of group 0 is turned into a flat list position and clicked, which loads that
        // department's people into group 0.
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        // The tree reloads in place: group 0 now holds the two people of the picked department.
        assertTrue(SignIn.await(() -> tree.getExpandableListAdapter().getChildrenCount(0) == 2));
        // The same packed position now points to a person, not a department.
        tree.performItemClick(null, tree.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        // Tapping the first child of the tree's parent ends the choice and sets the result that is
        // read next.
        Screen.tap(((ViewGroup) tree.getParent()).getChildAt(0));
        // The audit screen's result code and intent are handed back to the submit screen by hand,
        // as if it had returned.
        shadowOf(submit).receiveResult(next[0], shadowOf(audit).getResultCode(), shadowOf(audit).getResultIntent());
        FragmentDeal2Test.waitFor(submit, "转审：王五");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // The request has left lisi's tasks: it is wangwu's now.
        assertTrue(ApiClient.getTokenApi().getURMP_DQ_public_queryMyTask(new HashMap<>()).toBlocking().first().getDatas().isEmpty());
    }

    /** The submit screen's workload tab takes the file server from AppState.email: the detail puts its own there, not an earlier detail's. */
    @Test
    public void theDetailHandsItsFileServerToTheWorkloadTab() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // An earlier value is put in first, so the test can tell when the new detail overwrites
        // it.
        AppState.email = "earlier-detail-host";
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UrmpDQDetailActivity.class).putExtra("id", 16)
                .putExtra("taskId", "h16-t1").putExtra("businessKey", "h16-bk1").putExtra("processDefinitionKey", "DQYD").putExtra("processInstanceId", "h16-pi1");
        // setup() alone is enough here: creating the detail starts the load that writes
        // AppState.email.
        Robolectric.buildActivity(UrmpDQDetailActivity.class, open).setup();
        // The stand-in's file server of these demands is "".
        assertTrue(SignIn.await(() -> "".equals(AppState.email)));
    }

    /** The text view under v that shows exactly this text, or null. */
    private static TextView text(View v, String shown) {
        // Depth-first search: the view is tested before its children, so the outermost match is
        // returned first.
        if (v instanceof TextView && shown.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        // The instanceof test sits in the loop condition, so a view with no children skips the
        // loop and is never cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = text(((ViewGroup) v).getChildAt(i), shown);
            if (found != null) {
                return found;
            }
        }
        // Null when no view in the subtree shows exactly this text; callers then tap null or keep
        // polling.
        return null;
    }

    /** Opens the picker the detail started, taps the row showing this text in its first list and hands its answer back. */
    private static void pick(UrmpDQDetailActivity2 detail, Class<? extends Activity> type, String row) throws InterruptedException {
        // Takes the detail's next result-start without waiting, so any starts queued before it
        // must already have been read or cleared.
        ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(type, next.intent).setup().get();
        // The list is looked for in the view of the picker's first fragment, which assumes the
        // picker is a FragmentActivity.
        RecyclerView list = ((FragmentActivity) picker).getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> text(list, row) != null));
        // findContainingItemView climbs from the matched text to its row, so the tap lands on the
        // row's item view.
        Screen.tap(list.findContainingItemView(text(list, row)));
        // The picker's result is passed to the detail as if the picker had finished.
        shadowOf(detail).receiveResult(next.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** At the charge step the demand's contract is picked, which brings its one budget project; the budget is picked from the contract's. */
    @Test
    public void theChargeStepTakesAContractAndItsBudget() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        FragmentDeal2 deal = (FragmentDeal2) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDeal2).findFirst().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1075;
        item.title = "需求管理";
        // Status 78 at usertask8 is the charge step named in the test's comment.
        item.url = "key=DQYD&business_status_Id=78&taskId=h78-t1&location=DQYD.usertask8&businessKey=h78-bk1&proc_inst_id=h78-pi1";
        assertNull(FragmentDeal2.openTodo(host, deal, item, null));
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        UrmpDQDetailActivity2 detail = Robolectric.buildActivity(UrmpDQDetailActivity2.class, next[0]).setup().get();
        FragmentDeal2Test.waitFor(detail, "掌厅积分兑换页面改版需求");
        View form = detail.getWindow().getDecorView();
        // Queued starts are cleared, so the start that pick reads is the one this tap makes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // 请选择 is the prompt of the still-empty contract field; tapping it starts the project list.
        Screen.tap(text(form, "请选择"));
        pick(detail, UrmpdqProjectListActivity.class, "掌厅运维服务合同");
        FragmentDeal2Test.waitFor(detail, "掌厅运维服务合同");
        // The budget appears without a second pick: choosing the contract fills in its one budget
        // project.
        FragmentDeal2Test.waitFor(detail, "掌厅运维预算");

        // Tapping the filled budget field opens the budget list of the picked contract.
        Screen.tap(text(form, "掌厅运维预算"));
        pick(detail, UrmpdqYusuanListActivity.class, "掌厅运维预算");
        // belongsBudget is a static field of the detail, so the picked budget's id can be read
        // from the class.
        assertEquals("h78-b1", UrmpDQDetailActivity2.belongsBudget);
    }
}
