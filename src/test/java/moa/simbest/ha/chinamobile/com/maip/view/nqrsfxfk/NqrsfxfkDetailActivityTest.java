/*
 * Each test builds its screen from an Intent it fills by hand rather than through the app's lists.
 * The first test signs in, passes a to-do row in the "item" extra, waits for the server's form,
 * checks the title and the first opinion, then approves. The second test signs no one in and
 * passes only a supervision table row. The @After step clears the stored login so the next test
 * starts signed out.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;

/** A custom integrity-risk ("U") to-do of the risk-prevention manual: the server's form, and the decision sent on through the risk submit; a supervision record's halted projects count. */
@RunWith(RobolectricTestRunner.class)
public class NqrsfxfkDetailActivityTest {

    @After
    public void logOut() {
        // Removing every stored LoginPerson means the next test's SignIn.as starts from no
        // signed-in user, whatever this test left behind.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRiskFormShowsFromTheServerAndApprovingSendsTheDecisionOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The row of the to-do list (queryActBusinessStatus$api$myTaskToDo) as NormalTodoListFragment.itemClick hands it on.
        HashMap<String, Object> item = new HashMap<>();
        // receiptCode, processInstId and workItemId name the instance the screen asks the server
        // for, so they must match a record the server knows.
        item.put("receiptCode", "NQRS3301");
        item.put("receiptTitle", "采购评审环节个性化廉洁风险");
        item.put("createUserName", "赵六");
        item.put("activityDefId", "nqrsfxfk.deptLeader");
        item.put("processDefName", "nqrsfxfk_custom_risk");
        item.put("processInstId", "3301");
        item.put("workItemId", "4302");
        item.put("pmInsType", "U");
        item.put("pos", 0);
        item.put("workFlag", "task");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NqrsfxfkDetailActivity.class)
                .putExtra("item", item).putExtra("appCode", "nqrsfxfk").putExtra("appTitle", "廉洁风险防控").putExtra("filterStr", "nqrsfxfk0");
        NqrsfxfkDetailActivity detail = Robolectric.buildActivity(NqrsfxfkDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // SignIn.await polls until the server's form has been drawn; without it the assertions
        // below would read a screen that is still empty.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "评审专家泄露报价")));
        assertEquals("采购评审环节个性化廉洁风险", Screen.text(binding.selectableTextTwo));
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));

        // The decision goes through NqrsfxfkSubmitActivity, the risk submit, not the
        // NormalSubmitActivity the other apps' tests use; "同意" must be the first decision it
        // offers.
        assertEquals("同意", Approve.firstDecision(detail, NqrsfxfkSubmitActivity.class, 2, null));
    }

    @Test
    public void aSupervisionRecordShowsItsHaltedProjectsCount() throws Exception {
        // A row of the supervision detail's table, handed on whole (NqrsjdcxDetailActivity).
        HashMap<String, Object> item = new HashMap<>();
        item.put("riskPointNum", "3");
        item.put("illegalItemsNum", "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NqrsjdcxDetail2Activity.class).putExtra("item", item);
        // "1" is the illegalItemsNum given above, the halted-projects count; riskPointNum is 3, so
        // that value cannot be what matches here.
        assertTrue(Approve.shows(Robolectric.buildActivity(NqrsjdcxDetail2Activity.class, intent).setup().get(), "1"));
    }
}
