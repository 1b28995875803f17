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
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A repair order waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class NSbglDetailActivity5Test {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheRepairOrderAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1078).
        NSbglDetailActivity5 detail = Approval.openDetail(NSbglDetailActivity5.class, new Intent()
                .putExtra("processInstId", "73002").putExtra("location", "nsbgl.deptLeader").putExtra("workItemId", "740022").putExtra("pos", 0)
                .putExtra("pmInsType", "D").putExtra("currentState", "running").putExtra("appTitle", "设备维修管理").putExtra("filterStr", "nsbgl0")
                .putExtra("processDefName", "nsbgl_maintain_apply"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("综合部打印机维修申请", binding.selectableTextTwo.getText().toString());
        assertEquals("工单编号：SBWX202404002", binding.selectableTextOne.getText().toString());

        NSbglSubmitActivity submit = Approval.openSubmit(detail, NSbglSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("nsbgl", "73002");
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
