package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.bin.david.form.core.SmartTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjNbsjDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjNdsjDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjsjhcDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSjzlxqDraftActivity;
import moa.simbest.ha.chinamobile.com.maip.view.ZxsjSubmitActivity;

/** lisi's audit drafts of the unified to-do list (sys_id 1112, pmInsType A, B, D, C) open with the signed-in user loaded first and go on with lisi's decision. */
@RunWith(RobolectricTestRunner.class)
public class ZxsjDraftTodoTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void anAuditPlanCollectionGoesOnToTheAuditDepartment() throws Exception {
        decides("A", "48101", "zxsj.interiorPlan.leader", ZxsjNbsjDraftActivity.class, "省公司/市场部", 2);
    }

    @Test
    public void aDepartmentPlanCollectionGoesOnToTheAuditDepartment() throws Exception {
        decides("B", "48201", "zxsj.departmentPlan.leader", ZxsjNdsjDraftActivity.class, "营销费用管理专项审计", 2);
    }

    @Test
    public void aDataCheckGoesBackToItsSponsor() throws Exception {
        decides("D", "48301", "zxsj.auditDatum.handle", ZxsjSjsjhcDraftActivity.class, "2022年度渠道酬金结算数据", 1);
    }

    @Test
    public void aDataRequestGoesBackToItsSponsor() throws Exception {
        decides("C", "48401", "zxsj.auditDatum.handle", ZxsjSjzlxqDraftActivity.class, "2022年度渠道合作协议及补充协议", 1);
    }

    @Test
    public void aDataCheckTakesFeedbackWhileInHand() throws Exception {
        keepsFeedback();
        Map<String, Object> query = new HashMap<>(Map.of("appCode", "zxsj", "kv", Map.of(), "jsonName", "stageFeedback", "stageFeedback", Map.of("pmInsId", "h48-pm-d1")));
        assertEquals("结算明细已导出，正在核对", ApiClient.getTokenApi().getSJDGOptionList("stageFeedback$api$customFindAll", query).toBlocking().first().data.content.get(0).feedback);
    }

    @Test
    public void aFeedbackWithoutFilesOpensNoFile() throws Exception {
        NewBaseDetailActivity<?> check = keepsFeedback();
        SmartTable<?>[] table = new SmartTable<?>[1];
        assertTrue(SignIn.await(() -> (table[0] = check.findViewById(R.id.smart)) != null && table[0].getTableData().getT().size() == 1));
        // (The starts before the tap are passed over.)
        while (shadowOf(check).getNextStartedActivity() != null) {
        }
        // Its file cell (the seventh column) is tapped: there is no file to open.
        Screen.shown(table[0]).getTableData().getOnItemClickListener().onClick(null, " ", table[0].getTableData().getT().get(0), 6, 0);
        assertNull(shadowOf(check).getNextStartedActivity());
    }

    /** Opens lisi's data check and keeps a feedback without files on it while in hand. */
    private static NewBaseDetailActivity<?> keepsFeedback() throws Exception {
        NewBaseDetailActivity<?> check = open("D", "48301", "zxsj.auditDatum.handle", ZxsjSjsjhcDraftActivity.class, "2022年度渠道酬金结算数据");
        // (The feedback box is the row of the feedback part whose key is empty.)
        TextView feedback = ((ActivityBaseDetailBinding) Approve.bindingOf(check)).thirteenthLinearLayout.findViewWithTag("");
        Screen.type(feedback, "结算明细已导出，正在核对");
        ArrayList<View> found = new ArrayList<>();
        check.getWindow().getDecorView().findViewsWithText(found, "办理中反馈", View.FIND_VIEWS_WITH_TEXT);
        Screen.tap(found.get(found.size() - 1));
        // The box is emptied once the feedback is kept and the list read again.
        assertTrue(SignIn.await(() -> feedback.getText().length() == 0));
        return check;
    }

    /** Opens lisi's to-do of this type as its row in the list would and waits for the screen (started once the user is loaded) to show the text. */
    private static NewBaseDetailActivity<?> open(String type, String processInstId, String location, Class<? extends NewBaseDetailActivity<?>> screen, String shown)
            throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        FragmentDeal2 list = (FragmentDeal2) host.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FragmentDeal2).findFirst().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1112;
        String key = type.toLowerCase() + "1";
        item.url = "location=" + location + "&processInstId=" + processInstId + "&processDefName=zxsj_manuscript&workItemId=" + processInstId + "2&pmInsId=h48-pm-" + key
                + "&businessKey=h48-" + key + "&pmInsType=" + type + "&currentState=running";
        assertNull(FragmentDeal2.openTodo(host, list, item, null));
        // (Taken from the queue the submit steps read too, past the starts before it.)
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivityForResult()) != null
                && screen.getName().equals(next[0].intent.getComponent().getClassName())));
        assertEquals("李四", ((BPSUserInfoBean) next[0].intent.getParcelableExtra("user")).truename);
        NewBaseDetailActivity<?> detail = Robolectric.buildActivity(screen, next[0].intent).setup().get();
        FragmentDeal2Test.waitFor(detail, shown);
        return detail;
    }

    /** Opens the to-do and sends it on with the step's first decision. */
    private static void decides(String type, String processInstId, String location, Class<? extends NewBaseDetailActivity<?>> screen, String shown, int decisions)
            throws Exception {
        Approve.firstDecision(open(type, processInstId, location, screen, shown), ZxsjSubmitActivity.class, decisions, "已办理，" + shown);
        List<MMSuggResult> opinions = Approval.opinions("zxsj", processInstId);
        assertEquals("已办理，" + shown, opinions.get(opinions.size() - 1).CONTENT);
    }
}
