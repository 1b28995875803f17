/*
 * Opens the meeting-approval detail with the process instance, work item, process definition and
 * location extras that the unified to-do list passes. It checks the title, applicant and room text
 * bound from the server, then opens the submit screen and picks a decision. The last opinion
 * returned for that process instance must carry the chosen decision text and the approver's name,
 * so the test checks that the decision was recorded and not only that the screen moved on.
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

/** A meeting request waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class MeetManagerDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheMeetingRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1055).
        MeetManagerDetailActivity detail = Approval.openDetail(MeetManagerDetailActivity.class, new Intent()
                .putExtra("processInstId", "73015").putExtra("workItemId", "740152").putExtra("processDefName", "nma_meeting_apply")
                .putExtra("pos", 0).putExtra("appTitle", "会议审批").putExtra("location", "nma.deptLeader"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("二季度财务工作会议申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // shows searches the whole bound layout, so the room text may appear in any field.
        assertTrue(Approval.shows(binding.getRoot(), "3楼第二会议室"));

        MeetManagerSubmitActivity submit = Approval.openSubmit(detail, MeetManagerSubmitActivity.class);
        // decide reports whether the named decision went through; false fails here before the
        // opinions are read.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // The entry at the end of the returned list is treated as the one just added.
        List<MMSuggResult> opinions = Approval.opinions("nma", "73015");
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
