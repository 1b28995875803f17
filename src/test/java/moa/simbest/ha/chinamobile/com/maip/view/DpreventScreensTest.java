package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing_impl.ui.BoxingActivity;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySfBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.DpreventListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.dprevent.MyZzzgDetailResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The hidden-danger system's (dprevent) other screens, as its home's lists open them. */
@RunWith(RobolectricTestRunner.class)
public class DpreventScreensTest {

    /**
     * Runs after every test; deleting every stored LoginPerson keeps one test's sign-in from
     * carrying into the next, whatever order JUnit picks.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Scans every broadcast the application has sent during the test, not only the latest, so it
     * turns true as soon as any step has sent the close action.
     */
    private static boolean todoClosed() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()));
    }

    @Test
    public void aNoticeIsReadAndMovesToTheReadList() throws Exception {
        // Each test signs in first, before any screen is built, with the user whose lists the test
        // needs.
        SignIn.as("13800000001", "Zs123456");
        // The home's 待阅 and 已阅 tabs (DpreventListFragment 2 and 3).
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待阅", "已阅"}, p -> DpreventListFragment.newInstance(p + 2), MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        // Tapping 阅知 before the record's title has arrived would act on an empty detail, so the
        // title is awaited first.
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "三楼机房消防隐患整改")));
        Screen.tapText(detail, "阅知");
        assertTrue(SignIn.await(DpreventScreensTest::todoClosed));
        // The constant 3 is needed because the one-tab array puts 已阅 at position 0, where p + 2
        // would give 2, the 待阅 fragment; reaching a MyZzzgDetailActivity from this list is itself
        // the check.
        Approve.openFromList(new String[]{"已阅"}, p -> DpreventListFragment.newInstance(3), MyZzzgDetailActivity.class);
    }

    @Test
    public void theLeaderReadsTheNoticeOfHisTeamsCheck() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        MyZxjcTeamDetailActivity detail = Approve.openFromList(new String[]{"待阅", "已阅"}, p -> DpreventListFragment.newInstance(p + 2), MyZxjcTeamDetailActivity.class);
        // 阅知 is found by its text, so the test waits until that text is on screen before tapping
        // it.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "阅知")));
        Screen.tapText(detail, "阅知");
        assertTrue(SignIn.await(DpreventScreensTest::todoClosed));
    }

    @Test
    public void theSafetyOfficerGradesAnItemFromTheDictionary() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The method reference passes the position unchanged: 待办 at 0 gives fragment 0 and 已办 at 1
        // gives fragment 1.
        MyZzzgDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "三楼机房消防隐患整改")));
        Screen.tapText(detail, "消防器材");
        // The for-result intent is kept so that the same request can be answered later with the
        // editor's result.
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        MyZzzgEditActivity edit = Robolectric.buildActivity(MyZzzgEditActivity.class, toEdit.intent).setup().get();

        // 隐患等级 offers the levels of the dictionary (dangerLevel); 重大隐患 is picked and saved back.
        assertTrue(SignIn.await(() -> {
            // The level field is tapped again on each poll, so a dialog opened before the
            // dictionary arrived is replaced by a newer one.
            Screen.tapText(edit, "一般隐患");
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // A count of exactly 2 shows the dictionary's levels are loaded.
            return list != null && list.getAdapter().getCount() == 2;
        }));
        // Index 1 is the second level, which the assertions below expect to be 重大隐患 with code "2".
        Approve.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        shadowOf(edit).clickMenuItem(R.id.ab_save);
        // The edited item comes back as the "data" parcelable of the result intent; its first mend
        // item holds the picked level's text and code.
        MyZzzgDetailResult.DailyOrderItemsDTO item = shadowOf(edit).getResultIntent().getParcelableExtra("data");
        assertEquals("重大隐患", item.mendItemList.get(0).dangerLevelDesc);
        assertEquals("2", item.mendItemList.get(0).dangerLevel);
        // No assertion follows, so this step passes as long as the detail handles the returned
        // item without throwing.
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void anInterruptedCameraRequestLeavesTheRectificationOpen() throws Exception {
        // The rectifier sunqi opens his item from his rectifications.
        SignIn.as("13800000005", "Sq123456");
        // pos 6 with this title selects the rectification list of the signed-in user, which must
        // hold exactly one row.
        MyZzzgDetailActivity detail = openFrom(RcjcListActivity.class, "我的整治整改", 6, MyZzzgDetailActivity.class);
        assertTrue(SignIn.await(() -> Approve.shows(Approve.<ActivitySfBaseDetailBinding>bindingOf(detail).titleValue, "一楼食堂燃气管线隐患整改")));
        Screen.tapText(detail, "燃气管线");
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        MyZzzgEditActivity edit = Robolectric.buildActivity(MyZzzgEditActivity.class, toEdit.intent).setup().get();

        // 整改图示 without the camera permission asks for it; the request is interrupted, and Android answers with no results.
        View picture = ((View) Screen.find(edit.getWindow().getDecorView(), "整改图示：").getParent()).findViewById(R.id.more_valueTv);
        Screen.tap(picture);
        // The shadow records the last permission request, which supplies the request code to
        // answer it with.
        ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // An empty grant array is what Android delivers when a request is cut off, so the editor
        // must cope with no entries in grantResults.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[0]);

        // The screen stays: once the camera is allowed, the next tap opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Once CAMERA is granted, a second tap on the same view must go straight to the picker.
        Screen.tap(picture);
        assertEquals(BoxingActivity.class.getName(), shadowOf(edit).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Builds listClass with the title and pos extras and waits for its RecyclerView to hold
     * exactly one bound row. It taps that row, checks the for-result intent targets detailClass,
     * and returns that detail after setup. Zero rows or several rows keep the condition false, and
     * the assertion fails.
     */
    private static <A extends Activity> A openFrom(Class<? extends Activity> listClass, String title, int pos, Class<A> detailClass) throws InterruptedException {
        // As the dprevent home's second and third tabs (SfFragmentSecond, SfFragmentThird) open their lists.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), listClass).putExtra("title", title).putExtra("pos", pos);
        Activity list = Robolectric.buildActivity(listClass, open).setup().get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        // The adapter is checked for null first, since it may be set only after loading; a
        // non-null holder at position 0 means the row is laid out and can be tapped.
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // List rows start their detail for result, so the intent is read from the for-result
        // queue.
        Intent next = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(detailClass.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(detailClass, next).setup().get();
    }

    @Test
    public void theCheckerFillsInHisDailyCheckAndSubmitsIt() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        DpreventDetailActivity detail = openFrom(RcjcListActivity.class, "我的日常检查", 0, DpreventDetailActivity.class);
        // The （未检查） suffix marks an item with no result yet; the same full text is used below to
        // find its row.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "1.安全出口（未检查）")));
        java.util.ArrayList<View> item = new java.util.ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(item, "1.安全出口（未检查）", View.FIND_VIEWS_WITH_TEXT);
        // add_btn is looked up in the parent of the matched label, so the button pressed belongs
        // to that item's row and not to another item.
        Screen.tap(((View) item.get(0).getParent()).findViewById(R.id.add_btn));
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        DailyCheckEditActivity edit = Robolectric.buildActivity(DailyCheckEditActivity.class, toEdit.intent).setup().get();
        Screen.tapText(edit, "排查结果：");
        // Index 1 picks 正常, the result the detail's label shows once the editor's result is
        // returned; index 0 is 异常.
        Approve.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 1);
        shadowOf(edit).clickMenuItem(R.id.ab_save);
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // No wait is needed, since receiveResult delivers the result on the spot and the label can
        // be checked straight after.
        assertTrue(Approve.shows(detail, "1.安全出口（正常）"));

        // thirdAction submits the whole check; the close broadcast confirms it went through.
        Screen.tap(((ActivitySfBaseDetailBinding) Approve.bindingOf(detail)).thirdAction);
        assertTrue(SignIn.await(DpreventScreensTest::todoClosed));
    }

    @Test
    public void theRectifierOpensHisOrderFromHisRectifications() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        MyZzzgDetailActivity detail = openFrom(RcjcListActivity.class, "我的整治整改", 6, MyZzzgDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "一楼食堂燃气管线隐患整改")));
        // The item row's name is checked as well as the title, so both the header and the item
        // list must be filled.
        assertTrue(Approve.shows(detail, "燃气管线"));
    }

    @Test
    public void theRiskRegistersShowADeviceAndItsGrading() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FxdjwxbsDetailActivity device = openFrom(FxdjwxbsListActivity.class, "设施设备清单", 0, FxdjwxbsDetailActivity.class);
        assertTrue(SignIn.await(() -> Approve.shows(device, "双路市电输入")));
        // The same list class serves both registers; pos 0 gives the device list and pos 4 gives
        // the risk grading list.
        FxbsjpjDetailActivity grade = openFrom(FxdjwxbsListActivity.class, "设施设备风险辨识及评价", 4, FxbsjpjDetailActivity.class);
        assertTrue(SignIn.await(() -> Approve.shows(grade, "蓄电池外观完好，无鼓包漏液")));
    }

    @Test
    public void theCheckStarterOpensHisSpecialCheck() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // pos 3 of RcjcListActivity lists the special and comprehensive checks that the signed-in
        // user started.
        MyZxjcDetailActivity detail = openFrom(RcjcListActivity.class, "我的专项/综合检查", 3, MyZxjcDetailActivity.class);
        ActivitySfBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.titleValue, "6月消防安全专项检查")));
    }

    @Test
    public void aHazardOfTheDailyChecksOpensItsCheck() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // pos 2 lists every hazard found in daily checks; its row opens the daily check, where the
        // item shows （异常）.
        DpreventDetailActivity detail = openFrom(RcjcListActivity.class, "日常检查全量隐患", 2, DpreventDetailActivity.class);
        assertTrue(SignIn.await(() -> Approve.shows(detail, "1.配电柜（异常）")));
    }

    /** Picks the result (0 异常) in an item's editor and fills its first hazard as typed. */
    private static void abnormalWithHazard(Activity edit) {
        Screen.tapText(edit, "排查结果：");
        // The hazard fields are looked up only after this choice, and label.get(0) throws
        // IndexOutOfBoundsException if a label is not on screen.
        Approve.tapItem(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), 0);
        // Each pair is a label's text followed by the value typed into that field.
        for (String[] field : new String[][]{{"排查结果描述：", "消防通道堆放杂物"}, {"建议整改措施：", "清理杂物"}, {"整改时限：", "2024-06-30"}}) {
            // A fresh list is made per field, because findViewsWithText appends to the list it is
            // given.
            ArrayList<View> label = new ArrayList<>();
            edit.getWindow().getDecorView().findViewsWithText(label, field[0], View.FIND_VIEWS_WITH_TEXT);
            // The field's value is a text box (more_value) or, for a date, the picked text (more_valueTv).
            TextView value = ((View) label.get(0).getParent()).findViewById(R.id.more_value);
            // For the date field the text box is not shown, so the value goes into more_valueTv
            // next to the same label.
            Screen.type(value.isShown() ? value : ((View) label.get(0).getParent()).findViewById(R.id.more_valueTv), field[1]);
        }
    }

    @Test
    public void theLeaderReportsAnAbnormalItemAndItsHazardIsListed() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        MyZxjcTeamDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, DpreventListFragment::newInstance, MyZxjcTeamDetailActivity.class);
        // The (1/1) counter shows the team detail has loaded its single hazard item before that
        // item is tapped.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "排查隐患清单(1/1)")));
        Screen.tapText(detail, "消防通道");
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        MyZxjcTeamEditActivity edit = Robolectric.buildActivity(MyZxjcTeamEditActivity.class, toEdit.intent).setup().get();
        abnormalWithHazard(edit);
        shadowOf(edit).clickMenuItem(R.id.ab_save);
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // 上报安全员 sends the team's result onward; the close broadcast that follows confirms it.
        Screen.tapText(detail, "上报安全员");
        assertTrue(SignIn.await(DpreventScreensTest::todoClosed));

        // The hazard is one of all the special checks' hazards (专项/综合检查全量隐患) and opens its check.
        MyZxjcDetailActivity check = openFrom(RcjcListActivity.class, "专项/综合检查全量隐患", 5, MyZxjcDetailActivity.class);
        // The special check reached from the all-hazards list (pos 5) must show the item whose
        // hazard was just reported.
        assertTrue(SignIn.await(() -> Approve.shows(check, "消防通道是否畅通")));
    }

    @Test
    public void anAbnormalDailyItemTakesAHazardWithItsPicture() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        DpreventDetailActivity detail = openFrom(RcjcListActivity.class, "我的日常检查", 0, DpreventDetailActivity.class);
        assertTrue(SignIn.await(() -> Approve.shows(detail, "1.安全出口（未检查）")));
        ArrayList<View> item = new ArrayList<>();
        detail.getWindow().getDecorView().findViewsWithText(item, "1.安全出口（未检查）", View.FIND_VIEWS_WITH_TEXT);
        Screen.tap(((View) item.get(0).getParent()).findViewById(R.id.add_btn));
        ShadowActivity.IntentForResult toEdit = shadowOf(detail).getNextStartedActivityForResult();
        DailyCheckEditActivity edit = Robolectric.buildActivity(DailyCheckEditActivity.class, toEdit.intent).setup().get();
        abnormalWithHazard(edit);

        // 隐患图示: the picker, its picture uploaded and named on the hazard.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // CAMERA is granted first, so tapping the label starts the picker with no permission
        // request in between.
        Screen.tapText(edit, "隐患图示：");
        ShadowActivity.IntentForResult toPick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(BoxingActivity.class.getName(), toPick.intent.getComponent().getClassName());
        // Writes a three-byte file into the editor's cache directory; its path is returned as if
        // the picker had chosen it.
        File picture = new File(edit.getCacheDir(), "h49hazard.jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> picked = new ArrayList<>(java.util.List.of(picture.getPath()));
        // RESULT_OK with a path list under Boxing.EXTRA_RESULT is the shape of result the editor
        // reads from the picker.
        shadowOf(edit).receiveResult(toPick.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(Boxing.EXTRA_RESULT, picked));
        // The file name shown on the editor is awaited before saving, so the saved hazard carries
        // the picture.
        assertTrue(SignIn.await(() -> Approve.shows(edit, "h49hazard.jpg")));
        shadowOf(edit).clickMenuItem(R.id.ab_save);
        shadowOf(detail).receiveResult(toEdit.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // The item turns to （异常） because the saved result is the one picked in abnormalWithHazard.
        assertTrue(Approve.shows(detail, "1.安全出口（异常）"));
    }
}
