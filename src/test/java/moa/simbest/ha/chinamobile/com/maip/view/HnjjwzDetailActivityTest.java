/*
 * Signs in, opens the article detail with the extras a to-do list passes, and checks its title and
 * drafter line. It then opens the submit screen and decides with an opinion text. Last, it fetches
 * the process's opinions from the server and checks that the final one holds that text and the
 * approver's name.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** An integrity-window article waiting for lisi: the detail shows the server's form and text, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class HnjjwzDetailActivityTest {

    @After
    public void logOut() {
        // Deleting all LoginPerson rows signs the user out before the next test.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheArticleAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1082, pmInsType A).
        HnjjwzDetailActivity detail = Approval.openDetail(HnjjwzDetailActivity.class, new Intent()
                .putExtra("processInstId", "73016").putExtra("processDefName", "hnjjwz_approval_apply").putExtra("pmInsType", "A")
                .putExtra("location", "hnjjwz.deptLeader").putExtra("workItemId", "740162").putExtra("pos", 0)
                .putExtra("appTitle", "廉政视窗").putExtra("filterStr", "hnjjwz0"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("二季度廉政教育专栏稿件", Screen.text(binding.selectableTextTwo));
        assertEquals("起草人：赵六", Screen.text(binding.selectableTextOne));

        HnjjwzSubmitActivity submit = Approval.openSubmit(detail, HnjjwzSubmitActivity.class);
        // decide returns whether the decision went through, so a false result stops the test
        // before the history is read.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<MMSuggResult> opinions = Approval.opinions("hnjjwz", "73016");
        // The last entry is the newest; its WORKITEMAPPROVERUSE must equal the decision text and
        // its PRODUCERNAME the approver.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
