package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.HsjqListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A wedding report to sunqi, opened from the system's list: the detail shows the server's report, and agreeing sends it on to the discipline office with the opinion typed. */
@RunWith(RobolectricTestRunner.class)
public class HsjqDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theReportShowsTheServersFormAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        // The request, on the to-do tab of the system's list.
        HsjqDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, HsjqListFragment::newInstance, HsjqDetailActivity.class);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.selectableTextTwo, "赵六之子婚礼报备")));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        assertTrue(Approve.shows(detail, "赵小六"));
        assertEquals("请审核", Approve.opinionAt(binding.fifthListView, 0));

        // "同意，送纪委备案" with its candidate confirmed and the opinion the user types.
        Approve.firstDecision(detail, HsjqSubmitActivity.class, 2, "同意报备");
        List<MMSuggResult> opinions = Approval.opinions("hsjq", "6121");
        assertEquals("同意报备", opinions.get(opinions.size() - 1).CONTENT);
    }
}
