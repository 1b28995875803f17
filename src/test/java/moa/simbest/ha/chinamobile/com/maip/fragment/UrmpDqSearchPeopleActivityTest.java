/*
 * Walks lisi's data-demand to-do through FragmentDeal2's opener, the detail, the submit screen,
 * the turn-audit screen and the search by name. Each screen is built by hand from the intent the
 * previous one recorded. openSearch keeps the submit and turn-audit screens, and the intents that
 * started them, in fields. The tests need them later to hand results back up the chain: first
 * search to turn-audit, then turn-audit to submit. Both tests reach the search screen through
 * openSearch and differ only in how the search is set off.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.ui.sheetlayout.SheetLayout;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQsubmitActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDqSearchPeopleActivity;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDqTurnAuditActivity;

/** A data-demand request (urmpdq) turned over to another reviewer whom lisi finds by name instead of in the org tree. */
@RunWith(RobolectricTestRunner.class)
public class UrmpDqSearchPeopleActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * These fields are set by openSearch; JUnit makes a new test instance for each test, so they
     * never carry over between tests.
     */
    private UrmpDQsubmitActivity2 submit;
    private UrmpDqTurnAuditActivity audit;
    private Intent toAudit;
    private Intent toSearch;

    /** Opens the demand's submit screen and its turn-audit ("转审"), whose search box opens the search by name. */
    private UrmpDqSearchPeopleActivity openSearch() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        FragmentDeal2 deal = (FragmentDeal2) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDeal2).findFirst().get();
        // The to-do is built by hand rather than tapped in a list; its url holds the task's keys
        // as query-style pairs.
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1075;
        item.title = "需求管理";
        item.url = "key=DQYD&business_status_Id=26&taskId=h26-t1&location=DQYD.usertask2&businessKey=h26-bk1&proc_inst_id=h26-pi1";
        FragmentDeal2.openTodo(host, deal, item, null);
        Intent[] next = new Intent[1];
        // The detail's start is polled for in the host's queue, since it may come after a request.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        UrmpDQDetailActivity2 detail = Robolectric.buildActivity(UrmpDQDetailActivity2.class, next[0]).setup().get();
        FragmentDeal2Test.waitFor(detail, "掌厅账单查询页面优化需求");
        // The button first expands the bottom sheet; the submit screen is started only from
        // onFabAnimationEnd, which the test calls once the sheet reports it is expanded.
        Screen.tap(detail.findViewById(R.id.fab));
        assertTrue(SignIn.await(() -> ((SheetLayout) detail.findViewById(R.id.bottom_sheet)).isFabExpanded()));
        detail.onFabAnimationEnd();
        submit = Robolectric.buildActivity(UrmpDQsubmitActivity2.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView options = submit.findViewById(R.id.options_recycler);
        // Exactly one option is expected, and its row must be laid out before it can be tapped.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 1 && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // The detail screen's start of the submit screen stands first in the queue.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(submit).getNextStartedActivity()) != null
                && UrmpDqTurnAuditActivity.class.getName().equals(next[0].getComponent().getClassName())));
        // The intent is kept so the turn-audit's result can later be handed back to the submit
        // screen with it.
        toAudit = next[0];
        audit = Robolectric.buildActivity(UrmpDqTurnAuditActivity.class, next[0]).setup().get();
        Screen.tap(audit.findViewById(R.id.status_text));
        // The search's start is read at once, and kept so the search result can go back to the
        // turn-audit screen.
        toSearch = shadowOf(audit).getNextStartedActivity();
        return Robolectric.buildActivity(UrmpDqSearchPeopleActivity.class, toSearch).setup().get();
    }

    @Test
    public void theTurnAuditsReviewerIsFoundByName() throws Exception {
        UrmpDqSearchPeopleActivity search = openSearch();
        // The single character "王" must match exactly one person, as the count check below
        // requires.
        Screen.type(((EditText) search.findViewById(R.id.et_search)), "王");
        Screen.tap(search.findViewById(R.id.tv_search));
        RecyclerView found = search.findViewById(R.id.rcv_result);
        assertTrue(SignIn.await(() -> found.getAdapter().getItemCount() == 1));
        Screen.tap(found.findViewHolderForAdapterPosition(0).itemView);
        // Results go back in reverse order of opening: the turn-audit holds the person only after
        // the search's result reaches it.
        shadowOf(audit).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        shadowOf(submit).receiveResult(toAudit, shadowOf(audit).getResultCode(), shadowOf(audit).getResultIntent());
        // The submit screen shows the chosen reviewer as "转审：王五(需求审核)" once both results have
        // arrived.
        FragmentDeal2Test.waitFor(submit, "转审：王五(需求审核)");
        Screen.tap(submit.findViewById(R.id.fab));
        // The close broadcast, recorded app-wide, shows the submit went through.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
    }

    /** The keyboard's send key searches as the search button does. */
    @Test
    public void theKeyboardsSendKeySearches() throws Exception {
        UrmpDqSearchPeopleActivity search = openSearch();
        EditText box = search.findViewById(R.id.et_search);
        Screen.type(box, "王");
        // Calling onEditorAction with IME_ACTION_SEND fires the box's editor-action handling
        // directly, with no keyboard involved.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        RecyclerView found = search.findViewById(R.id.rcv_result);
        assertTrue(SignIn.await(() -> found.getAdapter().getItemCount() == 1));
    }
}
