package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.YytzxListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A store decoration request (type A) to sunqi, opened from the system's list: the detail lists the shop to decorate (its row opens the shop's form), and agreeing sends it on to the channel centre. */
@RunWith(RobolectricTestRunner.class)
public class YytzxDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestListsItsShopAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        // The request, on the to-do tab of the system's list.
        YytzxDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, YytzxListFragment::newInstance, YytzxDetailActivity.class);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        SignIn.await(() -> "金水路营业厅装修申请".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("金水路营业厅装修申请", Screen.text(binding.selectableTextTwo));
        assertTrue(Approve.shows(binding.eighthLinearLayout, "金水路营业厅"));
        assertTrue(Approve.shows(binding.eighthLinearLayout, "整体翻新"));
        // The shop's row opens its decoration form.
        Screen.tap(binding.eighthLinearLayout.getChildAt(0));
        YytzxFromDetailActivity form = Robolectric.buildActivity(YytzxFromDetailActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        assertTrue(SignIn.await(() -> Approve.shows(form, "门头老化，台席不足")));

        // "同意，送渠道管理中心审核" with its candidate confirmed; the screen fills in the decision's opinion.
        assertEquals("同意装修", Approve.firstDecision(detail, YytzxSubmitActivity.class, 2, null));
        List<MMSuggResult> opinions = Approval.opinions("yytzx", "6101");
        assertEquals("同意装修", opinions.get(opinions.size() - 1).CONTENT);
    }
}
