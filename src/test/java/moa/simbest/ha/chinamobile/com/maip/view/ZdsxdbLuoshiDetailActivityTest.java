/*
 * Signs in, opens the detail through Approval.openDetail, and taps the view that shows 查看详情 or its
 * nearest ancestor that handles clicks. It then builds the activity that tap started and waits for
 * a line of the department's feedback to show. Deleting the LoginPerson rows after the test keeps
 * this sign-in from carrying into other tests.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A key-matters supervision at the host department's carry-out step: its "查看详情" shows the department's 3-day feedback. */
@RunWith(RobolectricTestRunner.class)
public class ZdsxdbLuoshiDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theCarryOutStepReadsTheThreeDayFeedback() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The extras FragmentDeal2 passes for sys_id 1209.
        Intent intent = new Intent().putExtra("processInstId", "38751").putExtra("location", "zdsxdb.TheHostDepartmentSupervisesTheContact")
                .putExtra("workItemId", "38754").putExtra("pmInsId", "ZDSXDB38751").putExtra("pos", 0).putExtra("appTitle", "重点事项督办")
                .putExtra("filterStr", "zdsxdb0").putExtra("processDefName", "zdsxdb_supervise");
        ZdsxdbDetailActivity detail = Approval.openDetail(ZdsxdbDetailActivity.class, intent);
        // The text may sit in a child view with no click listener. The loop climbs parent by
        // parent to the first view that has one, so some ancestor below the window's root must
        // carry it.
        View link = Screen.find(detail.getWindow().getDecorView(), "查看详情");
        while (!link.hasOnClickListeners()) {
            link = (View) link.getParent();
        }
        Screen.tap(link);
        // The tap's started intent is used to build the feedback screen, so that screen receives
        // the extras the detail gave it.
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZdsxdbLuoshiDetailActivity.class.getName(), next.getComponent().getClassName());

        ZdsxdbLuoshiDetailActivity feedback = Robolectric.buildActivity(ZdsxdbLuoshiDetailActivity.class, next).setup().get();
        // The feedback text loads after setup, so it is awaited rather than checked at once.
        assertTrue(SignIn.await(() -> Approve.shows(feedback, "首批20家营业厅已完成方案设计")));
    }
}
