/*
 * Checks the two buttons on the single project row of the audit home page. The helper opened signs
 * in, builds the main screen and waits until the home page's list holds exactly one bound row. It
 * then taps the requested button, checks that the started intent names the expected screen and
 * carries projectId h11-p1, and returns that screen's bm_list_rcv list. Each test waits on the
 * list's count, and the problem test also follows the row's tap into the read-only detail.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.valvalio.xtsdk.meeting.meeting.MeetingInviteDialogActivityTest;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjHomeFragment;
import moa.simbest.ha.chinamobile.com.maip.fragment.ZxsjMainTodoListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A project row of the audit home page (首页) opens its briefing (简报: the project's working papers) and its problem list (问题清单), whose problem opens read-only. */
@RunWith(RobolectricTestRunner.class)
public class ZxsjHomeRowTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theBriefingListsTheProjectsPapers() throws Exception {
        RecyclerView papers = opened(R.id.button1, ZxsjJianBaoListActivity.class);
        // The adapter can still be null right after setup, so it is checked before its count
        // inside the same condition.
        assertTrue(SignIn.await(() -> papers.getAdapter() != null && papers.getAdapter().getItemCount() == 2));
    }

    @Test
    public void theProblemListListsTheProblemsFound() throws Exception {
        RecyclerView problems = opened(R.id.button2, ZxsjSJDGQuestionListActivity.class);
        // The bound view holder is part of the wait because the next lines read its itemView,
        // which would be a null dereference while row 0 is not yet laid out.
        assertTrue(SignIn.await(() -> problems.getAdapter() != null && problems.getAdapter().getItemCount() == 1 && problems.findViewHolderForAdapterPosition(0) != null));
        assertTrue(Approve.shows(problems.findViewHolderForAdapterPosition(0).itemView, "部分采购合同未经法务审核"));
        // The problem opens read-only.
        Screen.tap(problems.findViewHolderForAdapterPosition(0).itemView);
        Intent toProblem = MeetingInviteDialogActivityTest.awaitStarted(ZxsjSJDGQuestionDetailActivity.class);
        ZxsjSJDGQuestionDetailActivity problem = Robolectric.buildActivity(ZxsjSJDGQuestionDetailActivity.class, toProblem).setup().get();
        assertTrue(Approve.shows(problem, "部分采购合同未经法务审核"));
    }

    /** Taps the button of this year's project (2026年采购管理专项审计) on wangwu's home page; starts the screen it opens and returns its list. */
    private static RecyclerView opened(int button, Class<? extends Activity> screen) throws Exception {
        SignIn.as("13800000003", "Ww123456");
        ZxsjMainActivity main = Robolectric.buildActivity(ZxsjMainActivity.class).setup().get();
        // A one-element array lets the lambda store the list it found, since lambdas capture only
        // effectively final locals; the tap below then uses the list from the check that passed.
        RecyclerView[] rows = new RecyclerView[1];
        assertTrue(SignIn.await(() -> (rows[0] = ZxsjMainActivityTest.list(main, ZxsjHomeFragment.class, ZxsjMainTodoListFragment.class)) != null
                && rows[0].getAdapter().getItemCount() == 1
                && rows[0].findViewHolderForAdapterPosition(0) != null));
        Screen.tap(rows[0].findViewHolderForAdapterPosition(0).itemView.findViewById(button));
        // The started intent is taken once and reused for both checks and for building the next
        // screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        assertEquals("h11-p1", next.getStringExtra("projectId"));
        return Robolectric.buildActivity(screen, next).setup().get().findViewById(R.id.bm_list_rcv);
    }
}
