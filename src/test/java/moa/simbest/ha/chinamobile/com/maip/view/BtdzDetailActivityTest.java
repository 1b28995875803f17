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
import moa.simbest.ha.chinamobile.com.maip.fragment.BtdzListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A sales campaign article to wangwu, opened from the system's list: the detail shows the article and its work items with their opinions, and agreeing sends it on to be published. */
@RunWith(RobolectricTestRunner.class)
public class BtdzDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theArticleShowsItsStepsAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        BtdzDetailActivity detail = Approve.openFromList(new String[]{"待办", "已办"}, BtdzListFragment::newInstance, BtdzDetailActivity.class);
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> Approve.shows(binding.selectableTextTwo, "校园营销百团大战纪实")));
        assertTrue(Approve.shows(detail, "一线风采"));
        assertEquals("请审核", Approve.opinionAt(binding.fifthListView, 0));

        // "同意，送宣传发布" with its candidate confirmed; the screen fills in the decision's opinion.
        assertEquals("同意发布", Approve.firstDecision(detail, BtdzSubmitActivity.class, 2, null));
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("btdz", "77301");
        assertEquals("同意发布", opinions.get(opinions.size() - 1).CONTENT);
    }
}
