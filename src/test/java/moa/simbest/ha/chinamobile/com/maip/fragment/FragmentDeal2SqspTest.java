/*
 * Signs in as the second test account, builds an authorisation to-do item by hand and checks that
 * FragmentDeal2.openTodo routes it to SQSPDetailActivity. It then starts that screen from the
 * returned intent and waits for its title, number, body text and first opinion row, which are
 * filled in after setup. The account lives in the LoginPerson table, and the after-hook empties
 * that table so the next test starts signed out.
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

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.SQSPDetailActivity;

/** lisi's authorisation approval (sys_id 2, 授权审批流程): the to-do opens the authorisation with its opinions. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2SqspTest {

    @After
    public void logOut() {
        // The signed-in account is kept as LoginPerson rows, so clearing them keeps this sign-in
        // from carrying into the next test.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void toDoOpensTheAuthorisation() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The host is needed only as the context openTodo builds its intent from; its own list is
        // not read here.
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 2;
        item.doc_type = "授权审批流程";
        item.work_id = "B38901";
        item.doc_id = "38902";
        item.url = "";
        // openTodo returns the intent without starting it, so the detail below is built from
        // exactly the extras openTodo chose.
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(SQSPDetailActivity.class.getName(), intent.getComponent().getClassName());

        SQSPDetailActivity detail = Robolectric.buildActivity(SQSPDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // Waiting for the title first gives the asynchronous load time to land before the number
        // is read without waiting.
        FragmentDeal2Test.waitFor(binding.selectableTextTwo, "关于授权郑州分公司签订集团客户框架协议的申请");
        assertEquals("编号：SQSP-2023-0607", Screen.text(binding.selectableTextOne));
        FragmentDeal2Test.waitFor(detail, "授权王五代表公司签订2023年度集团客户框架协议。");
        // Opinion rows are read by position, and the first must begin with the approver's name and
        // a full-width colon.
        assertTrue(Approve.opinionRowAt(binding.fifthListView, 0).startsWith("赵六："));
    }
}
