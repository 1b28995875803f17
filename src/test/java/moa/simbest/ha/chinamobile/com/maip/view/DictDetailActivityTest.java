/*
 * Robolectric tests of DictDetailActivity. opportunity() signs a reviewer in and opens a type XB
 * support request, waiting for its project name and description. One test submits the request and
 * checks the server's opinion history. Another switches 在线资质申请 to 是, opens the qualification
 * library, picks its only row and checks that the linked qualification appears in a SmartTable. A
 * third opens a type XF city decision and links meeting minutes from DicthuiyiListActivity the
 * same way. Each pick is made by building the list activity, tapping its check mark and fab, and
 * passing its result back with receiveResult.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2CountyTaxCustomersTest;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictZizhiSendData;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A DICT opportunity support request (商机定义, type XB): the reviewer reads the opportunity and sends it on to the solution manager, and links a qualification of the library (资质库) to it. */
@RunWith(RobolectricTestRunner.class)
public class DictDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theReviewerReadsTheOpportunityAndSendsItOn() throws Exception {
        DictDetailActivity detail = opportunity();

        // decide must report success for 同意，送方案经理 before the history is read.
        assertTrue(Approval.decide(Approval.openSubmit(detail, DictSubmitActivity.class), "同意，送方案经理"));

        Map<String, Object> kv = new HashMap<>();
        kv.put("processInstId", "23501");
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dict");
        params.put("kv", kv);
        List<DictSuggestResult> history = ApiClient.getTokenApi().getDICTMags("wfOptMsgModel$api$getWfOptMags", params).toBlocking().first().data;
        // The newest entry must be by the signed-in user; an empty history would throw instead of
        // failing.
        assertEquals("李四", history.get(history.size() - 1).producerName);
    }

    @Test
    public void aQualificationOfTheLibraryIsLinked() throws Exception {
        DictDetailActivity detail = opportunity();
        // 在线资质申请: 是 shows the library's rows; 新增 opens the library.
        Screen.tap(FragmentDeal2CountyTaxCustomersTest.find(detail.getWindow().getDecorView(), v -> v instanceof TextView && "否".equals(((TextView) v).getText().toString())
                && v.hasOnClickListeners() && FragmentDeal2CountyTaxCustomersTest.find((View) v.getParent(),
                        w -> w instanceof TextView && ((TextView) w).getText().toString().contains("在线资质申请")) != null));
        // The latest dialog is the choice list the tap opened, and its first item is tapped.
        Approve.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        // Cleared so that the next started activity read below is the library, not something the
        // form started earlier.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The 新增 button must have id add_btn and be shown; the isShown check skips hidden buttons
        // that share the same id.
        Screen.tap(FragmentDeal2CountyTaxCustomersTest.find(detail.getWindow().getDecorView(), v -> v.getId() == R.id.add_btn && v.isShown() && "新增".equals(((TextView) v).getText().toString())));
        ShadowActivity.IntentForResult toLibrary = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(DictZizhiListActivity.class.getName(), toLibrary.intent.getComponent().getClassName());

        DictZizhiListActivity library = Robolectric.buildActivity(DictZizhiListActivity.class, toLibrary.intent).setup().get();
        RecyclerView rows = library.findViewById(R.id.bm_list_rcv);
        // The library must hold exactly one row with a bound view holder, because the holder at
        // position 0 is used directly below.
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        // The row opens the qualification; its check mark picks it, and the fab brings it back.
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // awaitStarted waits until the row tap starts DictZIzhiListDetailActivity. Building that
        // activity and finding the certificate number checks that the row opens the right
        // qualification.
        Intent toQualification = MeetingInviteDialogActivityTest.awaitStarted(DictZIzhiListDetailActivity.class);
        assertTrue(Approve.shows(Robolectric.buildActivity(DictZIzhiListDetailActivity.class, toQualification).setup().get(), "XZ-4100-2026-001"));
        // The check mark is tapped on the library's row, not in the detail, so the pick is made in
        // the library.
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_check_button));
        Screen.tap(library.findViewById(R.id.fab));
        // The library's result code and Intent are handed to the form by hand, since Robolectric
        // does not return them on its own.
        shadowOf(detail).receiveResult(toLibrary.intent, shadowOf(library).getResultCode(), shadowOf(library).getResultIntent());
        // The linked table is the SmartTable holding exactly one DictZizhiSendData row, which sets
        // it apart from other tables on the form.
        SmartTable<?> linked = (SmartTable<?>) FragmentDeal2CountyTaxCustomersTest.find(detail.getWindow().getDecorView(), v -> v instanceof SmartTable
                && ((SmartTable<?>) v).getTableData() != null && ((SmartTable<?>) v).getTableData().getT().size() == 1
                && ((SmartTable<?>) v).getTableData().getT().get(0) instanceof DictZizhiSendData);
        assertEquals("信息系统集成及服务资质", ((DictZizhiSendData) linked.getTableData().getT().get(0)).certificateName);
    }

    @Test
    public void theCityDecisionLinksItsMeetingMinutes() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // A tender decision (XF) at lisi's step "请政企部审批(市公司)", as the unified to-do list opens it.
        DictDetailActivity detail = Approval.openDetail(DictDetailActivity.class, new Intent().putExtra("pos", 0).putExtra("location", "dict.city_decision")
                .putExtra("processInstId", "92501").putExtra("currentState", "running").putExtra("pmInsId", "DICT92501").putExtra("receiptCode", "DICT92501")
                .putExtra("pmInsType", "XF").putExtra("wfId", "92802").putExtra("appTitle", "DICT系统").putExtra("filterStr", "dict0"));
        // The heading *选择关联会议纪要： must show before its 请选择 value is looked up.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "智慧校园项目") && Approve.shows(detail, "*选择关联会议纪要：")));
        // The 请选择 must be clickable and share a parent with that heading, since other fields can
        // show 请选择 too.
        Screen.tap(FragmentDeal2CountyTaxCustomersTest.find(detail.getWindow().getDecorView(), v -> v instanceof TextView && "请选择".equals(((TextView) v).getText().toString())
                && v.hasOnClickListeners() && Approve.shows((View) v.getParent(), "*选择关联会议纪要：")));
        ShadowActivity.IntentForResult toMinutes = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(DicthuiyiListActivity.class.getName(), toMinutes.intent.getComponent().getClassName());
        DicthuiyiListActivity minutes = Robolectric.buildActivity(DicthuiyiListActivity.class, toMinutes.intent).setup().get();
        RecyclerView rows = minutes.findViewById(R.id.bm_list_rcv);
        // Exactly one row of minutes with a bound holder is required before the row is tapped.
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        // The row opens the minutes; its check mark picks them, and the fab hands them back to the form.
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent toRecord = MeetingInviteDialogActivityTest.awaitStarted(DictHYListDetailActivity.class);
        // The record built from the row's Intent must show its drafter line.
        assertTrue(Approve.shows(Robolectric.buildActivity(DictHYListDetailActivity.class, toRecord).setup().get(), "拟稿人：赵六"));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.icon_check_button));
        Screen.tap(minutes.findViewById(R.id.fab));
        shadowOf(detail).receiveResult(toMinutes.intent, shadowOf(minutes).getResultCode(), shadowOf(minutes).getResultIntent());
        // After the result arrives, the form must show both the minutes' number and their title,
        // proving the link reached the detail.
        assertTrue(Approve.shows(detail, "JY-2026-031") && Approve.shows(detail, "2026年第31次经营决策会议纪要"));
    }

    /** lisi opens the DICT item of type XB with the extras the unified to-do list passes (FragmentDeal2.openTodo, sys_id 1142). */
    private static DictDetailActivity opportunity() throws Exception {
        // Each caller starts here, so every test in this class runs as this signed-in user.
        SignIn.as("13800000002", "Ls123456");
        Intent intent = new Intent().putExtra("pos", 0).putExtra("location", "dict.support_audit").putExtra("processInstId", "23501")
                .putExtra("processDefName", "dict_support").putExtra("currentState", "running").putExtra("pmInsId", "DICT23501")
                .putExtra("receiptCode", "DICT23501").putExtra("pmInsType", "XB").putExtra("wfId", "23802")
                .putExtra("appTitle", "DICT系统").putExtra("filterStr", "dict0");
        DictDetailActivity detail = Approval.openDetail(DictDetailActivity.class, intent);
        // Both the project name and its description must show before returning, so callers act on
        // a loaded form.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "智慧园区安防项目") && Approve.shows(detail, "园区视频监控与门禁一体化建设")));
        return detail;
    }
}
