/*
 * Adds a schedule item through the week view and checks that it comes back from the server. The
 * list activity opens with the app code, the binding of its ScheduleFragment is taken, and the add
 * button's started-for-result intent becomes the new-item activity. Title, date and half-day are
 * filled in, and saving must finish that activity with result code 3004 and type isSave. A refresh
 * of the same week binding must then show the item, which weekHas looks for.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.talvalia.schedule.model.CourseEntry;
import com.talvalia.schedule.model.ScheduleItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentScheuleBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.ScheduleFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The schedule app (app code mptms): a new item saved from the week view reaches the server and shows in this week's grid. */
@RunWith(RobolectricTestRunner.class)
public class RIchengTeseListActivityTest {

    /**
     * Removes the stored login after each test so every test signs in anew.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Scans the week data day by day, cell by cell and entry by entry for a CourseEntry whose
     * content equals the text exactly. Null week data means not loaded yet and answers false, so
     * the method works as a polling condition.
     */
    private static boolean weekHas(FragmentScheuleBinding week, String text) {
        List<List<ScheduleItem>> days = week.weekView.getWeekData();
        if (days == null) {
            return false;
        }
        for (List<ScheduleItem> day : days) {
            for (ScheduleItem cell : day) {
                for (Object c : cell.getCourses()) {
                    // Each course is cast to CourseEntry, so any other entry type in a cell would
                    // throw ClassCastException.
                    if (text.equals(((CourseEntry) c).content)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Test
    public void aNewItemIsSavedAndShowsInTheWeek() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // As the apps list opens it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), RIchengTeseListActivity.class).putExtra("appCode", "mptms");
        RIchengTeseListActivity list = Robolectric.buildActivity(RIchengTeseListActivity.class, open).setup().get();
        // get() on the Optional throws if no ScheduleFragment is attached, so the test fails here
        // rather than on a null binding later.
        Fragment page = list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ScheduleFragment).findFirst().get();
        // getBinding returns the binding already attached to the fragment's root view. The test
        // therefore reads the same fields the fragment updates.
        FragmentScheuleBinding week = DataBindingUtil.getBinding(page.getView());
        // The add button is used only after the week label starts with 本周, so the fragment has
        // finished setting up the current week.
        assertTrue(SignIn.await(() -> week.tvWeekDate.getText().toString().startsWith("本周")));

        Screen.tap(week.btnAdd);
        // The add button starts the new-item screen for a result. Robolectric records that intent,
        // and the detail is built from it.
        ShadowActivity.IntentForResult toNew = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(RichengSDetailActivity.class.getName(), toNew.intent.getComponent().getClassName());
        RichengSDetailActivity detail = Robolectric.buildActivity(RichengSDetailActivity.class, toNew.intent).setup().get();
        Screen.type((EditText) detail.findViewById(R.id.add_rc_shixiang_infos), "季度经营分析会");
        // The date picker's pick.
        Screen.type((TextView) detail.findViewById(R.id.add_rc_shixiang_data), new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        Screen.tap(detail.findViewById(R.id.add_rc_shixiang_time2));
        // The half-day field opens a list dialog, which is the latest dialog at this point. Item 0
        // must set the field to 上午.
        AlertDialog halfDay = (AlertDialog) ShadowDialog.getLatestDialog();
        Approve.tapItem(halfDay.getListView(), 0);
        assertEquals("上午", Screen.text((TextView) detail.findViewById(R.id.add_rc_shixiang_time2)));

        Screen.tap(detail.findViewById(R.id.add_rc_shixiang_btn));
        assertTrue(SignIn.await(detail::isFinishing));
        // The result code and the type extra are checked together, because a successful save
        // finishes the activity with both.
        assertEquals(3004, shadowOf(detail).getResultCode());
        assertEquals("isSave", shadowOf(detail).getResultIntent().getStringExtra("type"));

        // Refreshing reloads the week from the server. weekHas is polled because the reload is
        // asynchronous.
        Screen.tap(week.btnRefresh);
        assertTrue(SignIn.await(() -> weekHas(week, "季度经营分析会")));
    }
}
