/*
 * Walks a logistics service request from its to-do list into its detail and through the first
 * action. The list activity is built directly and its single row is tapped. The started intent is
 * checked and then cleared from the application's queue, so later checks see only new starts.
 * After the title and content rows load, Approve.firstDecision takes the first action, and
 * finishBack() is awaited until empty to show the request left the list.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A logistics service request (后勤服务): from the list, the form shows its content rows, and the first action takes it to its handler, out of the list. */
@RunWith(RobolectricTestRunner.class)
public class RearServiceDetailActivityTest {

    /**
     * Clears the stored login after every test.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRequestIsReadAndSentToTheSupervisor() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the apps grid opens 后勤服务 (FragmentHome2.openApp, app code hqydfw).
        RearServiceListActivity todo = Robolectric.buildActivity(RearServiceListActivity.class).setup().get();
        RecyclerView rows = todo.findViewById(R.id.bm_list_rcv);
        // The list must hold one entry, and its first row must be laid out before it can be
        // tapped, so both are polled together.
        assertTrue(SignIn.await(() -> todo.finishBack().size() == 1 && rows.findViewHolderForAdapterPosition(0) != null));
        assertTrue(Approve.shows(rows, "部门审核_赵六"));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent next = shadowOf(todo).getNextStartedActivity();
        assertEquals(RearServiceDetailActivity.class.getName(), next.getComponent().getClassName());
        // Started intents are recorded on the application, so this one is cleared to keep it from
        // being mistaken for a start made by the detail.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        RearServiceDetailActivity detail = Robolectric.buildActivity(RearServiceDetailActivity.class, next).setup().get();
        ActivityBaseDetailBinding binding = Approve.bindingOf(detail);
        // The result of await is ignored here. The assertEquals that follows reports the mismatch
        // if the title never arrived.
        SignIn.await(() -> "市场部办公区空调维修申请".equals(binding.selectableTextTwo.getText().toString()));
        assertEquals("市场部办公区空调维修申请", Screen.text(binding.selectableTextTwo));
        assertTrue(Approve.shows(detail, "设备维修"));
        assertTrue(Approve.shows(detail, "三楼东侧空调不制冷"));

        // The action's default opinion comes with its handlers.
        assertEquals("送后勤主管审批", Approve.firstDecision(detail, RearServiceSubmitActivity.class, 2, "同意维修"));
        // finishBack() is read as a collection. Awaiting it empty shows that the list reloaded
        // without the request.
        assertTrue(SignIn.await(() -> todo.finishBack().isEmpty()));
    }
}
