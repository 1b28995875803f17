package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityWorkloadEditBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityWorkloadTreeBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentGuanxinDemandSubmit2Binding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.UrmpHome;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.through.ThroughDetail;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.GuanxinDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.GuanxinPreNextActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.SelectPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ThroughDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ThroughPreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TradeDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.TradePreNextActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpChooseBudgetOrBusinessActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpCADetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpCASubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpCosmicDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDPEDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpFBDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpFBinfosDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpItDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpItSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpYWDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.WorkLoadEditActivity;
import moa.simbest.ha.chinamobile.com.maip.view.WorkLoadTreeActivity;

/** Demand-management to-dos (urmp, sys_id 1038) of zhangsan, each read and decided from its detail. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2UrmpTest {

    @After
    public void logOut() {
        // Clearing LoginPerson signs the account out, so each test's SignIn.as starts with no
        // session.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Each call builds a fresh host activity. As the tests show, the url's key picks the detail:
     * URMFromGX5 opens GuanxinDetailActivity2, YS opens TradeDetailActivity and SF opens
     * ThroughDetailActivity.
     */
    private static Intent route(String url) {
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1038;
        item.title = "需求管理";
        item.url = url;
        // The other two arguments are passed as null; the host and the item are enough to produce
        // the intent here.
        return FragmentDeal2.openTodo(host, null, item, null);
    }

    /** The open demand tasks of the one now signed in, through the app's own API. */
    private static List<UrmpHome.DatasEntity> myTasks() {
        // Only page 1 with 20 entries is fetched, so the absence checks see at most the first
        // twenty open tasks.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageindex", 1);
        params.put("pagesize", 20);
        // toBlocking().first() waits on the calling thread for the observable's first emission,
        // turning the asynchronous API call into a plain return value.
        return ApiClient.getTokenApi().getURMP_public_queryMyTask("urmp", params).toBlocking().first().getDatas();
    }

    /**
     * On a decision screen of the shared submit base: takes the first of its two decisions, whose one
     * candidate (lisi) is taken without a picker, submits it, and checks the demand has left zhangsan's tasks.
     */
    private static void takeFirstDecision(Activity submit, String businessKey) throws InterruptedException {
        // The cast expects the submit screen to inflate the shared base layout; a screen built on
        // another binding fails here with ClassCastException.
        RecyclerView options = ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).optionsRecycler;
        // Both decisions must be loaded and the first one's holder bound before it can be tapped;
        // the count of 2 also guards against reading another step's options.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // Seeing the candidate's name shows that the single candidate was filled in before the
        // submit button is pressed.
        FragmentDeal2Test.waitFor(submit, "李四");
        Screen.tap(submit.findViewById(R.id.fab));
        // The application's broadcast log gathers every broadcast sent during this test, so any
        // close sent since sign-in satisfies the wait.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // The server's task list is read again, so the check covers the move on the server as well
        // as on the screen.
        assertTrue(myTasks().stream().noneMatch(t -> businessKey.equals(t.getBusinessKey())));
    }

    @Test
    public void aManagementDemandGoesOnToTheDevelopmentLead() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // The query string carries the key, task, location, business key and process instance the
        // detail is opened with.
        Intent intent = route("key=URMFromGX5&taskId=h17-gx-t1&location=gx.usertask3&businessKey=h17-gx-bk1&proc_inst_id=h17-gx-pi1");
        assertEquals(GuanxinDetailActivity2.class.getName(), intent.getComponent().getClassName());
        GuanxinDetailActivity2 detail = Robolectric.buildActivity(GuanxinDetailActivity2.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "移动办公待办列表性能优化需求");
        FragmentDeal2Test.waitFor(detail, "GX-2026-0017");
        FragmentDeal2Test.waitFor(detail, "党委办公室");

        Screen.tap(detail.findViewById(R.id.fab));
        // The intent is read at once, with no wait, because the tap records the start of the
        // decision screen straight away.
        Intent toSubmit = shadowOf(detail).getNextStartedActivity();
        assertEquals(GuanxinPreNextActivity2.class.getName(), toSubmit.getComponent().getClassName());
        GuanxinPreNextActivity2 submit = Robolectric.buildActivity(GuanxinPreNextActivity2.class, toSubmit).setup().get();
        // The decision form is taken at index 0 of this screen's fragments; the analytics screen
        // further down holds several and finds its form by type instead.
        FragmentGuanxinDemandSubmit2 form = (FragmentGuanxinDemandSubmit2) submit.getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = submit.findViewById(R.id.options_rcv);
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // "同意，提交开发主管": its one candidate (lisi) is taken without a picker.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // selectedModel stays null until the option's candidate is taken, so waiting for it keeps
        // the next assert from reading null.
        assertTrue(SignIn.await(() -> form.selectedModel != null));
        assertEquals("李四", form.selectedModel.getTitle());
        Screen.type(form.et_suggest, "同意，请排期开发");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));

        // The demand has left zhangsan's tasks: it is lisi's now.
        assertTrue(myTasks().stream().noneMatch(t -> "h17-gx-bk1".equals(t.getBusinessKey())));
    }

    @Test
    public void aBillingDemandGoesOnToTheLeadConfirmedInThePicker() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // Unlike the management demand's url, this one also carries business_status_Id.
        Intent intent = route("key=YS&taskId=h17-yz-t1&business_status_Id=17002&location=ys.usertask3&businessKey=h17-yz-bk1&proc_inst_id=h17-yz-pi1");
        assertEquals(TradeDetailActivity.class.getName(), intent.getComponent().getClassName());
        TradeDetailActivity detail = Robolectric.buildActivity(TradeDetailActivity.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "集团客户账单合并出账需求");
        FragmentDeal2Test.waitFor(detail, "YZ-2026-0017");
        FragmentDeal2Test.waitFor(detail, "BOSS系统");

        Screen.tap(detail.findViewById(R.id.fab));
        Intent toSubmit = shadowOf(detail).getNextStartedActivity();
        assertEquals(TradePreNextActivity.class.getName(), toSubmit.getComponent().getClassName());
        TradePreNextActivity submit = Robolectric.buildActivity(TradePreNextActivity.class, toSubmit).setup().get();
        FragmentTradeDemandSubmit form = (FragmentTradeDemandSubmit) submit.getSupportFragmentManager().getFragments().get(0);
        RecyclerView options = submit.findViewById(R.id.options_recycler);
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        // The candidate's name appears on screen before the option is tapped, which shows that the
        // options and their candidate have loaded.
        FragmentDeal2Test.waitFor(submit, "李四");
        // "同意，提交需求负责人": the picker offers lisi, and he is confirmed.
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        // The detail screen's start of the submit screen stands first in the queue until the picker starts.
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(submit).getNextStartedActivityForResult()) != null
                && SelectPeopleActivity.class.getName().equals(toPicker[0].intent.getComponent().getClassName())));
        // The picker is built from the captured request, confirmed with the person it offers, and
        // its result passed back to the submit screen.
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        Screen.tap(((ActivitySelectPeopleBinding) Approve.bindingOf(picker)).confirmButton);
        // receiveResult matches the result to its request by intent, so the same intent that
        // started the picker must be given here.
        shadowOf(submit).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screen.type(form.et_suggest, "同意，尽快评估");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        assertTrue(myTasks().stream().noneMatch(t -> "h17-yz-bk1".equals(t.getBusinessKey())));
    }

    /** The analytics demand's detail, as zhangsan reads it; returns the intent its button opens the decision screen with. */
    private static Intent analyticsDemandToSubmit() throws InterruptedException {
        // Shared by two tests: it signs in and opens the detail, then returns the submit intent
        // unbuilt, so a caller can change its extras first.
        SignIn.as("13800000001", "Zs123456");
        Intent intent = route("key=SF&taskId=h17-jf-t1&business_status_Id=17003&location=sf.usertask3&businessKey=h17-jf-bk1&proc_inst_id=h17-jf-pi1");
        assertEquals(ThroughDetailActivity.class.getName(), intent.getComponent().getClassName());
        ThroughDetailActivity detail = Robolectric.buildActivity(ThroughDetailActivity.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "分公司月度收入分析报表需求");
        FragmentDeal2Test.waitFor(detail, "报表开发");

        Screen.tap(detail.findViewById(R.id.fab));
        Intent toSubmit = shadowOf(detail).getNextStartedActivity();
        assertEquals(ThroughPreNextActivity.class.getName(), toSubmit.getComponent().getClassName());
        return toSubmit;
    }

    @Test
    public void anAnalyticsDemandShowsItsFeedbackAndGoesOnToTheDevelopmentLead() throws Exception {
        Intent toSubmit = analyticsDemandToSubmit();
        ThroughPreNextActivity submit = Robolectric.buildActivity(ThroughPreNextActivity.class, toSubmit).setup().get();
        // This submit screen holds several fragments (approval, feedback and, for some demands,
        // workload), so the form is found by type rather than by index.
        FragmentThroughDemandSubmit2 form = (FragmentThroughDemandSubmit2) submit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentThroughDemandSubmit2).findFirst().get();
        // The feedback tab beside it shows the demand's feedback.
        FragmentDeal2Test.tab(submit, "需求反馈");
        // After the feedback is seen, the approval tab is brought back before its options are
        // used.
        FragmentDeal2Test.waitFor(submit, "报表口径已与财务部确认");
        FragmentDeal2Test.tab(submit, "需求审批");
        // Options are looked up under the form's own view, so a same-id view on another page
        // cannot be returned.
        RecyclerView options = form.getView().findViewById(R.id.options_rcv);
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(SignIn.await(() -> form.selectedModel != null));
        assertEquals("李四", form.selectedModel.getTitle());
        Screen.type(form.et_suggest, "同意，口径按财务部确认的执行");
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        assertTrue(myTasks().stream().noneMatch(t -> "h17-jf-bk1".equals(t.getBusinessKey())));
    }

    @Test
    public void anAnalyticsDemandEstimatedByUiueHasItsWorkloadTabAfterTheFeedback() throws Exception {
        Intent toSubmit = analyticsDemandToSubmit();
        // The same demand with its workload estimated by UIUE (estimate type 3).
        ((ThroughDetail) toSubmit.getSerializableExtra("throughDetail")).getDatas().setEstimateType("3");
        ThroughPreNextActivity submit = Robolectric.buildActivity(ThroughPreNextActivity.class, toSubmit).setup().get();
        FragmentDeal2Test.tab(submit, "工作量");
        // Index 2 puts the workload tab after the approval and feedback pages, which sit at 0 and
        // 1.
        assertEquals(2, ((ViewPager) submit.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void anItResourceRequestGoesOnToTheResourceManager() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // The business key here is the numeric 17004, and that is the value takeFirstDecision
        // later looks for in the task list.
        Intent intent = route("key=URMFromXT&taskId=h17-it-t1&business_status_Id=17004&location=xt.usertask3&businessKey=17004&proc_inst_id=h17-it-pi1");
        UrmpItDetailActivity detail = Approval.openDetail(UrmpItDetailActivity.class, intent);
        assertEquals("移动办公测试环境云主机资源申请", Screen.text(((ActivityBaseDetailBinding) Approve.bindingOf(detail)).selectableTextTwo));
        FragmentDeal2Test.waitFor(detail, "解决业务问题项目");
        // The IT request is decided on its own submit activity, which still uses the shared submit
        // layout that takeFirstDecision casts to.
        takeFirstDecision(Approval.openSubmit(detail, UrmpItSubmitActivity.class), "17004");
    }

    @Test
    public void aWorkloadReviewGoesOnToTheLeader() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Intent intent = route("key=workloadreview&taskId=h17-ca-t1&business_status_Id=17005&location=wrv.usertask3&businessKey=17005&proc_inst_id=h17-ca-pi1");
        UrmpCADetailActivity detail = Approval.openDetail(UrmpCADetailActivity.class, intent);
        assertEquals("复核工单号：FH-2026-0017", Screen.text(((ActivityBaseDetailBinding) Approve.bindingOf(detail)).selectableTextOne));
        FragmentDeal2Test.waitFor(detail, "移动办公平台开发服务采购");
        takeFirstDecision(Approval.openSubmit(detail, UrmpCASubmitActivity.class), "17005");
    }

    @Test
    public void aLowRiskGoLiveGoesOnToOperationsWithoutTheLeadersStep() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // This to-do sits at go.usertask2, and its business key 17006 is what the task check later
        // looks for.
        Intent intent = route("key=GO&taskId=h17-go-t1&business_status_Id=17006&location=go.usertask2&businessKey=17006&proc_inst_id=h17-go-pi1");
        UrmpYWDetailActivity detail = Approval.openDetail(UrmpYWDetailActivity.class, intent);
        FragmentDeal2Test.waitFor(detail, "中原软件服务公司");
        // The first risk level is taken, with its approval level; then the decision it excludes is
        // asked for, under the loading dialog (the submit screen takes it from the detail).
        FragmentDeal2Test.waitFor(detail, "低风险");
        FragmentDeal2Test.waitFor(detail, "部门经理审批");
        // The latest dialog must no longer be showing before the submit screen is opened.
        assertTrue(SignIn.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        takeFirstDecision(Approval.openSubmit(detail, UrmpCASubmitActivity.class), "17006");
    }

    @Test
    public void aReleaseRequestShowsItsDemandsAndGoesOnToOperations() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Intent intent = route("key=RELEASE_MANAGER&taskId=h17-rm-t1&business_status_Id=17007&location=rm.usertask3&businessKey=17007&proc_inst_id=h17-rm-pi1");
        UrmpFBDetailActivity detail = Robolectric.buildActivity(UrmpFBDetailActivity.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "moa-5.2.war");
        // Back up to its title: scrolling down hides the screen's button, scrolling up shows it again.
        detail.findViewById(R.id.bm_detail_scroll).scrollTo(0, 0);
        FragmentDeal2Test.waitFor(detail, "移动办公V5.2发版申请");
        // "扩展信息": the release's demands, each opening its own details.
        FragmentDeal2Test.tab(detail, "扩展信息");
        RecyclerView demands = detail.findViewById(R.id.rcv_workload);
        // The demands list fills after its tab is shown, so the first holder must be bound before
        // it is tapped.
        assertTrue(SignIn.await(() -> demands.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(demands.findViewHolderForAdapterPosition(0).itemView);
        // The demand's own detail is built from the intent the row tap recorded, and it must show
        // its text.
        UrmpFBinfosDetailActivity demand = Robolectric.buildActivity(UrmpFBinfosDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        FragmentDeal2Test.waitFor(demand, "分页与缓存全部上线");

        Screen.tap(detail.findViewById(R.id.fab));
        // The fab first expands the bottom sheet; the submit screen is started only once the
        // reveal ends.
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        // The sheet's reveal does not end under Robolectric: end it as its listener would.
        detail.onFabAnimationEnd();
        // Ending the reveal starts the submit screen for a result, and its intent is taken from
        // the shadow's queue.
        Intent toSubmit = shadowOf(detail).getNextStartedActivityForResult().intent;
        UrmpCASubmitActivity submit = Robolectric.buildActivity(UrmpCASubmitActivity.class, toSubmit).setup().get();
        // 17007 is the release request's business key from its url.
        takeFirstDecision(submit, "17007");
    }

    /** The first text view under root whose text holds text, or null. */
    private static TextView find(View root, String text) {
        // This matches by contains, unlike the exact match used by waitFor, so a label with more
        // text around it still matches. The walk is depth-first and returns the first hit in child
        // order.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        // The instanceof test in the loop condition ends the walk at leaves, which have no
        // children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anAfterEvaluationTakesItsConclusionAndGoesOnToTheDemandManager() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // Here the location is plain usertask3, with no process prefix.
        Intent intent = route("key=DPE&taskId=h17-dpe-t1&business_status_Id=17008&location=usertask3&businessKey=17008&proc_inst_id=h17-dpe-pi1");
        UrmpDPEDetailActivity detail = Approval.openDetail(UrmpDPEDetailActivity.class, intent);
        FragmentDeal2Test.waitFor(detail, "数据提取统计类");
        // The conclusion is picked from the dictionary, the result typed.
        View root = detail.getWindow().getDecorView();
        // Tapping the placeholder opens the dictionary dialog, and pick then takes the conclusion
        // from that dialog's list.
        Screen.tap(find(root, "请选择"));
        FragmentDeal2Test.pick("达到预期");
        // The chosen conclusion showing on the detail shows that the dialog's choice was written
        // back.
        FragmentDeal2Test.waitFor(detail, "达到预期");
        // The trailing space is part of the label matched, and the label's parent row also holds
        // the result's input.
        ViewGroup resultRow = (ViewGroup) find(root, "后评估结果 ").getParent();
        // Every EditText in that row gets the result, because the loop does not stop at the first.
        for (int i = 0; i < resultRow.getChildCount(); i++) {
            if (resultRow.getChildAt(i) instanceof EditText) {
                Screen.type(((EditText) resultRow.getChildAt(i)), "客流月报按期提供，业务部门使用良好");
            }
        }
        takeFirstDecision(Approval.openSubmit(detail, UrmpCASubmitActivity.class), "17008");
    }

    @Test
    public void feedbackOnAnAnalyticsDemandJoinsItsFeedbackList() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // Same url as the analytics decision tests, so the same demand is used, here for its
        // feedback tab.
        Intent intent = route("key=SF&taskId=h17-jf-t1&business_status_Id=17003&location=sf.usertask3&businessKey=h17-jf-bk1&proc_inst_id=h17-jf-pi1");
        ThroughDetailActivity detail = Robolectric.buildActivity(ThroughDetailActivity.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "分公司月度收入分析报表需求");
        Screen.tap(detail.findViewById(R.id.fab));
        ThroughPreNextActivity submit = Robolectric.buildActivity(ThroughPreNextActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The feedback fragment's view is kept, so the lookups below stay inside that page and not
        // the approval form, which has an et_suggest of its own.
        View feedback = submit.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentThroughDemandFeedBack).findFirst().get().getView();
        FragmentDeal2Test.tab(submit, "需求反馈");
        // The existing feedback must be shown before one is added.
        FragmentDeal2Test.waitFor(feedback, "报表口径已与财务部确认");
        Screen.type(((EditText) feedback.findViewById(R.id.et_suggest)), "已补充分业务线口径说明");
        // tv_submit sends the typed text, and that text then showing in the same page means it has
        // joined the list.
        Screen.tap(feedback.findViewById(R.id.tv_submit));
        FragmentDeal2Test.waitFor(feedback, "已补充分业务线口径说明");
    }

    @Test
    public void aDemandsWorkloadTabListsItsFunctionPoints() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // A second management demand, at gx.usertask5, whose decision screen has a workload tab.
        Intent intent = route("key=URMFromGX5&taskId=h17-gx2-t1&location=gx.usertask5&businessKey=h17-gx2-bk1&proc_inst_id=h17-gx2-pi1");
        GuanxinDetailActivity2 detail = Robolectric.buildActivity(GuanxinDetailActivity2.class, intent).setup().get();
        FragmentDeal2Test.waitFor(detail, "GX-2026-0018");
        Screen.tap(detail.findViewById(R.id.fab));
        GuanxinPreNextActivity2 submit = Robolectric.buildActivity(GuanxinPreNextActivity2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // "工作量": the function points the demand was assessed by (COSMIC), each opening its details.
        FragmentDeal2Test.tab(submit, "工作量");
        // The total of estimated days shows once the workload page has loaded.
        FragmentDeal2Test.waitFor(submit, "12人/天");
        RecyclerView points = submit.findViewById(R.id.recycler_view);
        // row waits until the first point's holder is bound and shown before it is tapped.
        Screen.tap(FragmentDeal2Test.row(points, 0));
        // Tapping a point records the start of its COSMIC detail, which is built here from that
        // intent.
        UrmpCosmicDetailActivity point = Robolectric.buildActivity(UrmpCosmicDetailActivity.class, shadowOf(submit).getNextStartedActivity()).setup().get();
        FragmentDeal2Test.waitFor(point, "查询客户已订流量包");
    }

    /** The decision screen of sunqi's management demand, opened from its detail. */
    private static GuanxinPreNextActivity2 sunqisDemand() throws InterruptedException {
        // route makes its own host, and the detail must show the demand's title before its button
        // is pressed.
        GuanxinDetailActivity2 detail = Robolectric.buildActivity(GuanxinDetailActivity2.class,
                route("key=URMFromGX5&taskId=h78-gx-t1&location=gx.usertask3&businessKey=h78-gx-bk1&proc_inst_id=h78-gx-pi1")).setup().get();
        FragmentDeal2Test.waitFor(detail, "移动办公通讯录加载优化需求");
        Screen.tap(detail.findViewById(R.id.fab));
        return Robolectric.buildActivity(GuanxinPreNextActivity2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    /**
     * On the decision screen's form: taps the row of this label, waits for the picker to list count items, takes
     * the one at this place and returns what the row then shows.
     */
    private static String choose(GuanxinPreNextActivity2 submit, String label, int count, int at) throws InterruptedException {
        // A filter of -1 means no filter is picked in the picker.
        return choose(submit, label, -1, count, at);
    }

    /** The same, with the option at this place first picked in the picker's filter (a year or a room) when not -1. */
    private static String choose(GuanxinPreNextActivity2 submit, String label, int filter, int count, int at) throws InterruptedException {
        // The form's rows are the children of llContainer in its data binding.
        FragmentGuanxinDemandSubmit2 form = (FragmentGuanxinDemandSubmit2) submit.getSupportFragmentManager().getFragments().get(0);
        ViewGroup rows = ((FragmentGuanxinDemandSubmit2Binding) DataBindingUtil.getBinding(form.getView())).llContainer;
        View row = null;
        // The loop keeps overwriting row, so if several rows hold the label the last one is used;
        // if none does, row stays null and the tap below fails.
        for (int i = 0; i < rows.getChildCount(); i++) {
            row = Screen.find(rows.getChildAt(i), label) != null ? rows.getChildAt(i) : row;
        }
        // Clearing the started-activity queue drops intents from earlier screens, so the request
        // read next belongs to this tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Tapping the row's et_content field records a start of the picker for a result, read
        // straight after.
        Screen.tap(row.findViewById(R.id.et_content));
        ShadowActivity.IntentForResult toPicker = shadowOf(submit).getNextStartedActivityForResult();
        UrmpChooseBudgetOrBusinessActivity3 picker = Robolectric.buildActivity(UrmpChooseBudgetOrBusinessActivity3.class, toPicker.intent).setup().get();
        RecyclerView items = picker.findViewById(R.id.rcv_list);
        if (filter != -1) {
            // The unfiltered list must have loaded first, so the count checked below is the one
            // after the filter is applied.
            assertTrue(SignIn.await(() -> items.getAdapter().getItemCount() > 0));
            // tv_right opens the filter popup, whose options list is pop_rcv_list.
            Screen.tap(picker.findViewById(R.id.tv_right));
            RecyclerView options = Screen.shown(picker.findViewById(R.id.pop_rcv_list));
            // Each option fills the strip's width: the user swipes along to it.
            options.scrollToPosition(filter);
            Screen.shown(options);
            // After scrolling to the filter's position and showing the strip, that option's holder
            // is bound and can be tapped.
            Screen.tap(options.findViewHolderForAdapterPosition(filter).itemView);
        }
        // count is the number of items after any filter; for example, the business systems number
        // 3 with no filter and 2 for the room at position 1.
        assertTrue(SignIn.await(() -> items.getAdapter().getItemCount() == count));
        Screen.tap(items.findViewHolderForAdapterPosition(at).itemView);
        // The sure menu item confirms the choice, and the picker's result is handed back to the
        // form.
        shadowOf(picker).clickMenuItem(R.id.sure);
        shadowOf(submit).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // The row's field then shows the chosen item's name, and that text is returned.
        return Screen.text(((TextView) row.findViewById(R.id.et_content)));
    }

    /** On the decision screen of a demand of sunqi its budget project is chosen from the year's projects. */
    @Test
    public void aManagementDemandTakesItsBudgetProject() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        GuanxinPreNextActivity2 submit = sunqisDemand();
        // Two budget projects are listed and the first is taken; the form's model must hold its
        // name as well.
        assertEquals("移动办公平台运维预算", choose(submit, "归属预算项目：", 2, 0));
        assertEquals("移动办公平台运维预算", ((FragmentGuanxinDemandSubmit2) submit.getSupportFragmentManager().getFragments().get(0)).guanxinDetail2.belongsBudgetName);
    }

    /** The same demand's business system is chosen from the product groups, and its contract from the year's contracts. */
    @Test
    public void aManagementDemandTakesItsBusinessSystemAndContract() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        GuanxinPreNextActivity2 submit = sunqisDemand();
        // Three business systems are listed and the second is taken; then the one contract listed
        // is taken.
        assertEquals("渠道系统", choose(submit, "归属业务系统：", 3, 1));
        assertEquals("移动办公平台运维服务合同", choose(submit, "需求归属合同：", 1, 0));
        FragmentGuanxinDemandSubmit2 form = (FragmentGuanxinDemandSubmit2) submit.getSupportFragmentManager().getFragments().get(0);
        // Both ids are joined with a space, so one assert checks business system 83102 and
        // contract 83201 together.
        assertEquals("83102 83201", form.guanxinDetail2.belongsBS + " " + form.guanxinDetail2.contracModel_Id);
    }

    /** A room picked in the business systems' filter lists that room's systems alone, in place of the whole list. */
    @Test
    public void aRoomPickedInTheFilterListsItsBusinessSystemsAlone() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        // The rooms: 科室名 (all), 计费室, 管信室, ...
        assertEquals("移动办公平台", choose(sunqisDemand(), "归属业务系统：", 2, 1, 0));
    }

    /** The button of the module row (EditUtil.addMoreInfoRow) showing this name, under v; or null. */
    private static View moduleButton(View v, String name) {
        // Matches the name exactly, then looks for add_btn in the label's parent row; if that row
        // has none, the null is passed up and the walk goes on through later children.
        if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
            return ((View) v.getParent()).findViewById(R.id.add_btn);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = moduleButton(((ViewGroup) v).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The workload tab: a work item's confirmed days are corrected in its edit screen, one is added from the modules, and the total follows. */
    @Test
    public void aManagementDemandsWorkItemIsCorrected() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        GuanxinPreNextActivity2 submit = sunqisDemand();
        FragmentDeal2Test.tab(submit, "工作量");
        // 8.0 days is the total before any change.
        FragmentDeal2Test.waitFor(submit, "8.0人/天");
        RecyclerView items = submit.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentUrmpWorkload)
                .findFirst().get().getView().findViewById(R.id.recycler_view);
        View first = FragmentDeal2Test.row(items, 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(first);
        // The item's edit screen is started for a result from the submit activity.
        ShadowActivity.IntentForResult toEdit = shadowOf(submit).getNextStartedActivityForResult();
        WorkLoadEditActivity edit = Robolectric.buildActivity(WorkLoadEditActivity.class, toEdit.intent).setup().get();
        // The first item's confirmed days are set to 6; the total rising from 8.0 to 9.0 means
        // that item held 5 before.
        Screen.type(((AcivityWorkloadEditBinding) Approve.bindingOf(edit)).confirmCountView, "6");
        Screen.tap(edit.findViewById(R.id.fab));
        shadowOf(submit).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        FragmentDeal2Test.waitFor(submit, "9.0人/天");

        // A work item is added from the catalogue of modules, with its reference days.
        shadowOf(submit).clickMenuItem(R.id.ab_add);
        // ab_add on the submit screen's menu starts the module tree for a result.
        ShadowActivity.IntentForResult toTree = shadowOf(submit).getNextStartedActivityForResult();
        WorkLoadTreeActivity tree = Robolectric.buildActivity(WorkLoadTreeActivity.class, toTree.intent).setup().get();
        // The tree loads asynchronously, so the top module's row must exist before it is tapped.
        assertTrue(SignIn.await(() -> moduleButton(tree.getWindow().getDecorView(), "前端开发") != null));
        // The parent module's button is tapped first, and only then is the child module's row
        // looked up and added.
        Screen.tap(moduleButton(tree.getWindow().getDecorView(), "前端开发"));
        Screen.tap(moduleButton(tree.getWindow().getDecorView(), "页面改版"));
        Screen.tap(((AcivityWorkloadTreeBinding) Approve.bindingOf(tree)).submitView);
        shadowOf(submit).receiveResult(toTree.intent, shadowOf(tree).getResultCode(), shadowOf(tree).getResultIntent());
        // The total rises from 9.0 to 13.0, so the added item brings 4 reference days.
        FragmentDeal2Test.waitFor(submit, "13.0人/天");
    }
}
