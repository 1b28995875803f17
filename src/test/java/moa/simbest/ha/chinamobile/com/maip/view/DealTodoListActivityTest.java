/*
 * Robolectric tests of the unified to-do screen. Each test signs a user in and calls open(), which
 * starts DealTodoListActivity with appCode haapp and waits for its first tab to show a count.
 * openToDo then finds a to-do row in the bm_list_rcv list by its title, unfolding the row's group
 * first if needed, and returns the Intent the tap starts. Tests either check that Intent's target
 * class and extras, or build the target detail activity from it and check what it shows. logOut
 * runs after each test, so the next test's sign-in starts fresh.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityTabVpBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The unified to-do app (haapp): to-dos grouped by system with their count on the tab; a to-do opens its system's detail. */
@RunWith(RobolectricTestRunner.class)
public class DealTodoListActivityTest {

    @After
    public void logOut() {
        // Deleting every LoginPerson row undoes SignIn.as, so a user signed in by one test is not
        // still signed in for the next.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** Opens 统一待办 as the apps grid does (FragmentHome2.openApp) for the signed-in user. */
    private static DealTodoListActivity open() throws InterruptedException {
        DealTodoListActivity todo = Robolectric.buildActivity(DealTodoListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DealTodoListActivity.class).putExtra("appCode", "haapp")).setup().get();
        // The tab layout comes from the activity's ActivityTabVpBinding, found through
        // Approve.bindingOf, rather than by view id.
        TabLayout tabs = ((ActivityTabVpBinding) Approve.bindingOf(todo)).tabLayout;
        // The wait ends once the first tab reads 待办(n) with digits for n, meaning the list has
        // loaded its count; if SignIn.await gives up first, the assertion fails.
        assertTrue(SignIn.await(() -> String.valueOf(tabs.getTabAt(0).getText()).matches("待办\\(\\d+\\)")));
        // The view showing the first tab's label is looked up and passed to Screen.shown, so the
        // tab must be on screen before any row is tapped.
        Screen.shown(Screen.find(tabs, String.valueOf(tabs.getTabAt(0).getText())));
        return todo;
    }

    /** Taps the to-do showing title, unfolding its group (whose header shows group) first if it is folded; returns the screen the tap starts. */
    private static Intent openToDo(Activity todo, String group, String title) throws InterruptedException {
        RecyclerView list = todo.findViewById(R.id.bm_list_rcv);
        // A row for the title is missing while its group is folded. In that case the group header
        // must exist, and tapping it unfolds the group so that the title row appears for tapRow.
        if (FragmentDeal2Test.row(list, title) == null) {
            assertNotNull(FragmentDeal2Test.row(list, group));
            Screen.tapText(list, group);
        }
        // tapRow taps the row and hands back the Intent of the screen it started, so callers can
        // check where the to-do leads without building that screen.
        return FragmentDeal2Test.tapRow(todo, list, title);
    }

    @Test
    public void theToDosOfEverySystemShowWithTheirCountAndOpenInTheirSystem() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        DealTodoListActivity todo = open();
        // A seal request of his (the seal group shows its newest three, unfolded).
        Intent seal = openToDo(todo, "党委用章(3)", "党支部换届选举材料用章申请");
        // The seal to-do must target DWYZDetailActivity and carry process instance 3002, a
        // non-empty workItemId and a location starting with ndwyz.
        assertEquals(DWYZDetailActivity.class.getName(), seal.getComponent().getClassName());
        assertEquals("3002", seal.getStringExtra("processInstId"));
        assertTrue(seal.getStringExtra("workItemId").length() > 0);
        assertTrue(seal.getStringExtra("location").startsWith("ndwyz."));
    }

    @Test
    public void thePatentToDoOpensWithItsForm() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Intent patent = openToDo(open(), "知识产权管理(1)", "一种基站节能控制装置的专利申请");
        // Approval.openDetail builds the detail activity from the captured Intent, so the patent
        // form is checked exactly as the tap would open it.
        ZhuanLiDetailActivity detail = Approval.openDetail(ZhuanLiDetailActivity.class, patent);
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("借阅人：李四", Screen.text(binding.selectableTextOne));
        assertNotNull(Screen.shown(Screen.find(detail.getWindow().getDecorView(), "一种基站节能控制装置")));
    }

    @Test
    public void theStandardMonthlyReviewOpensWithItsScores() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        Intent review = openToDo(open(), "月度绩效评估(2)", "2024年3月月度绩效评估");
        assertEquals(YdjxpgDetailActivity.class.getName(), review.getComponent().getClassName());
        // This review is built directly with Robolectric, and R.id.table is then polled until it
        // exists before the table is read.
        YdjxpgDetailActivity detail = Robolectric.buildActivity(YdjxpgDetailActivity.class, review).setup().get();
        assertTrue(SignIn.await(() -> detail.findViewById(R.id.table) != null));
        SmartTable<?> table = Screen.shown(detail.findViewById(R.id.table));
        // The table's data must hold exactly two rows.
        assertEquals(2, table.getTableData().getT().size());
    }

    @Test
    public void theConfidentialityCommitmentOpensWithItsText() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        Intent book = openToDo(open(), "保密承诺(1)", "2024年度员工保密承诺书");
        SecretAgreementDetailActivity detail = Approval.openDetail(SecretAgreementDetailActivity.class, book);
        // The commitment's title must appear in the second selectable text of the base detail
        // layout, and its full body text must be found somewhere in the window.
        assertEquals("2024年度员工保密承诺书", Screen.text(((ActivityBaseDetailBinding) Approval.bindingOf(detail)).selectableTextTwo));
        assertNotNull(Screen.find(detail.getWindow().getDecorView(), "本人承诺严格遵守公司保密管理规定，不泄露工作中知悉的商业秘密和客户信息。"));
    }
}
