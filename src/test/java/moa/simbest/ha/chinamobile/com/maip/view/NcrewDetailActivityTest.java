/*
 * Signs in, opens an introduction-letter request with a minimal set of extras, and checks its
 * title and applicant line. It then approves through the submit screen and confirms the newest
 * recorded opinion holds the decision text and the approver's name.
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

/** An introduction-letter request waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class NcrewDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheLetterRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1086).
        NcrewDetailActivity detail = Approval.openDetail(NcrewDetailActivity.class, new Intent()
                .putExtra("processInstId", "73011").putExtra("processDefName", "ncrew_letter_apply").putExtra("location", "ncrew.deptLeader")
                .putExtra("pos", 0).putExtra("workItemId", "740112"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("赴税务局办理业务介绍信申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));

        // The submit screen is reached from the detail activity, so it acts on the work item given
        // above.
        NcrewSubmitActivity submit = Approval.openSubmit(detail, NcrewSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // Opinions are fetched by the "ncrew" prefix and the instance id, and the last one is
        // taken as the newest; an empty list makes get throw.
        List<MMSuggResult> opinions = Approval.opinions("ncrew", "73011");
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
