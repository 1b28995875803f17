/*
 * Exercises the audit app's main screen and the screens reached from it, each test signing in as
 * the same user. Most tests follow one pattern: build an activity with Robolectric, wait through
 * SignIn.await until its bm_list_rcv list has the expected count and a bound row, tap a row or
 * button, take the started intent from the shadow activity and build the next screen from it. Two
 * helpers are shared. fromProject opens project h11-p1 with the user fetched from the server and
 * returns what one of its tagged rows starts. list finds a page's list fragment's RecyclerView,
 * and ZxsjHomeRowTest and ZxsjMyworkDetailActivityTest call it too.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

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

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjHomeFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjMainTodoListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjMyDocxFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjMyDocxListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjProjectFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjProjectListFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjTodoFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjTodoListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.ui.LoadingDialog;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The audit system the apps grid opens (app "zxsj"): my projects are listed, a project opens with its audit steps (and its row with its particulars), its working papers' list shows none (its project id is read under the key ""), its confirmation sheets list a sheet whose saved version opens, its rectification notices and the problems' rectification open the notice (the notices' list closes once one is sent), the 首页 page lists the projects of a year, the 我的底稿 page lists the audit documents, and a paper under review is listed on the 待办 page and sent on from the unified to-do list (sys_id 1112). */
@RunWith(RobolectricTestRunner.class)
public class ZxsjMainActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void myProjectOpensWithItsSteps() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ZxsjMainActivity main = Robolectric.buildActivity(ZxsjMainActivity.class).setup().get();
        // Until the 我的 tab is selected, list finds no ZxsjProjectFragment with a shown list and
        // returns null, which fails the first part of the wait's condition.
        Screen.tap(main.findViewById(R.id.zxsj_rbmine));
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(SignIn.await(() -> (rows[0] = list(main, ZxsjProjectFragment.class, ZxsjProjectListFragment.class)) != null && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == 1 && rows[0].findViewHolderForAdapterPosition(0) != null));
        View row = rows[0].findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Approve.shows(row, "2026年采购管理专项审计"));
        Screen.tap(row.findViewById(R.id.item_pm_button));
        // The step button starts the project for a result, so the start is read as an
        // IntentForResult; the holder array lets the waiting lambda keep it.
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals(ZxsjMyProjectActivity.class.getName(), next[0].intent.getComponent().getClassName());

        ZxsjMyProjectActivity project = Robolectric.buildActivity(ZxsjMyProjectActivity.class, next[0].intent).setup().get();
        // The steps appear only after the project's data arrives, so the first step title is
        // awaited and the second is then checked directly.
        assertTrue(SignIn.await(() -> Approve.shows(project, "审计底稿")));
        assertTrue(Approve.shows(project, "项目关闭"));

        // The row itself opens the project's particulars.
        Screen.tap(row);
        Intent toDetail = MeetingInviteDialogActivityTest.awaitStarted(MyProjectDetailActivity.class);
        assertTrue(Approve.shows(Robolectric.buildActivity(MyProjectDetailActivity.class, toDetail).setup().get(), "采购合同签订与履约"));
    }

    @Test
    public void aProjectsWorkingPapersListShowsNoPapers() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the project list opens a project (ZxsjProjectListFragment.itemCanClick), with the user the server gave.
        Intent toProject = new Intent(RuntimeEnvironment.getApplication(), ZxsjMyProjectActivity.class).putExtra("id", "h11-p1")
                .putExtra("projectName", "2026年采购管理专项审计").putExtra("projectType", "专项审计").putExtra("user", new BPSUserInfoBean());
        ZxsjMyProjectActivity project = Robolectric.buildActivity(ZxsjMyProjectActivity.class, toProject).setup().get();
        // Step rows carry their title as a view tag, which is how the tap below finds them; the
        // wait covers the load, without which findViewWithTag returns null.
        assertTrue(SignIn.await(() -> project.getWindow().getDecorView().findViewWithTag("审计底稿") != null));
        Screen.tap(project.getWindow().getDecorView().findViewWithTag("审计底稿"));
        Intent toPapers = shadowOf(project).getNextStartedActivity();
        assertEquals(ZxsjSJDGListActivity.class.getName(), toPapers.getComponent().getClassName());

        // The list reads its project id under the key "" (the project puts it under "id"): it asks for no project's papers and gets none.
        ZxsjSJDGListActivity papers = Robolectric.buildActivity(ZxsjSJDGListActivity.class, toPapers).setup().get();
        // Completion is seen through the LoadingDialog: among all dialogs shown, one whose base
        // context is this list screen and which is no longer showing means the request has
        // returned. Only after that are the empty-state checks below meaningful.
        assertTrue(SignIn.await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog
                && ((ContextWrapper) d.getContext()).getBaseContext() == papers && !d.isShowing())));
        // With no rows the list gives way to its 暂无数据 line (TDBaseFragment.showNoDataPic).
        assertEquals("暂无数据", Screen.text(papers.findViewById(R.id.tv_nodata)));
        // The adapter exists but holds zero items, which tells an empty result apart from a list
        // that was never set up.
        assertEquals(0, ((RecyclerView) papers.findViewById(R.id.bm_list_rcv)).getAdapter().getItemCount());
    }

    @Test
    public void aConfirmationSheetsSavedVersionIsShown() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Intent toSheets = fromProject("审计确认单");
        assertEquals(ZxsjSJQRListActivity2.class.getName(), toSheets.getComponent().getClassName());

        ZxsjSJQRListActivity2 sheets = Robolectric.buildActivity(ZxsjSJQRListActivity2.class, toSheets).setup().get();
        RecyclerView rows = sheets.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        // button1 of the sheet row carries the 历史记录 label; checking the label pins which of the
        // row's buttons gets tapped.
        TextView history = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button1);
        assertEquals("历史记录", Screen.text(history));
        Screen.tap(history);
        Intent toHistory = shadowOf(sheets).getNextStartedActivity();
        assertEquals(ZxsjSJQRHistoryListActivity.class.getName(), toHistory.getComponent().getClassName());

        ZxsjSJQRHistoryListActivity versions = Robolectric.buildActivity(ZxsjSJQRHistoryListActivity.class, toHistory).setup().get();
        RecyclerView saved = versions.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> saved.getAdapter() != null && saved.getAdapter().getItemCount() == 1 && saved.findViewHolderForAdapterPosition(0) != null));
        // The version row's start is not class-checked; the intent queued by the tap is built
        // directly as ZxsjSJQRHistoryDetailActivity.
        Screen.tap(saved.findViewHolderForAdapterPosition(0).itemView);
        Intent toVersion = shadowOf(versions).getNextStartedActivity();
        ZxsjSJQRHistoryDetailActivity version = Robolectric.buildActivity(ZxsjSJQRHistoryDetailActivity.class, toVersion).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(version, "情况属实，正在整改")));
    }

    @Test
    public void aRectificationNoticeOfTheProjectOpens() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Intent toNotices = fromProject("审计整改问责单");
        assertEquals(ZxsjSjzgwzListActivity.class.getName(), toNotices.getComponent().getClassName());
        opensTheNotice(Robolectric.buildActivity(ZxsjSjzgwzListActivity.class, toNotices).setup().get(), "被审计部门：采购部");
    }

    @Test
    public void theRectificationNoticesCloseOnceANoticeIsSent() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // No wait for the list's load: the broadcast alone has to close the screen, whatever the
        // list holds.
        ZxsjSjzgwzListActivity notices = Robolectric.buildActivity(ZxsjSjzgwzListActivity.class, fromProject("审计整改问责单")).setup().get();
        // The submit screen's broadcast once the server took the decision (its filterStr "zxsj0", no title).
        notices.sendBroadcast(new Intent(notices.getPackageName() + ".zxsj0"));
        // Broadcast delivery in Robolectric runs on the main looper, so it is idled before the
        // check; without this, isFinishing would still be false.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notices.isFinishing());
    }

    @Test
    public void theRectificationOfAProblemOpensItsNotice() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Intent toProblems = fromProject("整改及问责情况");
        assertEquals(ZxsjSjzgJwzListActivity.class.getName(), toProblems.getComponent().getClassName());
        opensTheNotice(Robolectric.buildActivity(ZxsjSjzgJwzListActivity.class, toProblems).setup().get(), "部分合同先履约后签订");
    }

    /** The list's one row shows the text and opens the project's rectification and accountability notice. */
    private static void opensTheNotice(android.app.Activity list, String text) throws Exception {
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        assertTrue(Approve.shows(rows.findViewHolderForAdapterPosition(0).itemView, text));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // The row's start is read as a plain started intent, unlike the project's step buttons,
        // which start for a result.
        Intent toNotice = shadowOf(list).getNextStartedActivity();
        assertEquals(ZxsjSjzgwzDetailActivity.class.getName(), toNotice.getComponent().getClassName());
        ZxsjSjzgwzDetailActivity notice = Robolectric.buildActivity(ZxsjSjzgwzDetailActivity.class, toNotice).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(notice, "对采购部2026年采购合同签订与履约进行专项审计")));
    }

    /** Opens the project h11-p1 as the project list does (ZxsjProjectListFragment.itemCanClick, with the user the server gives) and taps its row: the screen the row starts. */
    private static Intent fromProject(String row) throws Exception {
        // The request body is two maps. The outer one names the app and nests kv, which carries
        // the encrypted current user id and the app code again under the lower-case key appcode.
        HashMap<String, Object> kv = new HashMap<>();
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        kv.put("appcode", "zxsj");
        HashMap<String, Object> map = new HashMap<>();
        map.put("appCode", "zxsj");
        map.put("kv", kv);
        Intent toProject = new Intent(RuntimeEnvironment.getApplication(), ZxsjMyProjectActivity.class).putExtra("id", "h11-p1").putExtra("projectName", "2026年采购管理专项审计")
                .putExtra("user", ApiClient.getTokenApi().getUserInfo("getCurrentUser$sso", map).toBlocking().first().data);
        ZxsjMyProjectActivity project = Robolectric.buildActivity(ZxsjMyProjectActivity.class, toProject).setup().get();
        assertTrue(SignIn.await(() -> project.getWindow().getDecorView().findViewWithTag(row) != null));
        Screen.tap(project.getWindow().getDecorView().findViewWithTag(row));
        // The queued intent is returned without checking its class; each caller asserts the screen
        // it expects.
        return shadowOf(project).getNextStartedActivity();
    }

    @Test
    public void aWorkingPaperFromTheToDoListGoesOnToTheManager() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // FragmentDeal2Test.Host hosts the unified to-do list, so the paper is reached through it
        // rather than through the audit main screen.
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.bm_list_rcv);
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null));
        // Scans forward for the first row showing the project title. This requires that row to be
        // bound already, since only row 0 was awaited; past the bound rows
        // findViewHolderForAdapterPosition returns null and reading itemView throws.
        int row = 0;
        while (!Approve.shows(list.findViewHolderForAdapterPosition(row).itemView, "2026年采购管理专项审计")) {
            row++;
        }
        Screen.tap(list.findViewHolderForAdapterPosition(row).itemView);
        // (The user the paper opens with comes from the server first.)
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivityForResult()) != null));
        assertEquals(ZxsjSJDGDetailActivity.class.getName(), next[0].intent.getComponent().getClassName());
        ZxsjSJDGDetailActivity paper = Robolectric.buildActivity(ZxsjSJDGDetailActivity.class, next[0].intent).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(paper, "采购付款审批")));

        // "送主审复核" to its candidate (zhaoliu), with the opinion the leader types.
        Approve.firstDecision(paper, ZxsjSubmitActivity.class, 2, "同意，送主审复核");
        List<MMSuggResult> opinions = Approval.opinions("zxsj", "21101");
        assertEquals("同意，送主审复核", opinions.get(opinions.size() - 1).CONTENT);
    }

    @Test
    public void theHomePageListsTheProjectsOfTheYearSearchedFor() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ZxsjMainActivity main = Robolectric.buildActivity(ZxsjMainActivity.class).setup().get();
        // The first load (of the current year) has its stage counts; then the search for 2025.
        assertTrue(SignIn.await(() -> Approve.shows(main, "审前调研阶段0个")));
        // clickMenuItem fires the toolbar's search item. The dialog it opens is the framework
        // AlertDialog, unlike the androidx one used for the delete confirmation further down.
        shadowOf(main).clickMenuItem(R.id.ab_search);
        android.app.AlertDialog search = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The year field is reached by position: the custom view's first child, then that group's
        // third child. Any reordering of the dialog's layout breaks this lookup.
        Screen.type((EditText) ((ViewGroup) ((ViewGroup) search.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(2), "2025");
        Screen.tap(search.getButton(DialogInterface.BUTTON_POSITIVE));
        RecyclerView[] rows = new RecyclerView[1];
        // The new stage count and the refreshed list are checked in one condition, so the wait
        // passes only once the 2025 results have replaced the first load's.
        assertTrue(SignIn.await(() -> Approve.shows(main, "审计报告阶段1个") && (rows[0] = list(main, ZxsjHomeFragment.class, ZxsjMainTodoListFragment.class)) != null
                && rows[0].getAdapter().getItemCount() == 1
                && rows[0].findViewHolderForAdapterPosition(0) != null));
        assertTrue(Approve.shows(rows[0].findViewHolderForAdapterPosition(0).itemView, "2025年市场部经济责任审计"));
        Screen.tap(rows[0].findViewHolderForAdapterPosition(0).itemView);
        Intent toProject = shadowOf(main).getNextStartedActivity();
        assertEquals(ZxsjMyProjectActivity.class.getName(), toProject.getComponent().getClassName());
        // The row hands the project its id under the key id: h11-p2 for this 2025 project, where
        // the current-year row gives h11-p1.
        assertEquals("h11-p2", toProject.getStringExtra("id"));
    }

    @Test
    public void theToDoPageListsTheUsersPapersAndOpensOne() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ZxsjMainActivity main = Robolectric.buildActivity(ZxsjMainActivity.class).setup().get();
        // zxsj_rbChat selects the 待办 page, whose list is then looked for under ZxsjTodoFragment.
        Screen.tap(main.findViewById(R.id.zxsj_rbChat));
        RecyclerView[] rows = new RecyclerView[1];
        // The count label 全部1个 sits two levels above the list, so the list's grandparent is
        // searched; the cast is needed because getParent returns a ViewParent.
        assertTrue(SignIn.await(() -> (rows[0] = list(main, ZxsjTodoFragment.class, ZxsjTodoListFragment.class)) != null
                && Approve.shows((View) rows[0].getParent().getParent(), "全部1个")
                && rows[0].getAdapter().getItemCount() == 1
                && rows[0].findViewHolderForAdapterPosition(0) != null));
        Screen.tap(rows[0].findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals(ZxsjSJDGDetailActivity.class.getName(), next[0].intent.getComponent().getClassName());
        // workItemId travels as a String extra, hence getStringExtra.
        assertEquals("21112", next[0].intent.getStringExtra("workItemId"));
    }

    @Test
    public void myPapersPageListsTheAuditDocumentsAndTheUploaderDeletesOne() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ZxsjMainActivity main = Robolectric.buildActivity(ZxsjMainActivity.class).setup().get();
        Screen.tap(main.findViewById(R.id.zxsj_rbmydocx));
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(SignIn.await(() -> (rows[0] = list(main, ZxsjMyDocxFragment.class, ZxsjMyDocxListFragment.class)) != null
                && rows[0].getAdapter() != null && rows[0].getAdapter().getItemCount() == 2
                && rows[0].findViewHolderForAdapterPosition(0) != null));
        // Another's document is offered to apply for; the user's own one to delete.
        assertTrue(Approve.shows(rows[0].findViewHolderForAdapterPosition(1).itemView, "申请查看"));
        // On the user's own row the delete action is button2, while on another's row button1 is
        // the apply action, as ZxsjMyworkDetailActivityTest uses it.
        TextView delete = rows[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.button2);
        assertEquals("删除", Screen.text(delete));
        Screen.tap(delete);
        // Deleting asks for confirmation in an androidx AlertDialog; its positive button confirms,
        // and the list must then drop from two rows to one.
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(SignIn.await(() -> rows[0].getAdapter().getItemCount() == 1));
    }

    /** The shown list of the first list fragment (of listClass) on the main screen's page of pageClass. */
    static RecyclerView list(ZxsjMainActivity main, Class<? extends Fragment> pageClass, Class<? extends Fragment> listClass) {
        // Walks the activity's fragments for the page, then that page's child fragments for the
        // list; a list fragment whose view is not yet created is skipped.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (pageClass.isInstance(f)) {
                for (Fragment list : f.getChildFragmentManager().getFragments()) {
                    if (listClass.isInstance(list) && list.getView() != null) {
                        return list.getView().findViewById(R.id.bm_list_rcv);
                    }
                }
            }
        }
        // null means the page or its list is not up yet. Callers assign the result inside their
        // wait condition and treat null as not ready.
        return null;
    }
}
