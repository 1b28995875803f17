package moa.simbest.ha.chinamobile.com.maip.view.yjtxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.ext.AssetsExtKt;
import moa.simbest.ha.chinamobile.com.maip.ext.JTab;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt.NormalSubmitActivity;

/** An emergency communication vehicle dispatch request (yjtxc) from its to-do list: the applicant's rows and the request are shown, and approving sends it on. */
@RunWith(RobolectricTestRunner.class)
public class YjtxcDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theDepartmentLeaderSeesTheRequestAndSendsItOn() throws Exception {
        SignIn.as("13800000006", "Zb123456");
        // The screen is reached by nothing in the tree (README): its to-do tab as a ListFragTodoActivity app's
        // assets/moa/<appCode>.json tab makes it (AssetsExt.setFragment), with this screen as the detail.
        JTab todo = new Gson().fromJson("{\"text\":\"待办\",\"url\":\"queryActBusinessStatus$api$myTaskToDo\",\"titleKey\":[\"receiptTitle\"],"
                + "\"subTitleKey\":[\"createUserName\",\"activityInstName\"],\"dateKey\":\"createTime\"}", JTab.class);
        YjtxcDetailActivity detail = Approve.openFromList(new String[]{"待办"},
                i -> AssetsExtKt.setFragment(todo, "待办", i, "yjtxc", YjtxcDetailActivity.class), YjtxcDetailActivity.class);
        FragmentDeal2Test.waitFor(detail, "全省财务年报会议应急通信保障");
        // The applicant's rows (工单编号, 申请人联系方式) go to the base-info part, the request's to the form.
        assertTrue(Approve.shows(detail, "YJTXC2023070501"));
        assertTrue(Approve.shows(detail, "13800000004"));
        assertTrue(Approve.shows(detail, "全省财务年报会议"));

        assertEquals("同意", Approve.firstDecision(detail, NormalSubmitActivity.class, 1, null));
        List<MMSuggResult> opinions = Approval.opinions("yjtxc", "79911");
        assertEquals("同意，送调度主管审核", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("周八", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }

    @Test
    public void aTabWithoutSubtitleKeysListsItsRequestsAndOpensThem() throws Exception {
        SignIn.as("13800000006", "Zb123456");
        // A tab whose config names no subtitle keys: its rows show with an empty subtitle.
        JTab todo = new Gson().fromJson("{\"text\":\"待办\",\"url\":\"queryActBusinessStatus$api$myTaskToDo\",\"titleKey\":[\"receiptTitle\"],"
                + "\"subTitleKey\":[],\"dateKey\":\"createTime\"}", JTab.class);
        YjtxcDetailActivity detail = Approve.openFromList(new String[]{"待办"},
                i -> AssetsExtKt.setFragment(todo, "待办", i, "yjtxc", YjtxcDetailActivity.class), YjtxcDetailActivity.class);
        FragmentDeal2Test.waitFor(detail, "全省财务年报会议应急通信保障");
    }

    @Test
    public void theDispatcherPicksANewStartTimeForTheirVehicleAndSendsItOn() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        JTab todo = new Gson().fromJson("{\"text\":\"待办\",\"url\":\"queryActBusinessStatus$api$myTaskToDo\",\"titleKey\":[\"receiptTitle\"],"
                + "\"subTitleKey\":[\"createUserName\",\"activityInstName\"],\"dateKey\":\"createTime\"}", JTab.class);
        YjtxcDetailActivity detail = Approve.openFromList(new String[]{"待办"},
                i -> AssetsExtKt.setFragment(todo, "待办", i, "yjtxc", YjtxcDetailActivity.class), YjtxcDetailActivity.class);
        FragmentDeal2Test.waitFor(detail, "全省营销工作会议应急通信保障");

        // At the vehicle dispatch step the table's first columns are the start and end times: a tap on the
        // start time of sunqi's (孙七's) one row opens the date picker, where 2023-08-02 is chosen.
        View table = Screen.shown(detail.findViewById(R.id.smart));
        float x = 10, y = table.getHeight() - 5;
        long t = SystemClock.uptimeMillis();
        table.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        table.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2023, Calendar.AUGUST, 2);
        Screen.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));

        assertEquals("已调度", Approve.firstDecision(detail, NormalSubmitActivity.class, 1, null));
        // The form sent on with the decision carries the row's new start time.
        Map<String, Object> ask = Map.of("appCode", "yjtxc", "kv", Map.of("processInstId", "79921"));
        Map<?, ?> form = ApiClient.getTokenApi().getMap("applicationForm$getFormDetail$api", ask).toBlocking().first().data;
        assertEquals("2023-08-02", ((List<Map<?, ?>>) form.get("equipmentList")).get(0).get("startTime"));
    }
}
