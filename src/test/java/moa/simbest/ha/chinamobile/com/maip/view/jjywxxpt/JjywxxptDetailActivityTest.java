package moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHome2;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.ListFragTodoActivity;
import moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk.NormalTodoListFragment;

/** The discipline-inspection platform, opened from the apps grid as its assets/moa/jjywxxpt.json describes: a to-do with the server's form and its decision sent on, and new records of each kind. */
@RunWith(RobolectricTestRunner.class)
public class JjywxxptDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Opens the app as the apps grid does (it has no screen of its own: AssetsExt.readTodoConfig starts its to-do list). */
    private static ListFragTodoActivity openList() {
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        ChannelItem app = new ChannelItem();
        app.applicationCode = "jjywxxpt";
        FragmentHome2.openApp(host, host.findViewById(R.id.vp), app);
        Intent toList = shadowOf(host).getNextStartedActivity();
        assertEquals(ListFragTodoActivity.class.getName(), toList.getComponent().getClassName());
        return Robolectric.buildActivity(ListFragTodoActivity.class, toList).setup().get();
    }

    @Test
    public void theToDoShowsTheServersFormAndApprovingSendsItToTheChosenHandler() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ListFragTodoActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && FragmentDeal2Test.row(rows, "六月日常监督情况报送") != null));
        Intent toDetail = FragmentDeal2Test.tapRow(list, rows, "六月日常监督情况报送");
        assertEquals(JjywxxptDetailActivity.class.getName(), toDetail.getComponent().getClassName());

        JjywxxptDetailActivity detail = Robolectric.buildActivity(JjywxxptDetailActivity.class, toDetail).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        FragmentDeal2Test.waitFor(detail, "六月党风廉政专题会");
        assertEquals("六月日常监督情况报送", Screen.text(binding.selectableTextTwo));
        assertEquals("请审核", Approve.opinionAt(binding.fifthListView, 0));

        // "审核通过，送纪委办公室": its candidate (lisi) confirmed, the decision goes to the server.
        assertEquals("同意", Approve.firstDecision(detail, NormalSubmitActivity.class, 2, null));
    }

    /** Taps the list's create button and picks kind in the menu of the kinds the user may create; returns the screen it starts. */
    private static Intent create(ListFragTodoActivity list, String kind) throws InterruptedException {
        shadowOf(list).clearNextStartedActivities();
        Screen.tap(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.ab_create).getActionView());
        FragmentDeal2Test.pick(kind);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void aUserWithTheCreatePermissionStartsANewRecordOfEachKind() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ListFragTodoActivity list = openList();

        Intent clue = create(list, "在办信访/线索查询");
        assertEquals(JjywxxptDetailActivity.class.getName(), clue.getComponent().getClassName());
        assertEquals("王五", clue.<BPSUserInfoBean>getParcelableExtra("user").truename);
        FragmentDeal2Test.waitFor(Robolectric.buildActivity(JjywxxptDetailActivity.class, clue).setup().get(), "在办信访/线索查询新建工单");

        Intent daily = create(list, "日常监督录入");
        FragmentDeal2Test.waitFor(Robolectric.buildActivity(JjywxxptDetailActivity.class, daily).setup().get(), "日常监督录入新建工单");
    }

    /** A new daily-supervision record from "+new": the form filled (its agency kind picked from the list), and the date pickers confirmed. */
    private static JjywxxptDetailActivity newDailyRecord() throws Exception {
        JjywxxptDetailActivity form = Robolectric.buildActivity(JjywxxptDetailActivity.class, create(openList(), "日常监督录入")).setup().get();
        View page = form.getWindow().getDecorView();
        FragmentDeal2Test.waitFor(form, "日常监督录入新建工单");
        // Its first field, 日常监督类型, is whole in the window as the form opens (before any scrolling).
        View type = page.findViewWithTag("dailySuperviseType");
        Rect seen = new Rect();
        assertTrue("日常监督类型 is not in the window", type.isShown() && type.getGlobalVisibleRect(seen) && seen.height() == type.getHeight() && seen.height() > 0);
        Screen.tap(page.findViewWithTag("superviseType"));
        FragmentDeal2Test.pick("派驻纪检组");
        for (String date : new String[]{"superviseStartDate", "superviseEndDate", "superviseStatsDate"}) {
            Screen.tap(page.findViewWithTag(date));
            Screen.tap(((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        }
        for (String text : new String[]{"superviseCompanyName", "coverSuperviseCompanyName", "remake1", "remake2", "remake3"}) {
            Screen.type(page.findViewWithTag(text), "省公司市场部");
        }
        return form;
    }

    /** The form the stand-in holds for the newest record of one of the user's lists (read through the app's own API). */
    private static Map<String, Object> formOf(String list, String numberKey) {
        HashMap<String, Object> ask = new HashMap<>(Map.of("appCode", "jjywxxpt", "kv", Map.of()));
        Map<?, ?> row = ((List<Map<?, ?>>) ApiClient.getTokenApi().getMap(list, ask).toBlocking().first().data.get("content")).get(0);
        ask.put("kv", Map.of("pmInsId", row.get(numberKey)));
        return ApiClient.getTokenApi().getMap("UsDailySupervise$api$getFormDetail", ask).toBlocking().first().data;
    }

    @Test
    public void aNewRecordIsSentToTheCheck() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // "送审核" to sunqi, from the start step.
        assertEquals("请审核", Approve.firstDecision(newDailyRecord(), NormalSubmitActivity.class, 1, null));
        assertEquals("派驻纪检组", formOf("queryActBusinessStatus$api$queryMyJoin", "receiptCode").get("superviseType"));
    }

    /** A draft saved from "+new" is listed under 草稿 (the tab the screen's save switches to), opens with its values and is sent on as that record. */
    @Test
    public void aDraftSavedFromNewIsListedOpensWithItsValuesAndIsSentOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        JjywxxptDetailActivity form = newDailyRecord();
        shadowOf(form).clickMenuItem(R.id.ab_save);
        assertTrue(SignIn.await(form::isFinishing));

        ListFragTodoActivity list = openList();
        FragmentDeal2Test.tab(list, "草稿");
        RecyclerView drafts = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NormalTodoListFragment && ((NormalTodoListFragment) f).getPos() == 2)
                .findFirst().get().getView().findViewById(R.id.bm_list_rcv);
        Intent toDraft = FragmentDeal2Test.tapRow(list, drafts, "纪检业务信息平台");
        JjywxxptDetailActivity draft = Robolectric.buildActivity(JjywxxptDetailActivity.class, toDraft).setup().get();
        FragmentDeal2Test.waitFor(draft, "派驻纪检组");
        assertEquals("省公司市场部", Screen.text(draft.getWindow().getDecorView().findViewWithTag("remake1")));

        assertEquals("请审核", Approve.firstDecision(draft, NormalSubmitActivity.class, 1, null));
        Map<String, Object> sent = formOf("queryActBusinessStatus$api$queryMyJoin", "receiptCode");
        assertEquals(((Map<?, ?>) toDraft.getSerializableExtra("item")).get("PM_INS_ID"), sent.get("pmInsId"));
        assertEquals("省公司市场部", sent.get("remake1"));
    }

    @Test
    public void aUserWithoutItIsTold() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        ListFragTodoActivity list = openList();
        Screen.tap(((Toolbar) list.findViewById(R.id.toolbar)).getMenu().findItem(R.id.ab_create).getActionView());
        FragmentDeal2Test.waitFor(list, "对不起，您没有新建权限");
    }

    /** The timely-entry day count keeps its sign over a new year: from 2024-01-01 back to 2023-12-31 is -1 day, as within a year. */
    @Test
    public void aDayBackOverTheNewYearIsMinusOne() {
        assertEquals(-1, DateUtils2.daysBetween(DateUtils2.parseDateWithPattern("2024-01-01", "yyyy-MM-dd"),
                DateUtils2.parseDateWithPattern("2023-12-31", "yyyy-MM-dd")));
    }
}
