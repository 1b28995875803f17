/*
 * Covers the early-warning query list in two tests, each opening it with app code rewmp and
 * waiting for its two records. One taps a record's data-detail button and reads the table screen
 * it starts. The other opens the search filter, picks a model, confirms, and waits for the list to
 * drop to one record. The filter's private text view and popup are reached by reflection through
 * field.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bin.david.form.core.SmartTable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.fragment.FragmentDeal2Test;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.ui.FormTableData;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The early-warning query the apps grid opens: the warning records are listed and filtered by model, and a customer-service warning's data details open as a table. */
@RunWith(RobolectricTestRunner.class)
public class RewmpQueryListActivityTest {

    /**
     * Clears the stored login after each test.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void theRecordsAreListedAndTheirDataDetailsOpen() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        // As the apps grid opens the app "rewmp" (FragmentHome2.openApp).
        RewmpQueryListActivity app = Robolectric.buildActivity(RewmpQueryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewmpQueryListActivity.class).putExtra("appCode", "rewmp")).setup().get();
        RecyclerView list = app.findViewById(R.id.bm_list_rcv);
        // Two records are expected before any filter is applied.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // The record's 数据明细.
        Screen.tap(list.findContainingItemView(FragmentDeal2Test.row(list, "客户投诉重复工单")).findViewById(R.id.button1));
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        // Polls until the tap has started the detail screen for a result, keeping the intent in
        // the one-element array the lambda can write to.
        assertTrue(SignIn.await(() -> (next[0] = shadowOf(app).getNextStartedActivityForResult()) != null));
        assertEquals(RewmpListMoreDetailActivity.class.getName(), next[0].intent.getComponent().getClassName());

        RewmpListMoreDetailActivity more = Robolectric.buildActivity(RewmpListMoreDetailActivity.class, next[0].intent).setup().get();
        assertTrue(SignIn.await(() -> more.findViewById(R.id.smart) != null));
        // The double cast through Object is needed to reach FormTableData from the table's generic
        // data type.
        FormTableData<?> table = (FormTableData<?>) (Object) ((SmartTable<?>) more.findViewById(R.id.smart)).getTableData();
        // (The table keeps its cells by column.)
        assertEquals("工单编号", table.getData()[1][0].getName());
        assertEquals("KF20261102001", table.getData()[1][1].getName());
    }

    @Test
    public void theRecordsAreFilteredByTheirModel() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        RewmpQueryListActivity app = Robolectric.buildActivity(RewmpQueryListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RewmpQueryListActivity.class).putExtra("appCode", "rewmp")).setup().get();
        RecyclerView list = app.findViewById(R.id.bm_list_rcv);
        // Both records must show first, so that a drop to one after confirming proves the filter
        // applied.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        // The search button opens the filter; "预警模型" offers the server's models.
        Screen.tap(app.findViewById(R.id.ab_search));
        // modelView is a private field of the activity, read through field().
        Screen.tap((TextView) field(app, "modelView"));
        FragmentDeal2Test.pick("客服工单模型");
        assertEquals("客服工单模型", Screen.text((TextView) field(app, "modelView")));
        // The confirm button is looked up in the popup's content view, because a PopupWindow's
        // content is not part of the activity's own view tree.
        Screen.tap(((PopupWindow) field(app, "filterPopup")).getContentView().findViewById(R.id.dialog_sf_queding_button));
        // The list reloads asynchronously after confirming, so the count is polled.
        assertTrue(SignIn.await(() -> list.getAdapter().getItemCount() == 1));
        assertNotNull(FragmentDeal2Test.row(list, "客户投诉重复工单"));
    }

    /**
     * Reads a field declared on the object's runtime class by name, making it accessible first. A
     * field declared only on a superclass throws NoSuchFieldException.
     */
    private static Object field(Object of, String name) throws ReflectiveOperationException {
        Field f = of.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }
}
