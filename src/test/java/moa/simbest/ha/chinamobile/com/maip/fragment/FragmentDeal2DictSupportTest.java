/*
 * Verifies that a DICT support to-do of type XD with sys_id 1142 routes to DictDetailActivity2 and
 * that a decision can be submitted from it. Unlike the county and supervision items, doc_id and
 * work_id are left unset, and the process, work item and pmIns keys appear only in the url query.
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

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.DictDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.DictSubmitActivity;

/** lisi's DICT solution-support request of type XD (sys_id 1142): the to-do opens DictDetailActivity2, and approving it sends it on. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2DictSupportTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void toDoOpensTheSupportRequestAndApprovingSendsItOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1142;
        item.title = "新郑市智慧校园项目方案支撑申请";
        // The item's id fields stay at their defaults, so any key the detail screen receives has
        // to come from this query string.
        item.url = "processDefName=dict_support&location=dict.support_audit&processInstId=h38521&workItemId=h38722&pmInsType=XD&pmInsId=DICTh38521&currentState=running";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(DictDetailActivity2.class.getName(), intent.getComponent().getClassName());

        DictDetailActivity2 detail = Approval.openDetail(DictDetailActivity2.class, intent);
        // Waits until the department name appears on the detail screen, meaning its form has
        // loaded, before the submit screen is opened.
        FragmentDeal2Test.waitFor(detail, "政企客户部");
        // Opening the submit screen and deciding are chained in one assertion, and the opinion
        // text is the only input given to the decision.
        assertTrue(Approval.decide(Approval.openSubmit(detail, DictSubmitActivity.class), "同意，送方案经理"));
    }
}
