/*
 * Opens a collaboration request as the unified to-do list would and checks the server's title and
 * applicant line. The test then looks for a feedback text anywhere under the binding's root.
 * Finally it checks that the first comment has its text and is attributed to the applicant.
 * Nothing is submitted.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A collaboration request for lisi (handled on the PC): the detail shows the server's form, feedback and comments. */
@RunWith(RobolectricTestRunner.class)
public class NccpnDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheRequestFeedbackAndComments() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1097).
        NccpnDetailActivity detail = Approval.openDetail(NccpnDetailActivity.class, new Intent()
                .putExtra("processInstId", "73022").putExtra("processDefName", "nccpn_cooperation").putExtra("pmInsType", "A")
                .putExtra("location", "nccpn.deptLeader").putExtra("workItemId", "740222").putExtra("receiptCode", "NCCPN73022").putExtra("pos", 0)
                .putExtra("appTitle", "协作配合系统").putExtra("filterStr", "nccpn0"));
        // The binding comes from the shared Approval helper; the opinion checks further down use
        // the Approve helpers on its list view.
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("协助提供一季度专线收入明细", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));
        // The feedback text is searched under the binding's root view, so any descendant that
        // shows it satisfies the check.
        assertTrue(Approval.shows(binding.getRoot(), "已收到，正在整理"));
        // opinionAt returns only the comment text of row 0, while opinionRowAt returns the whole
        // row, which starts with the author's name.
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));
        assertTrue(Approve.opinionRowAt(binding.fifthListView, 0).startsWith("赵六："));
    }
}
