/*
 * Opens an emergency-vehicle application as the unified to-do list would, with pmInsType A, and
 * checks that the detail shows its title and receipt number. It then opens the submit screen
 * through the Approval helper and takes the decision that sends it to the office director. Reading
 * the process's opinions back confirms that the newest one holds that decision and the signed-in
 * user's name.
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

/** An emergency-vehicle application waiting for lisi: the detail shows the server's form, and approving sends the decision on. */
@RunWith(RobolectricTestRunner.class)
public class NyjtxcDetailActivityTest {

    /**
     * Removes every stored login so later tests must sign in themselves.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void detailShowsTheVehicleApplicationAndApprovingSendsTheDecision() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // As the unified to-do list opens it (sys_id 1091, pmInsType A).
        NyjtxcDetailActivity detail = Approval.openDetail(NyjtxcDetailActivity.class, new Intent()
                .putExtra("processInstId", "73005").putExtra("location", "nyjtxc.deptLeader").putExtra("workItemId", "740052").putExtra("pos", 0)
                .putExtra("pmInsType", "A").putExtra("appTitle", "应急通信车申请").putExtra("filterStr", "nyjgl0").putExtra("processDefName", "nyjtxc_car_apply"));
        ActivityBaseDetailBinding binding = Approval.bindingOf(detail);
        // Read directly, with no wait, once Approval.openDetail has returned.
        assertEquals("国际马拉松赛事应急通信保障申请", Screen.text(binding.selectableTextTwo));
        // The second line here shows the receipt number rather than an applicant.
        assertEquals("编号：YJTXC202404005", Screen.text(binding.selectableTextOne));

        NyjtxcSubmitActivity submit = Approval.openSubmit(detail, NyjtxcSubmitActivity.class);
        // The decision is selected by its label text; the boolean result must be true.
        assertTrue(Approval.decide(submit, "同意，送办公室主任审批"));
        // The opinions of instance 73005 under the nyjtxc type, as read back after the decision.
        List<MMSuggResult> opinions = Approval.opinions("nyjtxc", "73005");
        // The last opinion in the list is the newest, and it must carry the decision label.
        assertEquals("同意，送办公室主任审批", opinions.get(opinions.size() - 1).WORKITEMAPPROVERUSE);
        // It must also name the signed-in user as its producer.
        assertEquals("李四", opinions.get(opinions.size() - 1).PRODUCERNAME);
    }
}
