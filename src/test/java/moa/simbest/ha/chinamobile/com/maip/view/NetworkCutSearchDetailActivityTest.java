/*
 * Taps a department total in the calendar and checks the path that follows. The total must open
 * the detail list of that day's cutovers, with two rows. The first row must open the information
 * screen with the chosen item passed as a parcelable. The search step repeats the one in the
 * calendar test. The click goes straight to the table's item listener, because tapping a drawn
 * cell is not needed to test the navigation.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.bin.david.form.core.SmartTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNetworkSearchBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTableDetailItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** A count in the cutover calendar opens that day's cutovers of the department, and one of them opens its full information. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCutSearchDetailActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void aCalendarCountListsItsCutoversAndOneOpensItsInformation() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // Built without an intent, so the search screen starts as if opened from its menu.
        NetworkCutSearchActivity search = Robolectric.buildActivity(NetworkCutSearchActivity.class).setup().get();
        ActivityNetworkSearchBinding binding = Approve.bindingOf(search);
        Screen.type(binding.tvTime, "2024-06-18");
        Screen.tap(binding.btnSearch);
        SmartTable<?>[] table = new SmartTable<?>[1];
        // As in the calendar test, table[0] ends on the first fragment's table that has data.
        assertTrue(SignIn.await(() -> search.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> (table[0] = f.getView().findViewById(R.id.table)).getTableData() != null)));
        // The department's total (2) is tapped.
        com.bin.david.form.data.column.Column total = Screen.shown(table[0]).getTableData().getColumns().stream().filter(c -> "总计".equals(c.getColumnName())).findFirst().get();
        // Calls the table's click listener directly with the total column, the shown value "2" and
        // the first row object, the same arguments a tap on that cell would pass.
        table[0].getTableData().getOnItemClickListener().onClick(total, "2", table[0].getTableData().getT().get(0), 1, 0);
        Intent open = shadowOf(search).getNextStartedActivity();
        assertEquals(NetworkCutSearchDetailActivity.class.getName(), open.getComponent().getClassName());

        NetworkCutSearchDetailActivity detail = Robolectric.buildActivity(NetworkCutSearchDetailActivity.class, open).setup().get();
        ListView[] list = new ListView[1];
        // The wait accepts a fragment only when its list has an adapter holding exactly two
        // cutovers, the same count as the tapped total.
        assertTrue(SignIn.await(() -> detail.getSupportFragmentManager().getFragments().stream().map(Fragment::getView)
                .anyMatch(v -> v != null && (list[0] = v.findViewById(R.id.list_view)) != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == 2)));
        // Tapping row 0 must start the information screen with that row's item in the "data"
        // extra.
        Approve.tapItem(list[0], 0);
        Intent more = shadowOf(detail).getNextStartedActivity();
        assertEquals(NetCutMoreInfoActivity.class.getName(), more.getComponent().getClassName());
        // The parcelable round trip must keep the lead department that matches the tapped row.
        assertEquals("网络部", ((NCTableDetailItem) more.getParcelableExtra("data")).leadDepartment);
        // The most important (level A) comes first.
        NetCutMoreInfoActivity info = Robolectric.buildActivity(NetCutMoreInfoActivity.class, more).setup().get();
        assertTrue(Approve.shows(info, "WLGJ-2024-0618-01"));
    }
}
