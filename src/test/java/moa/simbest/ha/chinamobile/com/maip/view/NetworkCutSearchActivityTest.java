/*
 * Reaches the cutover calendar search from the list's menu, searches one fixed day and checks the
 * single summary row that comes back. The list activity must start the search screen from its
 * search menu item. Once the date is searched, exactly one fragment with a filled table must
 * remain. Its one row gives the department, a total of 2 and a core-network count of 1.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.bin.david.form.core.SmartTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityNetworkSearchBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCTableItem;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The cutover list's search (割接日历查询, for users with that permission): a day's cutovers before cutting, counted by leading department and speciality. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCutSearchActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theCalendarCountsADaysCutovers() throws Exception {
        SignIn.as("13800000002", "Ls123456");
        // The list screen is the entry point; its search item only shows for users with the
        // permission, as the class comment notes.
        NetworkCutListActivity list = Robolectric.buildActivity(NetworkCutListActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.ab_search);
        // A one-element array lets the polling lambda keep the started intent, which
        // getNextStartedActivity hands out only once.
        Intent[] next = new Intent[1];
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(list).getNextStartedActivity()) != null));
        assertEquals(NetworkCutSearchActivity.class.getName(), next[0].getComponent().getClassName());

        NetworkCutSearchActivity search = Robolectric.buildActivity(NetworkCutSearchActivity.class, next[0]).setup().get();
        ActivityNetworkSearchBinding binding = Approve.bindingOf(search);
        // (The screen searches today on opening; a new search replaces that table.)
        Screen.type(binding.tvTime, "2024-06-18");
        Screen.tap(binding.btnSearch);
        SmartTable<?>[] table = new SmartTable<?>[1];
        // anyMatch overwrites table[0] for each fragment it tries, so it ends holding the table of
        // the first fragment whose data is set.
        assertTrue(SignIn.await(() -> search.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> (table[0] = f.getView().findViewById(R.id.table)).getTableData() != null)));
        // A single fragment shows that the search replaced the table loaded on opening instead of
        // adding a second one.
        assertEquals(1, search.getSupportFragmentManager().getFragments().size());
        List<?> rows = Screen.shown(table[0]).getTableData().getT();
        assertEquals(1, rows.size());
        NCTableItem row = (NCTableItem) rows.get(0);
        // The field named month carries the department name in this summary row.
        assertEquals("网络部", row.month);
        // The totals are strings; total "2" and coreNetwork "1" mean one of the day's two cutovers
        // belongs to that speciality.
        assertEquals("2", row.total);
        assertEquals("1", row.coreNetwork);
    }
}
