/*
 * Opens a mailbox letter as the first test account, submits a hand-on decision, and checks the
 * move through the mailbox task list as seen by two accounts. The item's url is empty, so the
 * routing here depends on sys_id 8. After the decision, the first entry's value from getTaskList
 * is read as the first account and again after switching to the second, expecting 0 and then 1.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.MailBoxSubmitActivity;
import moa.simbest.ha.chinamobile.com.maip.view.MailboxDetailActivity;

/** A letter of the old manager's mailbox (总经理信箱, sys_id 8) opened from the unified to-do list and handed on to another department. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2MailboxTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theLetterIsHandedOnToTheChosenPerson() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 8;
        item.title = "关于食堂延长晚餐供应时间的建议";
        item.work_id = "h34-mb1";
        item.doc_id = "h34-mb1doc";
        // An empty string, not null, so code reading the url gets no query parameters without
        // facing a null.
        item.url = "";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(MailboxDetailActivity.class.getName(), intent.getComponent().getClassName());

        MailboxDetailActivity detail = Approval.openDetail(MailboxDetailActivity.class, intent);
        // The letter body is waited for on the decor view, which means the detail has loaded
        // before the submit screen is opened.
        FragmentDeal2Test.waitFor(detail.getWindow().getDecorView(), "加班同事较多，建议食堂晚餐供应延长到19:30。");
        assertTrue(Approval.decide(Approval.openSubmit(detail, MailBoxSubmitActivity.class), "转交相关部门"));

        // The letter has moved from zhangsan's mailbox to lisi's.
        HashMap<String, Object> query = new HashMap<>();
        query.put("action_name", "getTaskList");
        // Both accounts run the same query, so the two assertions compare one mailbox view before
        // and after the switch.
        query.put("webname", "GMMB2");
        // The chained access reads a single value from the first entry's property map and throws
        // rather than failing if the body list is empty.
        assertEquals("0", ApiClient.getTokenApi().getMailboxList(query).toBlocking().first().body.get(0).property.map.entry.value);
        // Logging out mid-test and clearing the queued started activities lets the second sign-in
        // start from a fresh state before the query is repeated.
        DbHelper.deleteAll(LoginPerson.class);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SignIn.as("13800000002", "Ls123456");
        assertEquals("1", ApiClient.getTokenApi().getMailboxList(query).toBlocking().first().body.get(0).property.map.entry.value);
    }
}
