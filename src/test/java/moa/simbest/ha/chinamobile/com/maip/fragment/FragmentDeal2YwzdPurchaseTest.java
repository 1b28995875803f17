/*
 * Builds one to-do item by hand and lets FragmentDeal2.openTodo pick its screen. It then opens the
 * purchase detail from that intent and waits for the header and budget figures to load. From the
 * summary table it follows the goods row into a list of the department's purchases. Last, it
 * returns to the same detail, opens its submit screen, records a decision and reads back the
 * newest opinion. The signed-in person is stored through DbHelper and removed after the test.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.YWZDDetailActivity3;
import moa.simbest.ha.chinamobile.com.maip.view.YWZDSubmit3Activity;

/** A business-entertainment purchase request of the older form (pmInsId from G to L) waiting for lisi opens in its own screen with the department's budget use and purchases, and approving sends it on. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2YwzdPurchaseTest {

    /**
     * Runs after each test, so no signed-in person carries over into the next test's sign-in.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void olderPurchaseToDoOpensItsDetailAndApprovingSendsTheDecision() throws Exception {
        // Signs in before any screen is built, so the to-do and its detail load for this user.
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1090;
        item.title = "接待用品购置申请";
        item.doc_id = "h37-pi-4";
        item.work_id = "h37-wi-9";
        // The url packs the process name, the step and pmInsId as key=value pairs; the pmInsId
        // here is matched again below in the purchases list.
        item.url = "processDefName=ywzd_treat_apply&location=ywzd_dept_leader&pmInsId=H2023h37-4";
        // The call only returns the Intent and nothing is started yet; the test checks where it
        // points and then builds that screen itself.
        Intent open = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(YWZDDetailActivity3.class.getName(), open.getComponent().getClassName());

        YWZDDetailActivity3 detail = Approval.openDetail(YWZDDetailActivity3.class, open);
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("接待用品购置申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // The detail data loads asynchronously, so each figure is awaited under the root view
        // rather than read at once.
        FragmentDeal2Test.waitFor(binding.getRoot(), "某市分公司综合部");
        // The department's budget of 20000: this purchase (800) is counted as bought, the rest remains.
        FragmentDeal2Test.waitFor(binding.getRoot(), "19200.00");
        // Both figures use two decimals: 20000 − 800 gives the 19200.00 just awaited, and 800.00
        // is this purchase's own amount.
        FragmentDeal2Test.waitFor(binding.getRoot(), "800.00");
        // The purchase summary's goods row leads to the department's purchases of those goods.
        MySmartTable<?> table = (MySmartTable<?>) FragmentDeal2CountyTaxCustomersTest.find(detail.getWindow().getDecorView(), v -> v instanceof MySmartTable);
        // Calls the table's click listener directly with column 0, the cell text and row 0, so no
        // laid-out tap is needed to follow the goods row.
        table.getTableData().getOnItemClickListener().onClick(table.getTableData().getColumns().get(0), "会议用茶叶【详情】", "会议用茶叶【详情】", 0, 0);
        // The click starts the list screen; awaitStarted returns the intent it used, and the
        // screen is built from that intent.
        OnlyFragmentActivity list = Robolectric.buildActivity(OnlyFragmentActivity.class, MeetingInviteDialogActivityTest.awaitStarted(OnlyFragmentActivity.class)).setup().get();
        IYwzdCollectFragment bought = (IYwzdCollectFragment) list.getSupportFragmentManager().findFragmentById(R.id.fm_content);
        // Exactly one row is expected, and its pmInsId equals the one in the to-do's url, so the
        // list holds this purchase only.
        assertTrue(SignIn.await(() -> bought.getData().size() == 1 && "H2023h37-4".equals(bought.getData().get(0).get("pmInsId"))));

        // The submit screen is opened from the same detail activity that was used before the
        // detour to the list.
        YWZDSubmit3Activity submit = Approval.openSubmit(detail, YWZDSubmit3Activity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // Opinions are fetched by the "ywzd" type and the doc_id set on the item above; the last
        // one in the list must carry the signed-in approver's name.
        List<MMSuggResult> opinions = Approval.opinions("ywzd", "h37-pi-4");
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
