/*
 * Follows the plans app from the home grid to its report tab. FragmentHome2.openApp runs on a bare
 * host activity with a ChannelItem whose only set field is the app code, and the intent it starts
 * must target PlanListActivity. Robolectric records started intents without launching them, so
 * each screen is built by hand from the intent the previous one started. Waits on the adapter
 * count and on visible text cover the asynchronous loads, and the report tab is then checked on
 * the same list activity.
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

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHome2;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The plans app (计划管理, app code plan): zhangsan's open plans, one opened from the list with its whole form, and the leader's report tab. */
@RunWith(RobolectricTestRunner.class)
public class PlanListActivityTest {

    /**
     * Clears the stored login after each test so the signed-in user does not leak into later
     * tests.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void thePlansAppListsMyPlanAndReportsTheOpenPlans() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // The host activity supplies the R.id.vp view that openApp is given.
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        ChannelItem app = new ChannelItem();
        app.applicationCode = "plan";
        FragmentHome2.openApp(host, host.findViewById(R.id.vp), app);
        // The started intent is only queued; popping it here lets the list be built from exactly
        // what openApp sent.
        Intent toList = shadowOf(host).getNextStartedActivity();
        assertEquals(PlanListActivity.class.getName(), toList.getComponent().getClassName());
        PlanListActivity list = Robolectric.buildActivity(PlanListActivity.class, toList).setup().get();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        // Exactly one open plan is expected. await polls until the adapter is set and holds that
        // count.
        assertTrue(SignIn.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1));
        Intent toDetail = FragmentDeal2Test.tapRow(list, rows, "2027年一季度营销活动物料采购计划");
        assertEquals("2027年一季度营销活动物料采购计划", toDetail.getStringExtra("subject"));
        PlanDetailActivity detail = Robolectric.buildActivity(PlanDetailActivity.class, toDetail).setup().get();
        // Blocks until the amount text shows, which means the detail response has been bound to
        // the screen.
        FragmentDeal2Test.waitFor(detail, "86000.00");
        // Its "more" menu shows the whole form.
        Screen.tap(detail.findViewById(R.id.more));
        // The full-form screen is built from the intent that the tap on the more button started.
        PlanDetailActivity2 form = Robolectric.buildActivity(PlanDetailActivity2.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        FragmentDeal2Test.waitFor(form, "计划数量：");
        FragmentDeal2Test.waitFor(form, "3");

        // "我的报表": the open plans with their node and handler.
        FragmentDeal2Test.tab(list, "我的报表");
        // The report rows load after the tab switch, so each label is waited for instead of
        // asserted at once.
        FragmentDeal2Test.waitFor(list, "在办计划");
        FragmentDeal2Test.waitFor(list, "部门经理审批");
        FragmentDeal2Test.waitFor(list, "张三");
    }
}
