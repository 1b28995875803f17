/*
 * Opens a budget filing to-do, sys_id 1014, through FragmentDeal2.openTodo as the signed-in user
 * and checks that it routes to BMDetailActivity. The activity is then built from that intent with
 * its class set again against the application. The detail must show the project title, one opinion
 * and the amount before the fab leads to BMSubmitActivity, whose tips text names the next step and
 * approver. After an opinion is typed and sent and the screen finishes, the budget history for the
 * same process instance is read straight from the token API to find that opinion last.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBmSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.BMDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.view.BMSubmitActivity;

/** A project budget filing to-do (预算管理, sys_id 1014): the detail shows the project and its quarters, and submitting sends it to the finance node's approver. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2BudgetTest {

    /**
     * Runs after each test, clearing the stored LoginPerson rows so the next sign-in starts empty.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theFilingShowsAndSubmittingSendsItToFinance() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1014;
        item.title = "2024年基站节能改造项目预算填报";
        item.work_id = "h9-14002";
        item.doc_id = "h9-14001";
        // The url carries businessId and orderType, not processDefName. doc_id h9-14001 is the
        // processInstanceId the history is read for at the end.
        item.url = "businessId=h9-14003&orderType=projectBudgetFillHA01";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(BMDetailActivity.class.getName(), intent.getComponent().getClassName());

        // setClass sets the component to BMDetailActivity under the application context and keeps
        // the extras openTodo put in.
        BMDetailActivity detail = Robolectric.buildActivity(BMDetailActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), BMDetailActivity.class)).setup().get();
        ListView opinions = detail.findViewById(R.id.bm_list_suggest);
        // waitFor returns the view holding the text, so comparing it with bm_detail_title checks
        // where the title landed, not only that it is shown.
        assertEquals(detail.findViewById(R.id.bm_detail_title), FragmentDeal2Test.waitFor(detail, "2024年基站节能改造项目"));
        assertTrue(SignIn.await(() -> opinions.getAdapter().getCount() == 1));
        assertEquals("请审核", Approve.opinionAt(opinions, 0));
        // The amount is only awaited somewhere on screen, not tied to a view.
        FragmentDeal2Test.waitFor(detail, "600000");

        Screen.tap(detail.findViewById(R.id.fab));
        Intent toSubmit = shadowOf(detail).getNextStartedActivity();
        assertEquals(BMSubmitActivity.class.getName(), toSubmit.getComponent().getClassName());
        BMSubmitActivity submit = Robolectric.buildActivity(BMSubmitActivity.class, toSubmit).setup().get();
        AcivityBmSubmitBinding binding = Approve.bindingOf(submit);
        // The step and the approver are joined by a newline and matched as one whole text.
        assertEquals(binding.tipsText, FragmentDeal2Test.waitFor(submit, "下一环节：财务部审核\n审批人：李四"));
        Screen.type(binding.suggestInput, "同意立项");
        Screen.tap(binding.leftButton);
        // The server is queried only after the submit screen has finished.
        assertTrue(SignIn.await(() -> submit.isFinishing()));

        HashMap<String, String> params = new HashMap<>();
        params.put("processInstanceId", "h9-14001");
        // toBlocking().first() waits for the observable's first value, so the history is fetched
        // on the test thread before the check.
        List<BMSuggestModel> history = ApiClient.getTokenApi().getBudgetHistory(params).toBlocking().first();
        // The entry just sent is expected last in the history.
        assertEquals("同意立项", history.get(history.size() - 1).getApprovingOpinion());
    }
}
