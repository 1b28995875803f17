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
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.adapter.BmSuggestAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.meetmanager.MMSuggResult;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A wedding report to sunqi: the detail shows the server's report, and agreeing sends it on to the discipline office with the opinion typed. */
@RunWith(RobolectricTestRunner.class)
public class HsjqDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theReportShowsTheServersFormAndAgreeingSendsItOn() throws Exception {
        SignIn.as("13800000005", "Sq123456");
        // The extras HsjqListFragment passes for a to-do (tab 0).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HsjqDetailActivity.class)
                .putExtra("pos", 0).putExtra("location", "hsjq.dept_manager").putExtra("processInstId", "6121").putExtra("processDefName", "")
                .putExtra("workItemId", "6132").putExtra("pmInsId", "HSJQ6121").putExtra("currentState", "running")
                .putExtra("appTitle", "婚丧嫁娶事宜报备").putExtra("filterStr", "hsjq0");
        HsjqDetailActivity detail = Robolectric.buildActivity(HsjqDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "赵六之子婚礼报备".equals(binding.selectableTextTwo.getText().toString())));
        assertEquals("申请人：赵六", binding.selectableTextOne.getText().toString());
        assertTrue(Approve.shows(detail, "赵小六"));
        assertEquals("请审核", ((BmSuggestAdapter) binding.fifthListView.getAdapter()).getItemAt(0).getApprovingOpinion());

        // "同意，送纪委备案" with its candidate confirmed and the opinion the user types.
        Approve.firstDecision(detail, HsjqSubmitActivity.class, 2, "同意报备");
        List<MMSuggResult> opinions = Approval.opinions("hsjq", "6121");
        assertEquals("同意报备", opinions.get(opinions.size() - 1).CONTENT);
    }
}
