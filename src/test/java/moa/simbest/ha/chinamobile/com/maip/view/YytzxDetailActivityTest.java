package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A store decoration request to sunqi: the detail lists the shop to decorate, and agreeing sends it on to the channel centre. */
@RunWith(RobolectricTestRunner.class)
public class YytzxDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestListsItsShopAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        // The extras YytzxListFragment passes for a to-do (tab 0) of a type-A request.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YytzxDetailActivity.class)
                .putExtra("pos", 0).putExtra("location", "yytzx.dept_manager").putExtra("pmInsId", "YYTZX6101").putExtra("processType", "A")
                .putExtra("workItemId", "6112").putExtra("processDefName", "yytzx_office_decoration").putExtra("processInstId", "6101")
                .putExtra("appTitle", "网格和营业厅装修").putExtra("filterStr", "yytzx0");
        YytzxDetailActivity detail = Robolectric.buildActivity(YytzxDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "金水路营业厅装修申请".equals(binding.selectableTextTwo.getText().toString())));
        assertTrue(Approve.shows(binding.eighthLinearLayout, "金水路营业厅"));
        assertTrue(Approve.shows(binding.eighthLinearLayout, "整体翻新"));

        // "同意，送渠道管理中心审核" with its candidate confirmed; the screen fills in the decision's opinion.
        assertEquals("同意装修", Approve.firstDecision(detail, YytzxSubmitActivity.class, 2, null));
        List<MMSuggResult> opinions = Approval.opinions("yytzx", "6101");
        assertEquals("同意装修", opinions.get(opinions.size() - 1).CONTENT);
    }
}
