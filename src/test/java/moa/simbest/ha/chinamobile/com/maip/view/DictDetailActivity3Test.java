/*
 * Robolectric tests of DictDetailActivity3 for two DICT flows. The good-news test opens a type XL
 * to-do from the to-do list's extras, submits 同意，送发布 and checks the last opinion in the server
 * history. theMeetingMinutesToDo signs in a different user and opens an editable type A
 * meeting-minutes to-do. One test picks a department and a participant through two picker
 * activities and checks that the server's form detail saved them; another adds a file to the
 * attachment section and checks it is listed. Robolectric does not deliver results from started
 * activities by itself, so the tests feed each one back with receiveResult.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectGroupBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2CountyTaxCustomersTest;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.dict.DictSuggestResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A DICT good-news notice (喜报, type XL): the reviewer reads the notice and sends it on to be published; ICT meeting minutes (type A) take their departments and participants. */
@RunWith(RobolectricTestRunner.class)
public class DictDetailActivity3Test {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theReviewerReadsTheNewsAndSendsItOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras the unified to-do list passes for a DICT item of type XL (FragmentDeal2.openTodo, sys_id 1142).
        Intent intent = new Intent().putExtra("pos", 0).putExtra("location", "dict.news_audit").putExtra("processInstId", "25501")
                .putExtra("processDefName", "dict_support").putExtra("currentState", "running").putExtra("pmInsId", "DICT25501")
                .putExtra("receiptCode", "DICT25501").putExtra("pmInsType", "XL").putExtra("wfId", "25802")
                .putExtra("appTitle", "DICT系统").putExtra("filterStr", "dict0");
        DictDetailActivity3 detail = Approval.openDetail(DictDetailActivity3.class, intent);
        // Both the heading and the notice's title must show before submitting, so the decision
        // acts on a loaded notice.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "中标喜报") && Approve.shows(detail, "郑州分公司智慧校园项目中标喜报")));

        assertTrue(Approval.decide(Approval.openSubmit(detail, DictSubmitActivity.class), "同意，送发布"));

        Map<String, Object> kv = new HashMap<>();
        kv.put("processInstId", "25501");
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dict");
        params.put("kv", kv);
        List<DictSuggestResult> history = ApiClient.getTokenApi().getDICTMags("wfOptMsgModel$api$getWfOptMags", params).toBlocking().first().data;
        // The newest entry in the history must be by the signed-in user.
        assertEquals("李四", history.get(history.size() - 1).producerName);
    }

    /** sunqi's to-do of ICT meeting minutes at the step of choosing the departments, with the extras FragmentDeal2.openTodo gives sys_id 1184: editable. */
    private static DictDetailActivity3 theMeetingMinutesToDo() throws Exception {
        // Both meeting-minutes tests go through here, so both run as this user on the same process
        // instance 101501.
        SignIn.as("13800000005", "Sq123456");
        // Unlike the XL to-do, these extras add processDefinitionId and participantIdentity and
        // leave out receiptCode, appTitle and filterStr.
        return Approval.openDetail(DictDetailActivity3.class, new Intent().putExtra("pos", 0).putExtra("location", "dict_choose_department")
                .putExtra("processInstId", "101501").putExtra("processDefName", "dictFlow").putExtra("currentState", "2").putExtra("pmInsId", "DICTFLOW101501")
                .putExtra("pmInsType", "A").putExtra("wfId", "101802").putExtra("processDefinitionId", "dictFlow:1:101").putExtra("participantIdentity", "dept"));
    }

    @Test
    public void theMeetingMinutesTakeTheirDepartmentsAndParticipantsFromTheOrgTree() throws Exception {
        DictDetailActivity3 detail = theMeetingMinutesToDo();
        assertTrue(SignIn.await(() -> Approve.shows(detail, "JY-2026-035")));
        // 会签部门 opens the province company's departments, 参会人员 the org tree down to its people; each pick is saved at once.
        List<Class<? extends SelectGroupPeopleActivity>> pickers = List.of(DictSelectOrgGroupAct.class, ZxsjSelectGroupAct.class);
        // Each row holds the label to tap, then the texts to tap in the picker in order: company
        // then department for 会签部门, or company, department, then person for 参会人员.
        String[][] picks = {{"会签部门：", "省公司", "党委办公室"}, {"参会人员：", "省公司", "党委办公室", "李四"}};
        for (int p = 0; p < 2; p++) {
            String[] pick = picks[p];
            // Clearing earlier started activities means getNextStartedActivityForResult returns
            // the picker started in this pass, not one left over from the previous pass.
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // The value beside the label takes the tap.
            View label = FragmentDeal2CountyTaxCustomersTest.find(detail.getWindow().getDecorView(), v -> v instanceof TextView && pick[0].equals(((TextView) v).getText().toString()));
            // The value view is taken as the label's next sibling in the same parent, so the label
            // must be directly followed by its value.
            ViewGroup row = (ViewGroup) label.getParent();
            Screen.tap(row.getChildAt(row.indexOfChild(label) + 1));
            ShadowActivity.IntentForResult toPicker = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(pickers.get(p).getName(), toPicker.intent.getComponent().getClassName());
            // The picker is built from the exact Intent the detail started, so it receives
            // whatever extras the detail put in.
            SelectGroupPeopleActivity picker = Robolectric.buildActivity(pickers.get(p), toPicker.intent).setup().get();
            // Index 0 holds the label, so picker taps start at index 1.
            for (int i = 1; i < pick.length; i++) {
                NCarDetailActivity3Test.tap(picker, pick[i]);
            }
            // The picker is closed through cancelText. Its result code and result Intent are then
            // handed to the detail, as Android would on return.
            Screen.tap(((ActivitySelectGroupBinding) Approve.bindingOf(picker)).cancelText);
            shadowOf(detail).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        Map<String, Object> kv = new HashMap<>();
        kv.put("processInstId", "101501");
        Map<String, Object> params = new HashMap<>();
        params.put("appCode", "dictFlow");
        params.put("kv", kv);
        // The participant name is polled until the server's form detail reports it. The department
        // is read once, and only after that wait has passed.
        assertTrue(SignIn.await(() -> "李四".equals(ApiClient.getTokenApi().getDictHuiyiDetail("queryActBusinessStatus$getFormDetail$api", params)
                .toBlocking().first().data.joinUserName)));
        assertEquals("党委办公室", ApiClient.getTokenApi().getDictHuiyiDetail("queryActBusinessStatus$getFormDetail$api", params).toBlocking().first().data.departmentName);
    }

    @Test
    public void aFileAddedToTheMeetingMinutesIsListed() throws Exception {
        // The same to-do of ICT meeting minutes, editable: a file is added to its 附件 section.
        DictDetailActivity3 detail = theMeetingMinutesToDo();
        // The test waits until the attachment heading shows before looking it up.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "*附件：(长按可删除)")));
        // Cleared so that the chooser read below is the one the add button starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        View title = Screen.find(detail.getWindow().getDecorView(), "*附件：(长按可删除)");
        // The add button is searched for only within the heading's parent, so it is the one
        // belonging to this attachment section.
        Screen.tap(((View) title.getParent()).findViewById(R.id.addImage));
        Intent chooser = shadowOf(detail).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "huiyijiyao.pdf");
        // The file holds just the bytes %PDF and is written under the app's cache directory, which
        // is enough for it to be picked.
        Files.write(file.toPath(), new byte[]{'%', 'P', 'D', 'F'});
        // The chooser's result is delivered as RESULT_OK with a file: Uri as its data, the form a
        // document picker returns.
        shadowOf(detail).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The attachment list bm_list_attatch sits under the heading's grandparent, and the file's
        // name must appear in it.
        assertTrue(SignIn.await(() -> Approve.shows(((View) title.getParent().getParent()).findViewById(R.id.bm_list_attatch), "huiyijiyao.pdf")));
    }
}
