/*
 * Checks that a news-report to-do is routed to NcmssbDetailActivity and that the link's pmInsType
 * is passed along as an extra. It then builds that screen from the intent and waits for the loaded
 * form: the title, the drafter line and a single opinion-history row whose subtitle names the
 * department.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.NcmssbDetailActivity;

/** lisi's branch news report (sys_id 1143): the to-do opens the read-only news form with its opinion history. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2NcmssbTest {

    @After
    public void logOut() {
        // Runs after each test so the next test's sign-in starts without a stored user.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void toDoOpensTheBranchNewsForm() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1143;
        item.title = "郑州分公司开展防汛应急演练";
        // A plain query string. openTodo takes pmInsType=A out of it, as the assertion two lines
        // below shows.
        item.url = "processDefName=ncmssb_news_report&location=ncmssb.dept_manager&processInstId=h38411&workItemId=h38512&pmInsType=A";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(NcmssbDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("A", intent.getStringExtra("pmInsType"));

        NcmssbDetailActivity detail = Robolectric.buildActivity(NcmssbDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The form loads after setup. waitFor on this one view holds until its text matches the
        // title.
        FragmentDeal2Test.waitFor(binding.selectableTextTwo, "郑州分公司开展防汛应急演练");
        assertEquals("起草人：赵六", Screen.text(binding.selectableTextOne));
        // The history list has no children until the load finishes; exactly one row is expected
        // before its subtitle is read.
        assertTrue(SignIn.await(() -> binding.fifthListView.getChildCount() == 1));
        assertEquals("综合部-综合部", Screen.text(binding.fifthListView.getChildAt(0).findViewById(R.id.bmdetail_item_subtitle)));
    }
}
