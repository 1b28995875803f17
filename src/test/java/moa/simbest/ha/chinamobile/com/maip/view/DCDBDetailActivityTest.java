/*
 * Opens a red-list request's detail with the extras the to-do list uses and checks its title and
 * applicant lines. It then takes a decision on the submit screen and asks the server for the
 * process's opinions. The last opinion must carry the chosen decision and the signed-in approver's
 * name, which shows the decision was stored against this process.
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

/** A red-list request waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class DCDBDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheRedListRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1079, pmInsType B).
        DCDBDetailActivity detail = Approval.openDetail(DCDBDetailActivity.class, new Intent()
                .putExtra("processInstId", "73010").putExtra("workItemId", "740102").putExtra("pmInsType", "B").putExtra("processDefName", "dcdb_redlist_apply")
                .putExtra("pos", 0).putExtra("location", "dcdb.deptLeader").putExtra("appTitle", "政企业务管理").putExtra("filterStr", "dcdb0"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("重要集团客户红名单申请", Screen.text(binding.selectableTextTwo));
        assertEquals("申请人：赵六", Screen.text(binding.selectableTextOne));

        DCDBSubmitActivity submit = Approval.openSubmit(detail, DCDBSubmitActivity.class);
        // decide's result is asserted, so a decision that could not be completed fails here,
        // before the server is queried.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // The ids are the system's prefix and the processInstId given to the detail, so the
        // opinions read back belong to this request.
        List<MMSuggResult> opinions = Approval.opinions("dcdb", "73010");
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
