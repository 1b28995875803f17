/*
 * Walks one patent-borrowing request through approval in Robolectric. After sign-in, the detail
 * screen is built from the same extras the unified to-do list passes, and its two header texts are
 * checked. The submit screen is then opened from it and given a decision, and the process's
 * opinions are read back to check the newest entry's text and author. The @After hook deletes
 * every stored LoginPerson, so the next test starts signed out.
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
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A patent borrowing request waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class ZhuanLiDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheBorrowingRequestAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1064).
        ZhuanLiDetailActivity detail = Approval.openDetail(ZhuanLiDetailActivity.class, new Intent()
                .putExtra("processInstId", "73021").putExtra("workItemId", "740212").putExtra("processDefName", "nzl_patent_apply")
                .putExtra("pos", 0).putExtra("location", "nzl.deptLeader").putExtra("appTitle", "知识产权管理").putExtra("filterStr", "nzl0"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        assertEquals("专利证书原件借阅申请", Screen.text(binding.selectableTextTwo));
        assertEquals("借阅人：赵六", Screen.text(binding.selectableTextOne));

        ZhuanLiSubmitActivity submit = Approval.openSubmit(detail, ZhuanLiSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // The last element is read as the newest opinion, which holds only if Approval.approvals
        // lists them oldest first; an empty list would make get(size() - 1) throw before either
        // assertion runs.
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("nzl", "73021");
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
