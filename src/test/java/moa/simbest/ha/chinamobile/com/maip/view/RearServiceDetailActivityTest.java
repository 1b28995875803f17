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

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A logistics service request (移动后勤): the form shows its content rows and log, and the first action goes to its handler. */
@RunWith(RobolectricTestRunner.class)
public class RearServiceDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestIsReadAndSentToTheSupervisor() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // The extras the unified to-do list passes for a sys_id 27 item (FragmentDeal2.openTodo).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RearServiceDetailActivity.class)
                .putExtra("id", "18201").putExtra("appTitle", "移动后勤").putExtra("docId", "18301");
        RearServiceDetailActivity detail = Robolectric.buildActivity(RearServiceDetailActivity.class, intent).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        assertTrue(SignIn.await(() -> "市场部办公区空调维修申请".equals(binding.selectableTextTwo.getText().toString())));
        assertTrue(Approve.shows(detail, "设备维修"));
        assertTrue(Approve.shows(detail, "三楼东侧空调不制冷"));

        // The action's default opinion comes with its handlers.
        assertEquals("送后勤主管审批", Approve.firstDecision(detail, RearServiceSubmitActivity.class, 2, "同意维修"));
    }
}
