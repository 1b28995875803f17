/*
 * Routes two old-system to-dos through FragmentDeal2.openTodo by sys_id alone and builds each
 * detail activity straight from the returned intent. It then waits for text that only the loaded
 * form and its history or feedback can show.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.CCPNDetailActivity2;
import moa.simbest.ha.chinamobile.com.maip.view.CarDetailActivity;

/** zhangsan's to-dos of two old systems open from the unified list (by sys_id) and show their forms (read only: the app has no submit screen for either): a province car request (6) and a cooperation request with its feedback (13). */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2OldSystemsTest {

    @After
    public void logOut() {
        // Runs after the test so the stored user does not leak into other test classes.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Builds a minimal item with a fixed title and an empty link, so only sys_id and the work and
     * doc ids can decide the route and the data loaded.
     */
    private static MainDealTodoListModel todo(int sysId, String workId, String docId) {
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = sysId;
        item.title = "待办";
        item.work_id = workId;
        item.doc_id = docId;
        item.url = "";
        return item;
    }

    @Test
    public void carAndCooperationToDosShowTheirForms() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        // Handing the intent to buildActivity for CarDetailActivity relies on sys_id 6 routing
        // there. A different target would still start, but it would not show the awaited text.
        CarDetailActivity car = Robolectric.buildActivity(CarDetailActivity.class, FragmentDeal2.openTodo(host, null, todo(6, "h77-c1", "h77-cd1"), null)).setup().get();
        FragmentDeal2Test.waitFor(car.getWindow().getDecorView(), "赴洛阳分公司检查网络工程");
        // The label check is separate from the content check, so both the field layout and its
        // data must appear.
        FragmentDeal2Test.waitFor(car.getWindow().getDecorView(), "用车时间：");

        CCPNDetailActivity2 ccpn = Robolectric.buildActivity(CCPNDetailActivity2.class, FragmentDeal2.openTodo(host, null, todo(13, "h77-p1", "h77-o1"), null)).setup().get();
        FragmentDeal2Test.waitFor(ccpn.getWindow().getDecorView(), "关于配合开展客户回访工作的协作单");
        FragmentDeal2Test.waitFor(ccpn.getWindow().getDecorView(), "请各部门于本周内完成重点客户回访");
        // This text comes from the feedback section, so the wait covers feedback loading as well
        // as the main form.
        FragmentDeal2Test.waitFor(ccpn.getWindow().getDecorView(), "已安排专人回访");
    }
}
