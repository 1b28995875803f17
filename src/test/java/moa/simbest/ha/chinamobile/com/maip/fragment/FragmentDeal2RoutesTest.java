/*
 * Checks which values the to-do list copies from an item's link into the detail intent's extras.
 * Here the target class, the form kind and the process and work-item ids are asserted, without
 * starting the detail screen.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.MainDealTodoListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;
import moa.simbest.ha.chinamobile.com.maip.view.NyjtxcDetailActivity;

/** The keys the unified to-do list reads out of an item's link for the detail screen. */
@RunWith(RobolectricTestRunner.class)
public class FragmentDeal2RoutesTest {

    @After
    public void logOut() {
        // Runs after the test so the stored user is cleared.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void emergencyVehicleToDoPassesItsFormKind() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        MainDealTodoListModel item = new MainDealTodoListModel();
        item.sys_id = 1091;
        item.title = "国际马拉松赛事应急通信保障申请";
        // Ampersand-separated pairs; the three values asserted below are read out of this string.
        item.url = "processInstId=73005&workItemId=740052&processDefName=nyjtxc_car_apply&location=nyjtxc.deptLeader&pmInsType=A";

        // Only the Intent is examined, so the test needs no server data for the detail screen.
        Intent detail = FragmentDeal2.openTodo(host, null, item, null);
        assertEquals(NyjtxcDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The kind picks the form the detail screen asks for (A: application, B: repair, C: assessment).
        assertEquals("A", detail.getStringExtra("pmInsType"));
        assertEquals("73005", detail.getStringExtra("processInstId"));
        // Ids arrive as strings, exactly as they appear in the link.
        assertEquals("740052", detail.getStringExtra("workItemId"));
    }
}
