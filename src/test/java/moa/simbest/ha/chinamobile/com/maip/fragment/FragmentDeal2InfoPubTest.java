package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import moa.simbest.ha.chinamobile.com.maip.view.InfoPubDetailActivity;

/** An article of the old information publishing system (信息发布, sys_id 9) waiting for lisi, read from the to-do list. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2InfoPubTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theArticleIsShown() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 9;
        item.work_id = "h55-9001";
        item.url = "cms/audit.jsp";
        Intent intent = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(InfoPubDetailActivity.class.getName(), intent.getComponent().getClassName());

        InfoPubDetailActivity detail = Robolectric.buildActivity(InfoPubDetailActivity.class, intent).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(detail, "关于做好2023年防汛工作的通知")));
        assertTrue(Approve.shows(detail, "发布人：赵六"));
        assertTrue(Approve.shows(detail, "待审核"));
    }
}
