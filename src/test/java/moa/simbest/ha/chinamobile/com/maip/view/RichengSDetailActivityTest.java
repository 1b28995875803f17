/*
 * Seeds a schedule item for today straight through the save API and finds it in the week view of
 * the schedule list. It opens the item for editing through a ScheduleDetailPopup built on the
 * found cell. The edit screen must arrive with isChange set and the old text. The new text is
 * saved after a confirm dialog, and the activity must finish with type isChange. A refresh of the
 * same week binding must then show the new text, which cellWith finds by exact match.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.talvalia.schedule.model.CourseEntry;
import com.talvalia.schedule.model.ScheduleItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.FragmentScheuleBinding;
import moa.simbest.ha.chinamobile.com.maip.dialog.ScheduleDetailPopup;
import moa.simbest.ha.chinamobile.com.maip.fragment.ScheduleFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The schedule app (mptms): an item of my week, opened from its card, is edited and the week shows the new text. */
@RunWith(RobolectricTestRunner.class)
public class RichengSDetailActivityTest {

    /**
     * Clears the stored login after each test.
     */
    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Returns the first week cell whose entries include a CourseEntry with exactly this content.
     * It returns null when none does or the week data is not loaded, so callers can poll it.
     */
    private static ScheduleItem cellWith(FragmentScheuleBinding week, String text) {
        List<List<ScheduleItem>> days = week.weekView.getWeekData();
        // Putting days != null in the loop condition makes unloaded week data fall through to null
        // without a separate branch.
        for (int d = 0; days != null && d < days.size(); d++) {
            for (ScheduleItem cell : days.get(d)) {
                for (Object c : cell.getCourses()) {
                    if (text.equals(((CourseEntry) c).content)) {
                        return cell;
                    }
                }
            }
        }
        return null;
    }

    @Test
    public void anItemOpenedFromItsCardIsEdited() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // An item of mine today, as the new-item screen sends it.
        Map<String, String> item = new HashMap<>();
        item.put("itemName", "部门例会");
        // Today's date places the seeded item in the current week that the list opens on.
        item.put("itemDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        item.put("itemTime", "");
        item.put("ampm", "1");
        // Both user fields come from AppState, so SignIn.as must run before the body is built.
        item.put("username", AppState.getUserIdLower());
        Map<String, String> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> body = new HashMap<>();
        body.put("appCode", "mptms");
        body.put("kv", kv);
        body.put("jsonName", "paramMap");
        body.put("paramMap", item);
        // first() on the blocking observable waits for the server's reply, so the item exists
        // before the list loads.
        ApiClient.getTokenApi().saveriheng("itemDescription$insertItem$api", body).toBlocking().first();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), RIchengTeseListActivity.class).putExtra("appCode", "mptms");
        RIchengTeseListActivity list = Robolectric.buildActivity(RIchengTeseListActivity.class, open).setup().get();
        // get() fails the test at once if no ScheduleFragment is attached.
        Fragment page = list.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ScheduleFragment).findFirst().get();
        FragmentScheuleBinding week = DataBindingUtil.getBinding(page.getView());
        // The week loads asynchronously, so the seeded item is awaited before its cell is used.
        assertTrue(SignIn.await(() -> cellWith(week, "部门例会") != null));

        // The card's tap opens this popup; its row opens the item for editing (my own item).
        ScheduleDetailPopup popup = new ScheduleDetailPopup(list, cellWith(week, "部门例会"));
        popup.showPopupWindow();
        RecyclerView rows = (RecyclerView) popup.findViewById(R.id.contentList);
        // Rows are laid out after the popup shows, so the holder of the first row is polled before
        // the tap.
        assertTrue(SignIn.await(() -> rows.findViewHolderForAdapterPosition(0) != null));
        Screen.tap(rows.findViewHolderForAdapterPosition(0).itemView);
        // The row starts the edit screen for a result on the list activity, and the recorded
        // intent is reused to build it.
        Intent toItem = shadowOf(list).getNextStartedActivityForResult().intent;
        assertTrue(toItem.getBooleanExtra("isChange", false));
        RichengSDetailActivity detail = Robolectric.buildActivity(RichengSDetailActivity.class, toItem).setup().get();
        EditText text = detail.findViewById(R.id.add_rc_shixiang_infos);
        // The result of await is ignored. The assertEquals that follows reports a text that never
        // loaded.
        SignIn.await(() -> "部门例会".equals(text.getText().toString()));
        assertEquals("部门例会", Screen.text(text));

        Screen.type(text, "部门例会改到周五");
        Screen.tap(detail.findViewById(R.id.add_rc_shixiang_save));
        // Saving asks for confirmation first, and in this dialog the negative button is the one
        // that proceeds.
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)); // 确认
        assertTrue(SignIn.await(detail::isFinishing));
        // Only the type extra of the result is checked here, not the result code.
        assertEquals("isChange", shadowOf(detail).getResultIntent().getStringExtra("type"));

        Screen.tap(week.btnRefresh);
        // The refresh fetches the week again, so the new text is awaited since the reload is
        // asynchronous.
        assertTrue(SignIn.await(() -> cellWith(week, "部门例会改到周五") != null));
    }
}
