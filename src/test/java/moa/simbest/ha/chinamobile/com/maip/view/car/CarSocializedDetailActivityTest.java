package moa.simbest.ha.chinamobile.com.maip.view.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.fragment.NCarListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.Approve;
import moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt.NormalSubmitActivity;

/** A social car request (pmInsType C) from the province company's car list: the applicant's rows and the request are shown, and approving sends it on. */
@RunWith(RobolectricTestRunner.class)
public class CarSocializedDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theDepartmentLeaderSeesTheRequestAndSendsItOn() throws Exception {
        SignIn.as("13800000006", "Zb123456");
        // The list is reached by nothing in the tree (README): hosted as the app's tab lists host it, its to-do tab.
        CarSocializedDetailActivity detail = Approve.openFromList(new String[]{"待办"}, NCarListFragment::newInstance, CarSocializedDetailActivity.class);
        FragmentDeal2Test.waitFor(detail, "社会化用车申请单");
        // The applicant's rows (申请人部门, 联系电话) go to the base-info part, the request's to the form.
        assertTrue(Approve.shows(detail, "13800000004"));
        assertTrue(Approve.shows(detail, "郑州东站"));

        assertEquals("同意", Approve.firstDecision(detail, NormalSubmitActivity.class, 2, null));
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("nuvms", "79901");
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("周八", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
