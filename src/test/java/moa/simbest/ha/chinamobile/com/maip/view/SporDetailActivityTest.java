package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.oa.HLListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A lease request (零资申请) of the lease system: the detail shows its assets and opinions, and the conclusion goes to the chosen person. */
@RunWith(RobolectricTestRunner.class)
public class SporDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestShowsTheServersAssetsAndTheConclusionGoesOn() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras the unified to-do list passes for a 零资申请 item (FragmentDeal2.openTodo, sys_id 2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SporDetailActivity.class)
                .putExtra("LOG_ID", "8101").putExtra("appTitle", "零资申请").putExtra("BO_INSTANCE_ID", "9101");
        SporDetailActivity detail = Robolectric.buildActivity(SporDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        SignIn.await(() -> "市场部办公设备零星购置申请".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("市场部办公设备零星购置申请", Screen.text(binding.selectableTextTwo));
        assertEquals("编号：LZSQ-2024-0611", Screen.text(binding.selectableTextOne));
        assertTrue(Approve.shows(detail, "激光打印机"));
        assertTrue(Approve.shows(detail, "3600.0"));
        assertEquals("请审批", Approve.opinionAt(binding.fifthListView, 0));

        // "同意": its next activity's candidate (lisi) confirmed, with the opinion the user types.
        Approve.firstDecision(detail, SporSubmitActivity.class, 2, "同意购置");
    }

    /** The lease to-do list's total is the fourth parameter of the answer's head, also when the head has just four. */
    @Test
    public void theToDoTotalIsTheFourthHeadParameter() {
        HLListModel page = new Gson().fromJson("{head:{parameters:[{value:'1'},{value:'20'},{value:'true'},{value:'45'}]}}", HLListModel.class);
        assertEquals(45, new SporTodoListActivity().parseTotalCount(page));
    }
}
