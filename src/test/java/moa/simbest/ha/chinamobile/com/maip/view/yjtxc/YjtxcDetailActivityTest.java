package moa.simbest.ha.chinamobile.com.maip.view.yjtxc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.ext.AssetsExtKt;
import moa.simbest.ha.chinamobile.com.maip.ext.JTab;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt.NormalSubmitActivity;

/** An emergency communication vehicle dispatch request (yjtxc) from its to-do list: the applicant's rows and the request are shown, and approving sends it on. */
@RunWith(RobolectricTestRunner.class)
public class YjtxcDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theDepartmentLeaderSeesTheRequestAndSendsItOn() throws Exception {
        SignIn.as("13800000006", "Zb123456");
        // The screen is reached by nothing in the tree (README): its to-do tab as a ListFragTodoActivity app's
        // assets/moa/<appCode>.json tab makes it (AssetsExt.setFragment), with this screen as the detail.
        JTab todo = new Gson().fromJson("{\"text\":\"待办\",\"url\":\"queryActBusinessStatus$api$myTaskToDo\",\"titleKey\":[\"receiptTitle\"],"
                + "\"subTitleKey\":[\"createUserName\",\"activityInstName\"],\"dateKey\":\"createTime\"}", JTab.class);
        YjtxcDetailActivity detail = Approve.openFromList(new String[]{"待办"},
                i -> AssetsExtKt.setFragment(todo, "待办", i, "yjtxc", YjtxcDetailActivity.class), YjtxcDetailActivity.class);
        FragmentDeal2Test.waitFor(detail, "全省财务年报会议应急通信保障");
        // The applicant's rows (工单编号, 申请人联系方式) go to the base-info part, the request's to the form.
        assertTrue(Approve.shows(detail, "YJTXC2023070501"));
        assertTrue(Approve.shows(detail, "13800000004"));
        assertTrue(Approve.shows(detail, "全省财务年报会议"));

        assertEquals("同意", Approve.firstDecision(detail, NormalSubmitActivity.class, 1, null));
        List<MMSuggResult> opinions = Approval.opinions("yjtxc", "79911");
        assertEquals("同意，送调度主管审核", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("周八", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }

    @Test
    public void aTabWithoutSubtitleKeysListsItsRequestsAndOpensThem() throws Exception {
        SignIn.as("13800000006", "Zb123456");
        // A tab whose config names no subtitle keys: its rows show with an empty subtitle.
        JTab todo = new Gson().fromJson("{\"text\":\"待办\",\"url\":\"queryActBusinessStatus$api$myTaskToDo\",\"titleKey\":[\"receiptTitle\"],"
                + "\"subTitleKey\":[],\"dateKey\":\"createTime\"}", JTab.class);
        YjtxcDetailActivity detail = Approve.openFromList(new String[]{"待办"},
                i -> AssetsExtKt.setFragment(todo, "待办", i, "yjtxc", YjtxcDetailActivity.class), YjtxcDetailActivity.class);
        FragmentDeal2Test.waitFor(detail, "全省财务年报会议应急通信保障");
    }
}
