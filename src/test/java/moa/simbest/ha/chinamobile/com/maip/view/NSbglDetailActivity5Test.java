/*
 * Runs two steps of equipment-maintenance orders opened from to-do extras: a leader approval
 * checked against the stored opinions, and an applicant confirmation. In the second test the
 * detail, the DrawNameActivity signature pad and the submit screen are driven in that order: sign,
 * rate, select the first option, type an opinion and tap the fab. It then waits for the detail to
 * finish.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.SubmitOptionAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A repair order waiting for lisi: the detail shows the server's form, and approving sends the decision on; a consumables request is signed on the signature pad by its applicant at his confirmation, which then ends it and closes the detail. */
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
        assertEquals("综合部打印机维修申请", Screen.text(binding.selectableTextTwo));
        assertEquals("工单编号：SBWX202404002", Screen.text(binding.selectableTextOne));

        NSbglSubmitActivity submit = Approval.openSubmit(detail, NSbglSubmitActivity.class);
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        List<NCSuggResult.NCSuggBean> opinions = Approval.approvals("nsbgl", "73002");
        // The last entry is taken as the newest; both the typed opinion and the approver must
        // match it.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }

    @Test
    public void theApplicantSignsForHisConsumablesOnThePad() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the unified to-do list opens it (sys_id 1078), at the applicant's confirmation.
        NSbglDetailActivity5 detail = Approval.openDetail(NSbglDetailActivity5.class, new Intent()
                .putExtra("processInstId", "77030").putExtra("location", "nsbgl.apply_checked").putExtra("workItemId", "77033").putExtra("pos", 0)
                .putExtra("pmInsType", "E").putExtra("currentState", "running").putExtra("appTitle", "设备维修管理").putExtra("filterStr", "nsbgl0")
                .putExtra("processDefName", "nsbgl_maintain_apply"));
        assertEquals("市场部打印机耗材领用申请", Screen.text(Approval.<ActivityBaseDetailBinding>bindingOf(detail).selectableTextTwo));
        ArrayList<View> sign = new ArrayList<>();
        // The sign button is found by its label; findViewsWithText appends its matches into the
        // list, and the first is tapped.
        detail.getWindow().getDecorView().findViewsWithText(sign, "前往签字界面", View.FIND_VIEWS_WITH_TEXT);
        // Clears earlier started activities so the request popped next is the one this tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(sign.get(0));
        ShadowActivity.IntentForResult toPad = shadowOf(detail).getNextStartedActivityForResult();
        // Checks the tap opened the signature pad before Approve.sign works with the detail and
        // the pad's intent.
        assertEquals(DrawNameActivity.class.getName(), toPad.intent.getComponent().getClassName());
        Approve.sign(detail, toPad.intent);
        // The detail must show the signed state before the rating step.
        assertTrue(Approval.shows(detail.getWindow().getDecorView(), "已签字"));
        // He rates the service and confirms (a decision with nobody after it): the order ends and the detail closes.
        sign.clear();
        detail.getWindow().getDecorView().findViewsWithText(sign, "非常满意", View.FIND_VIEWS_WITH_TEXT);
        Screen.tap(sign.get(0));
        NSbglSubmitActivity submit = Approval.openSubmit(detail, NSbglSubmitActivity.class);
        RecyclerView options = Approval.<AcivityBaseSubmitBinding>bindingOf(submit).optionsRecycler;
        // Waits until the first option's row is bound before tapping it.
        assertTrue(SignIn.await(() -> options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // Waits until the adapter marks the first option with booleanParam2 set, so the opinion
        // and submit below act on a chosen option.
        assertTrue(SignIn.await(() -> ((SubmitOptionAdapter) options.getAdapter()).getItem(0).booleanParam2));
        Screen.type(Approval.<AcivityBaseSubmitBinding>bindingOf(submit).suggestEdit, "已确认");
        // Submits through the fab; the wait after it passes only once the detail has finished.
        Screen.tap(submit.findViewById(R.id.fab));
        assertTrue(SignIn.await(detail::isFinishing));
    }
}
