/*
 * Opens a weekly-load work order from the project-staff to-do list and checks its code and period
 * lines. It then takes the first decision and confirms through the log API that the server stored
 * the opinion text. Approve.openFromList is given tab labels and the fragment factory, and it
 * returns the detail activity it reached.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.PmscmListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.pmscm.PmscmLogResult;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A weekly load (周工作量, pmscm processDefName 6) from the project-staff task list: the project manager reads the week and passes it on. */
@RunWith(RobolectricTestRunner.class)
public class PmscmWeekLoadDetailActivityTest {

    /**
     * Clears the stored login after each test.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theWeeklyLoadGoesOnToTheDepartmentManager() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        PmscmWeekLoadDetailActivity detail = Approve.openFromList(new String[]{"我的待办", "我的待办"}, PmscmListFragment::newInstance, PmscmWeekLoadDetailActivity.class);
        // The code line is awaited because the detail loads asynchronously. Once it shows, the
        // period line is asserted directly.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "工单编码：ZGZL-2024-23")));
        assertTrue(Approve.shows(detail, "开发  2024年第23周  2024-06"));

        // "同意": zhangsan, the server's candidate, is confirmed.
        Approve.firstDecision(detail, PmscmpaymentSubmitActivity.class, 2, "同意本周工作量");
        HashMap<String, Object> params = new HashMap<>();
        params.put("receiptId", "h33-6001");
        // The log is fetched straight from the token API with a blocking call, so the assertion
        // checks what the server recorded rather than the screen. The last entry must hold this
        // decision's text.
        List<PmscmLogResult.DatasBean> log = ApiClient.getTokenApi().getPmscmLog(params).toBlocking().first().Datas;
        assertEquals("同意本周工作量", log.get(log.size() - 1).resultDesc);
    }
}
