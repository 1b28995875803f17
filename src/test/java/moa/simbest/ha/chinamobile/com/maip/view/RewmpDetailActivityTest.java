/*
 * Drives an early-warning to-do from its detail to the next step. The detail activity opens with
 * the extras a rewmp item gets from the to-do list, and its status and warning text are checked.
 * The button on its data-detail row then opens a table screen, and one cell is read. After the
 * first decision is sent, the process is re-queried from the server to check the opinion on step 1
 * and the new step 2 with its assignee and name.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bin.david.form.core.SmartTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.rewmp.RewmpDetailResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.FormTableData;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An early-warning to-do of wangwu: the detail shows the warning and opens its data details, and sending it on for review opens the next step for zhangsan. */
@RunWith(RobolectricTestRunner.class)
public class RewmpDetailActivityTest {

    /**
     * Clears the stored login after each test.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aWarningToDoIsSentOnForReview() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras the unified to-do list passes for a rewmp item (FragmentDeal2, sys_id 1202).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewmpDetailActivity.class)
                .putExtra("pos", 0).putExtra("taskId", "8811").putExtra("taskKey", "rewmp.deal").putExtra("pmInsId", "REWMP8801")
                .putExtra("id", "8801").putExtra("processDefId", "rewmp_early_warning").putExtra("pmInsType", "A")
                .putExtra("processInstId", "8801").putExtra("taskName", "");
        RewmpDetailActivity detail = Approval.openDetail(RewmpDetailActivity.class, intent);
        assertTrue(Approve.shows(detail, "当前状态：主办部门处理"));
        assertTrue(Approve.shows(detail, "单一供应商采购占比过高"));
        // The cause text spans two lines and is matched with its embedded newline.
        assertTrue(Approve.shows(detail, "1.采购需求拆分\n2.供应商选择不公"));
        // "预警明细" opens the warning's data as a table.
        ArrayList<View> row = new ArrayList<>();
        // findViewsWithText finds the label view. The button sits in the label's parent row, hence
        // the getParent() step that follows.
        detail.getWindow().getDecorView().findViewsWithText(row, "预警明细", View.FIND_VIEWS_WITH_TEXT);
        // row.get(0) throws if the label is not on screen.
        Screen.tap(((View) row.get(0).getParent()).findViewById(R.id.add_btn));
        // A one-element array lets the await lambda store the intent, because a lambda can only
        // capture effectively final locals.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Polls until the tap has started the next screen for a result, and captures its intent in
        // the same expression.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        RewmpBaseListDetailActivity data = Robolectric.buildActivity(RewmpBaseListDetailActivity.class, next[0].intent).setup().get();
        // The table view is awaited because the data screen adds it only after its own request
        // returns.
        assertTrue(SignIn.await(() -> data.findViewById(R.id.smart) != null));
        SmartTable<?> table = Screen.shown(data.findViewById(R.id.smart));
        // The double cast through Object gets past the table's generic type to FormTableData.
        // getData()[1][1] is the cell that holds the expected name.
        assertEquals("中原通信设备公司", ((FormTableData<?>) (Object) table.getTableData()).getData()[1][1].getName());
        // "送负责人审阅": zhangsan is offered and confirmed.
        Approve.firstDecision(detail, RewmpSubmitActivity.class, 2, "已核实，请审阅");

        HashMap<String, Object> params = new HashMap<>();
        params.put("appCode", "rewmp");
        params.put("jsonName", "paramMap");
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("processInstId", "8801");
        params.put("paramMap", paramMap);
        // The process is read back from the server with a blocking call, so these checks don't
        // depend on what the detail screen shows.
        List<RewmpDetailResult.ActTaskInstModelsBean> steps = ApiClient.getTokenApi()
                .getRewmpTodoDetail("usBaseModel$api$queryProcessToBase", params).toBlocking().first().data.actTaskInstModels;
        // Index 1 must carry the opinion just sent, and contains allows other text around it.
        // Index 2 is the step that follows.
        assertTrue(steps.get(1).approvalComments.contains("已核实，请审阅"));
        assertEquals("张三", steps.get(2).assigneeName);
        assertEquals("负责人审阅", steps.get(2).name);
    }
}
