package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.BjmyListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A border roaming request to wangwu, opened from the system's list: the detail lists its cross-border cell, and agreeing sends it on to the network department. */
@RunWith(RobolectricTestRunner.class)
public class BjmyDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestListsItsCellAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        BjmyDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, BjmyListFragment::newInstance, BjmyDetailActivity.class);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.selectableTextTwo, "豫鄂边界信阳段小区漫游设置申请")));
        assertTrue(Approve.shows(detail, "跨境覆盖小区1"));
        assertTrue(Approve.shows(detail, "75BCD15"));

        // "同意，送网络部实施" with its candidate confirmed; the screen fills in the decision's opinion.
        assertEquals("同意开通", Approve.firstDecision(detail, BjmySubmitActivity.class, 2, null));
        List<MMSuggResult> opinions = Approval.opinions("bjmy", "77101");
        assertEquals("同意开通", opinions.get(opinions.size() - 1).CONTENT);
    }
}
