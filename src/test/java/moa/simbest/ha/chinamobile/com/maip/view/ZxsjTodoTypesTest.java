/*
 * Runs the other audit process types through the unified to-do list. open signs in, builds the
 * to-do host, scrolls row by row until a row shows the title, taps it and returns the intent
 * started for a result. decides then checks that intent's class, waits for the expected text,
 * sends the first decision with the opinion 已阅 plus the title and checks the newest opinion of the
 * given process instance. The follow-up result's start step, the closing's sub-project table, the
 * programme frame and the plan publication use open directly and drive their screens by hand.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2CountyTaxCustomersTest;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The audit (zxsj) to-dos of the other process types open from the unified to-do list (sys_id 1112, by pmInsType) and go on with the user's decision; a follow-up result at its start sends the assessment chosen; a closing's sub-project lists the problems it covers, and a plan under publication its projects. */
@RunWith(RobolectricTestRunner.class)
public class ZxsjTodoTypesTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void anAuditPlanGoesOnToTheManager() throws Exception {
        // Each decides call pairs a user, the to-do title, the detail class the to-do must start,
        // a text showing the content loaded, and the process instance whose opinions are read
        // back.
        decides("13800000005", "Sq123456", "工程建设专项审计审计方案", ZxsjMyProjectFirstDetailActivity.class, "对2025年在建工程的招标、合同与结算进行审计", "27101");
    }

    @Test
    public void anAuditNoticeGoesOnToTheManager() throws Exception {
        decides("13800000005", "Sq123456", "工程建设专项审计审计通知书", ZxsjTZSDetailActivity.class, "定于2026年10月起对工程建设部开展专项审计", "27102");
    }

    @Test
    public void aConfirmationIsConfirmedToTheAuditTeam() throws Exception {
        decides("13800000005", "Sq123456", "工程建设专项审计审计确认单", ZxsjSJQRDetailActivity.class, "部分工程未按合同约定结算", "27103");
    }

    @Test
    public void aRectificationIsAnsweredToTheAuditTeam() throws Exception {
        decides("13800000005", "Sq123456", "工程建设专项审计审计整改单", ZxsjSjzgDetailActivity.class, "工程结算超合同价未履行变更审批", "27104");
    }

    @Test
    public void anAccountabilityNoticeIsAnsweredToTheAuditTeam() throws Exception {
        decides("13800000005", "Sq123456", "工程建设专项审计审计问责单", ZxsjSjwzDetailActivity.class, "结算审核人员未履行审核职责", "27105");
    }

    @Test
    public void aFollowUpResultGoesOnToTheManager() throws Exception {
        decides("13800000005", "Sq123456", "工程建设专项审计跟进结果", ZxsjZgwzqkTodoDetailActivity.class, "已补办变更审批并修订结算审核办法", "27106");
    }

    @Test
    public void aFollowUpResultAtItsStartSendsTheAssessmentChosen() throws Exception {
        // As at its start step, where the result is edited.
        Intent toResult = open("13800000005", "Sq123456", "工程建设专项审计跟进结果").putExtra("activityDefId", "zxsj.start");
        // The activityDefId extra is overwritten on the intent the list produced, so the screen is
        // built as if at the zxsj.start step.
        ZxsjZgwzqkTodoDetailActivity result = Robolectric.buildActivity(ZxsjZgwzqkTodoDetailActivity.class, toResult).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(result, "部分整改")));
        // The saved 整改到位 (its first box) is taken off and 部分整改 (value 2) chosen.
        Screen.tap(Screen.find(result.getWindow().getDecorView(), "整改到位"));
        Screen.tap(Screen.find(result.getWindow().getDecorView(), "部分整改"));
        // Clears earlier starts so that the intent read after the fab is the submit screen's, not
        // one left from the to-do list.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Approve.tapFab(result);
        // onFabAnimationEnd is called by hand right after the fab tap, as in the frame and plan
        // tests below; the submit intent read on the next line comes from this step.
        result.onFabAnimationEnd();
        // The choice reaches the submit screen inside the mapP serializable map, with
        // changeEstimate as the String "2" for 部分整改.
        assertEquals("2", ((java.util.Map<?, ?>) shadowOf(result).getNextStartedActivityForResult().intent.getSerializableExtra("mapP")).get("changeEstimate"));
    }

    @Test
    public void aProjectClosingIsAgreed() throws Exception {
        decides("13800000005", "Sq123456", "工程建设专项审计项目关闭", ZxsjCloseDetailActivity.class, "全部问题已完成整改", "27107");
    }

    @Test
    public void aClosingsSubProjectListsItsProblems() throws Exception {
        Intent toClosing = open("13800000005", "Sq123456", "工程建设专项审计项目关闭");
        ZxsjCloseDetailActivity closing = Robolectric.buildActivity(ZxsjCloseDetailActivity.class, toClosing).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(closing, "全部问题已完成整改")));
        // A sub-project's 查看 (the table's fifth column) lists the problems it covers; one opens.
        MySmartTable<?> subProjects = (MySmartTable<?>) FragmentDeal2CountyTaxCustomersTest.find(closing.getWindow().getDecorView(), v -> v instanceof MySmartTable);
        // Instead of tapping a drawn cell, the table data's item-click listener is called with the
        // fifth column (index 4), the value 查看 and row 0, the first sub-project.
        Screen.shown(subProjects).getTableData().getOnItemClickListener().onClick(subProjects.getTableData().getColumns().get(4), "查看", null, 4, 0);
        Intent toProblems = MeetingInviteDialogActivityTest.awaitStarted(ZxsjSjbgMxListActivity.class);
        RecyclerView rows = Robolectric.buildActivity(ZxsjSjbgMxListActivity.class, toProblems).setup().get().findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        assertTrue(Approve.shows(rows.findViewHolderForAdapterPosition(0).itemView, "工程结算超合同价未履行变更审批"));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent toProblem = MeetingInviteDialogActivityTest.awaitStarted(ZxsjZGWZDetailActivity.class);
        ZxsjZGWZDetailActivity problem = Robolectric.buildActivity(ZxsjZGWZDetailActivity.class, toProblem).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(problem, "已补办变更审批")));
    }

    @Test
    public void aLinkedRectificationIsAnswered() throws Exception {
        decides("13800000006", "Zb123456", "工程建设专项审计联动整改通知单", ZxsjLDDetailActivity.class, "多家单位存在结算超合同价未审批的问题", "27108");
    }

    @Test
    public void anAuditReportGoesOnToTheHead() throws Exception {
        decides("13800000006", "Zb123456", "工程建设专项审计审计报告", ZxsjSJBGDetailActivity.class, "审报〔2026〕27号", "27109");
    }

    @Test
    public void aRectificationAndAccountabilityNoticeIsAnswered() throws Exception {
        decides("13800000006", "Zb123456", "工程建设专项审计审计整改问责单", ZxsjSjzgwzDetailActivity.class, "对工程建设部2025年工程结算进行专项审计", "27110");
    }

    @Test
    public void aProgrammeFrameGoesOnToTheManager() throws Exception {
        Intent toFrame = open("13800000006", "Zb123456", "工程建设专项审计审计程序框架");
        // The frame opens a list screen, not a NewBaseDetailActivity, so it cannot go through
        // decides.
        assertEquals(ZxsjSJCXKJListActivity.class.getName(), toFrame.getComponent().getClassName());
        ZxsjSJCXKJListActivity frame = Robolectric.buildActivity(ZxsjSJCXKJListActivity.class, toFrame).setup().get();
        RecyclerView items = frame.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 2 && items.findViewHolderForAdapterPosition(0) != null));
        // An examine item opens read-only.
        Screen.tap(items.findViewHolderForAdapterPosition(0).itemView);
        Intent toItem = MeetingInviteDialogActivityTest.awaitStarted(ZxsjKJDetailActivity.class);
        assertTrue(Approve.shows(Robolectric.buildActivity(ZxsjKJDetailActivity.class, toItem).setup().get(), "检查招标程序的合规性"));
        // Clears the intent the item tap queued, so the intent read after the fab is the frame's
        // own submit start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The fab's reveal never ends under Robolectric: end it as the sheet's listener would.
        Screen.tap(frame.findViewById(R.id.fab));
        frame.onFabAnimationEnd();
        ZxsjSubmitActivity submit = Robolectric.buildActivity(ZxsjSubmitActivity.class, shadowOf(frame).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Approval.decide(submit, "送主审审核"));
        assertEquals(2, Approval.opinions("zxsj", "27111").size());
    }

    @Test
    public void aPlanPublicationGoesOnToTheHead() throws Exception {
        Intent toPlan = open("13800000006", "Zb123456", "2024年度审计项目计划发布");
        // Like the frame, the plan opens a list screen, so it is driven by hand rather than
        // through decides.
        assertEquals(ZxsjSubmitProjectListActivity.class.getName(), toPlan.getComponent().getClassName());
        ZxsjSubmitProjectListActivity plan = Robolectric.buildActivity(ZxsjSubmitProjectListActivity.class, toPlan).setup().get();
        RecyclerView projects = plan.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> projects.findViewHolderForAdapterPosition(0) != null && Approve.shows(projects, "2024年营销费用专项审计")));
        // A project opens with its particulars.
        Screen.tap(projects.findViewHolderForAdapterPosition(0).itemView);
        Intent toProject = MeetingInviteDialogActivityTest.awaitStarted(ZxsjSendDetailActivity.class);
        assertTrue(Approve.shows(Robolectric.buildActivity(ZxsjSendDetailActivity.class, toProject).setup().get(), "在建工程投资规模大"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The fab's reveal never ends under Robolectric: end it as the sheet's listener would.
        Screen.tap(plan.findViewById(R.id.fab));
        plan.onFabAnimationEnd();
        ZxsjSubmitActivity submit = Robolectric.buildActivity(ZxsjSubmitActivity.class, shadowOf(plan).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(Approval.decide(submit, "送分管领导审批"));
        List<MMSuggResult> opinions = Approval.opinions("zxsj", "77040");
        // Here the newest opinion's author is checked rather than its text.
        assertEquals("周八", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }

    /** Signs in, taps the to-do of this title in the unified list and returns the screen it starts. */
    private static Intent open(String phone, String password, String title) throws Exception {
        SignIn.as(phone, password);
        // The host shows the unified to-do list for the signed-in user; the first wait needs only
        // some rows.
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        // The loop has no bound and ends only at a row showing the title. If no row shows it, the
        // index passes the adapter's end and the wait for that view holder fails the test.
        for (int row = 0; ; row++) {
            // (The audit to-dos are the user's oldest: scrolled to.)
            list.scrollToPosition(row);
            // at copies row into an effectively final local for the lambda.
            int at = row;
            assertTrue(SignIn.await(() -> list.findViewHolderForAdapterPosition(at) != null));
            if (Approve.shows(list.findViewHolderForAdapterPosition(row).itemView, title)) {
                Screen.tap(list.findViewHolderForAdapterPosition(row).itemView);
                break;
            }
        }
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // The to-do screen is started for a result, so it is taken from the host's queue of
        // for-result starts.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivityForResult()) != null));
        return next[0].intent;
    }

    /** Opens the to-do of this title, waits for the screen of detailClass to show the text, and sends it on with the step's decision. */
    private static void decides(String phone, String password, String title, Class<? extends NewBaseDetailActivity<?>> detailClass, String shown, String processInstId) throws Exception {
        Intent toDetail = open(phone, password, title);
        // The class is checked before building, so a to-do routed to another screen fails here
        // with both class names.
        assertEquals(detailClass.getName(), toDetail.getComponent().getClassName());
        NewBaseDetailActivity<?> detail = Robolectric.buildActivity(detailClass, toDetail).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(detail, shown)));

        // The opinion text embeds the title, so each process type's entry is distinct when it is
        // read back below.
        Approve.firstDecision(detail, ZxsjSubmitActivity.class, 1, "已阅，" + title);
        List<MMSuggResult> opinions = Approval.opinions("zxsj", processInstId);
        assertEquals("已阅，" + title, opinions.get(opinions.size() - 1).CONTENT);
    }
}
