package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.UrmpDQDetailActivity2;

/** A data-demand request (urmpdq, sys_id 1075) of zhangsan: the router loads its form and opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2UrmpdqTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aDemandRequestOpensItsDetail() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        FragmentDeal2 deal = (FragmentDeal2) host.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof FragmentDeal2).findFirst().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1075;
        item.title = "需求管理";
        item.url = "key=DQYD&business_status_Id=16&taskId=h16-t1&location=DQYD.usertask2&businessKey=h16-bk1&proc_inst_id=h16-pi1";
        assertNull(FragmentDeal2.openTodo(host, deal, item, null));
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(host).getNextStartedActivity()) != null));
        assertEquals(UrmpDQDetailActivity2.class.getName(), next[0].getComponent().getClassName());
        UrmpDQDetailActivity2 detail = Robolectric.buildActivity(UrmpDQDetailActivity2.class, next[0]).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(detail, "掌厅流量包页面改版需求")));
        assertTrue(Approve.shows(detail, "王五"));
    }
}
