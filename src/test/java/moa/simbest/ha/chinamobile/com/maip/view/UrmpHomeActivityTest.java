/*
 * Covers the demand-management app's to-do list as reached from the apps grid. openList calls
 * FragmentHome2.openApp inside a test host with app code urmp, builds the list from the intent it
 * starts, and waits for the title to count twelve to-dos. One test opens the first row in its
 * detail screen. decideFromList scrolls to a given row, opens its detail class, picks the first of
 * two submit options, waits for the next approver's name, submits, and then waits for the to-do
 * close broadcast. The two remaining tests use it on the ninth and tenth rows and check a field of
 * each detail.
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
import moa.simbest.ha.chinamobile.com.maip.Approval;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityBaseSubmitBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentHome2;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.appmanager.ChannelItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The demand-management app (需求管理, app code urmp): zhangsan's demand to-dos, the first opened in its system's detail, and the demands only this list reaches decided. */
@RunWith(RobolectricTestRunner.class)
public class UrmpHomeActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /** The app's list, opened as the apps grid opens it. */
    private static UrmpHomeActivity openList() throws InterruptedException {
        // FragmentDeal2Test.Host provides the activity and the R.id.vp view that openApp is called
        // with.
        FragmentDeal2Test.Host host = Robolectric.buildActivity(FragmentDeal2Test.Host.class).setup().get();
        // Only applicationCode is set on the item passed to openApp.
        ChannelItem app = new ChannelItem();
        app.applicationCode = "urmp";
        FragmentHome2.openApp(host, host.findViewById(R.id.vp), app);
        Intent toList = shadowOf(host).getNextStartedActivity();
        assertEquals(UrmpHomeActivity.class.getName(), toList.getComponent().getClassName());
        UrmpHomeActivity list = Robolectric.buildActivity(UrmpHomeActivity.class, toList).setup().get();
        // The twelve demands of the stand-in that wait for zhangsan, of every kind.
        assertTrue(SignIn.await(() -> "需求管理待办(12)".equals(list.getTitle().toString())));
        return list;
    }

    @Test
    public void theDemandAppListsMyDemandsAndOpensOne() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        UrmpHomeActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        // Waits for row 0 to be laid out before the tap reads its view holder.
        assertTrue(SignIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        assertTrue(Approve.shows(list, "移动办公待办列表性能优化需求"));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        Intent toDetail = shadowOf(list).getNextStartedActivity();
        // Row 0 must start GuanxinDetailActivity2, the detail screen for that row's system.
        assertEquals(GuanxinDetailActivity2.class.getName(), toDetail.getComponent().getClassName());
        GuanxinDetailActivity2 detail = Robolectric.buildActivity(GuanxinDetailActivity2.class, toDetail).setup().get();
        // The detail fills in its data after setup, so the demand number is polled for.
        assertTrue(SignIn.await(() -> Approve.shows(detail, "GX-2026-0017")));
    }

    /** Taps the list's row at position, opens the detail it starts, and takes the first decision on the shared submit screen. */
    private static <A extends NewBaseDetailActivity<?>> A decideFromList(int position, Class<A> detailClass) throws InterruptedException {
        UrmpHomeActivity list = openList();
        // The user scrolls down to the row.
        RecyclerView rows = list.findViewById(R.id.bm_list_rcv);
        // Rows beyond the screen have no view holder until scrolled into view, so the list is
        // scrolled before the wait.
        rows.scrollToPosition(position);
        assertTrue(SignIn.await(() -> rows.findViewHolderForAdapterPosition(position) != null));
        Screen.tap(rows.findViewHolderForAdapterPosition(position).itemView);
        A detail = Approval.openDetail(detailClass, shadowOf(list).getNextStartedActivity());
        UrmpCASubmitActivity submit = Approval.openSubmit(detail, UrmpCASubmitActivity.class);
        RecyclerView options = ((AcivityBaseSubmitBinding) Approve.bindingOf(submit)).optionsRecycler;
        // Exactly two options are expected, and option 0 must be laid out before it is tapped.
        assertTrue(SignIn.await(() -> options.getAdapter().getItemCount() == 2 && options.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(options.findViewHolderForAdapterPosition(0).itemView);
        // Waits until choosing the option shows the next approver's name on the submit screen.
        assertTrue(SignIn.await(() -> Approve.shows(submit, "李四")));
        Screen.tap(submit.findViewById(R.id.fab));
        // Submission counts as done once the app broadcasts the to-do close action; Robolectric
        // records broadcast intents on the application, and the stream searches them.
        assertTrue(SignIn.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "com.simbest.maip.todo.close".equals(i.getAction()))));
        // The detail is returned so that each caller can check a field it shows.
        return detail;
    }

    @Test
    public void aMaintenanceRequestFromTheListGoesOnToTheMaintainer() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // 经分维护 (JFWH) and 集团总部需求 (JTparent) are reached only from this list: their rows are the ninth and tenth.
        assertTrue(Approve.shows(decideFromList(8, UrmpJFWHetailActivity.class), "数据核查"));
    }

    @Test
    public void aGroupHeadquartersDemandFromTheListGoesOnToTheDevelopmentLead() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // Position 9 is the tenth row, the headquarters demand, whose detail must show 5G业务.
        assertTrue(Approve.shows(decideFromList(9, UrmpJTparentDetailActivity.class), "5G业务"));
    }
}
