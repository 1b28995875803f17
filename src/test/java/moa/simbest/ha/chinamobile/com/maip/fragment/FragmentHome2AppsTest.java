package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.FCarDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.FCarListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.FCarSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.G5DetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.G5ListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.G5SubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.RcjcListActivity;
import moa.simbest.ha.chinamobile.com.maip.view.SfMainActivity;

/** The apps grid's tiles of the branch-company cars (fgscl), the hidden-danger checks (dprevent) and the 5G visits (5Gty) open their apps with the user's items. */
@RunWith(RobolectricTestRunner.class)
public class FragmentHome2AppsTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    private static <A extends Activity> A tap(String appCode, Class<A> screen) {
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        ChannelItem app = new ChannelItem();
        app.applicationCode = appCode;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FragmentHome2.openApp(host, host.findViewById(R.id.vp), app);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(screen, open).setup().get();
    }

    /** Whether the app's (first) list, once loaded, shows a row with this text on the screen (scrolled to as a user does). */
    private static boolean listShows(Activity app, String text) throws InterruptedException {
        RecyclerView rows = app.findViewById(R.id.bm_list_rcv);
        SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        TextView row = FragmentDeal2Test.row(rows, text);
        return row != null && Screen.shown(row) != null;
    }

    @Test
    public void appTilesOpenTheirAppsWithTheUsersItems() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FCarListActivity cars = tap("fgscl", FCarListActivity.class);
        assertTrue(listShows(cars, "赵六的分公司用车申请"));
        assertTrue(listShows(cars, "部门经理审批_赵六"));

        SfMainActivity checks = tap("dprevent", SfMainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // The checks are on the bar's 检查 page.
        Screen.tap(checks.findViewById(R.id.sf_rbFind));
        assertTrue(SignIn.await(() -> Approve.shows(checks, "我的日常检查")));
        Screen.tapText(checks, "我的日常检查");
        assertEquals(RcjcListActivity.class.getName(), shadowOf(checks).getNextStartedActivity().getComponent().getClassName());

        SignIn.as("13800000002", "Ls123456");
        G5ListActivity visits = tap("5Gty", G5ListActivity.class);
        assertTrue(listShows(visits, "某集团客户参观5G体验中心申请"));
    }

    /** A user allowed to draft 5G visits fills in a new request from the list's create button and sends it to the department leader, whose list then has it. */
    @Test
    public void aNewVisitRequestReachesTheChosenLeader() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        G5ListActivity visits = tap("5Gty", G5ListActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(visits).clickMenuItem(R.id.ab_create);
        G5DetailActivity form = Robolectric.buildActivity(G5DetailActivity.class, MeetingInviteDialogActivityTest.awaitStarted(G5DetailActivity.class)).setup().get();
        String[][] fields = {{"visitUnit", "某医院"}, {"visitNum", "8"}, {"applyStartTime", "2030-05-20 10:00:00"}, {"applyEndTime", "2030-05-20 10:30:00"},
                {"accompanyLeader", "张三"}, {"welcomeContent", "欢迎某医院领导"}, {"importantScenes", "5G智慧医疗"}};
        for (String[] f : fields) {
            Screen.type(form.getWindow().getDecorView().findViewWithTag(f[0]), f[1]);
        }
        // The centre is free then: sending opens the submit screen.
        Approve.tapFab(form);
        G5SubmitActivity submit = Robolectric.buildActivity(G5SubmitActivity.class, MeetingInviteDialogActivityTest.awaitStarted(G5SubmitActivity.class)).setup().get();
        assertTrue(Approval.decide(submit, "送部门领导审批"));

        SignIn.as("13800000002", "Ls123456");
        assertTrue(listShows(tap("5Gty", G5ListActivity.class), "5G业务创新体验中心参观申请单"));
    }

    /** Taps the form's row of this key and takes the choice at this place in the list it offers. */
    static void pick(View form, String key, int which) throws InterruptedException {
        Screen.tap(form.findViewWithTag(key));
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, which, 0);
    }

    /** Zhang San drafts a branch-company car request from the list's create button (company, times, a free car of that company) and sends it to the department manager, whose list then has it. */
    @Test
    public void aNewBranchCarRequestReachesTheManager() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FCarListActivity cars = tap("fgscl", FCarListActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(cars).clickMenuItem(R.id.ab_create);
        FCarDetailActivity2 detail = Approval.openDetail(FCarDetailActivity2.class, MeetingInviteDialogActivityTest.awaitStarted(FCarDetailActivity2.class));
        View form = detail.getWindow().getDecorView();
        pick(form, "car_belong", 1);
        // The times as the date-time picker writes them.
        Screen.type(form.findViewWithTag("apply_time1"), "2030-06-05 09:00");
        Screen.type(form.findViewWithTag("apply_time2"), "2030-06-05 17:00");
        pick(form, "license_plate_number", 0);
        assertTrue(Approval.shows(form, "豫C·11012"));
        pick(form, "car_scope", 1);
        Screen.type(form.findViewWithTag("ride_number"), "3");
        Screen.type(form.findViewWithTag("destination"), "洛阳市区");
        Screen.type(form.findViewWithTag("application_reason"), "客户走访");
        assertTrue(Approval.decide(Approval.openSubmit(detail, FCarSubmitActivity.class), "送部门经理审批"));

        SignIn.as("13800000003", "Ww123456");
        assertTrue(listShows(tap("fgscl", FCarListActivity.class), "张三的分公司用车申请"));
    }

    /** The reason of a new branch-company car request keeps to the 100 characters its label names. */
    @Test
    public void aBranchCarRequestsReasonKeepsToAHundredCharacters() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FCarListActivity cars = tap("fgscl", FCarListActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        shadowOf(cars).clickMenuItem(R.id.ab_create);
        FCarDetailActivity2 detail = Approval.openDetail(FCarDetailActivity2.class, MeetingInviteDialogActivityTest.awaitStarted(FCarDetailActivity2.class));
        TextView reason = detail.getWindow().getDecorView().findViewWithTag("application_reason");
        Screen.type(reason, "客户走访".repeat(30));
        assertEquals(100, Screen.text(reason).length());
    }
}
