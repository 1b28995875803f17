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
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.JfgdListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A machine-room power request to sunqi, opened from the system's list: the detail shows the power it asks for and its opinions, and agreeing sends it on to the power specialist. */
@RunWith(RobolectricTestRunner.class)
public class JfgdDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestShowsItsPowerAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        JfgdDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, JfgdListFragment::newInstance, JfgdDetailActivity.class);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.selectableTextTwo, "高新IDC机房新增服务器用电申请")));
        assertTrue(Approve.shows(detail, "16"));
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));

        // "同意，送动力专业审核" with its candidate confirmed; the screen fills in the decision's opinion.
        assertEquals("同意用电", Approve.firstDecision(detail, JfgdSubmitActivity.class, 2, null));
        List<MMSuggResult> opinions = Approval.opinions("jfgd", "77201");
        assertEquals("同意用电", opinions.get(opinions.size() - 1).CONTENT);
    }
}
