/*
 * Opens a 新内部请示 work item from the extras the to-do list passes, checks the title, drafter line,
 * body and first earlier opinion, then submits a decision and checks that the newest approval
 * history entry names the signed-in approver.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A new internal request (新内部请示) at lisi's step: the detail shows the server's form, and agreeing hands it on with lisi's opinion. */
@RunWith(RobolectricTestRunner.class)
public class NAskDetailActivity2Test {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestShowsTheFormAndAgreeingHandsItOn() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras the unified to-do list passes for a 新内部请示 item (FragmentDeal2, sys_id 1065).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NAskDetailActivity2.class)
                .putExtra("processDefName", "com.niafif.flow.niafif_province_apply").putExtra("location", "niafif.department_manager")
                .putExtra("processInstId", "2101").putExtra("workItemId", "2302").putExtra("pmInsType", "A").putExtra("pos", 0)
                .putExtra("isBu", false).putExtra("appTitle", "新内部请示").putExtra("filterStr", "niafif0");
        NAskDetailActivity2 detail = Robolectric.buildActivity(NAskDetailActivity2.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The wait's result is not asserted; if the title never arrives, the assertEquals below
        // fails and reports the text actually shown.
        SignIn.await(() -> "关于调整办公区域的请示".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("关于调整办公区域的请示", Screen.text(binding.selectableTextTwo));
        assertEquals("拟稿人：王五", Screen.text(binding.selectableTextOne));
        assertTrue(Approve.shows(detail, "因人员增加，拟将三楼会议室改为办公区域，请审批。"));
        // Reads the opinion at position 0 of the first suggestion list.
        assertEquals("请审批", Approve.opinionAt(detail.findViewById(R.id.list_suggest1), 0));

        // The decision goes to the submit screen with these arguments as given; the history is
        // fetched only afterwards.
        Approve.firstDecision(detail, NAskSubmitActivity.class, 2, "同意调整");
        List<NCSuggResult.NCSuggBean> history = Approval.approvals("niafif", "2101");
        // The last entry is read as the newest; an empty list throws instead of failing the
        // assertion.
        assertEquals("李四", history.get(history.size() - 1).PRODUCERNAME);
    }
}
