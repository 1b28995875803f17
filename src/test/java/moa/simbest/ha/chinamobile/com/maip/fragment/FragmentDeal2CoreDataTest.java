/*
 * Opens a core-data revision to-do as the signed-in user through FragmentDeal2.openTodo with
 * sys_id 2, a doc_type and an empty url, and checks that it routes to CoreDataDetailActivity. It
 * then builds that activity from the intent and waits for the request title, its reason and the
 * first opinion.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.CoreDataDetailActivity;

/** lisi's core-data revision (sys_id 2, 核心数据修订申请): the to-do opens the request with its reason and opinions. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2CoreDataTest {

    /**
     * Runs after every test and deletes the LoginPerson rows so no user stays signed in.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void toDoOpensTheRevisionRequest() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 2;
        item.doc_type = "核心数据修订申请";
        item.work_id = "B38911";
        item.doc_id = "38912";
        // This item names its kind in doc_type and gives an empty url, where the other to-dos put
        // processDefName in the url.
        item.url = "";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(CoreDataDetailActivity.class.getName(), intent.getComponent().getClassName());

        // The intent is used exactly as openTodo returned it, with no setClass.
        CoreDataDetailActivity detail = Robolectric.buildActivity(CoreDataDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The title must land in selectableTextTwo; the reason below is only awaited anywhere in
        // the activity.
        FragmentDeal2Test.waitFor(binding.selectableTextTwo, "关于修订集团客户核心数据的申请");
        FragmentDeal2Test.waitFor(detail, "客户名称变更，需同步修订集团客户编码对应的客户名称。");
        // The opinion list gets no wait of its own and is read after the two waits above.
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));
    }
}
