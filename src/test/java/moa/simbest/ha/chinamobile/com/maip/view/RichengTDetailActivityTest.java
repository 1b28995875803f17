/*
 * Tests for schedule reminders under Robolectric. Most tests sign in, add reminders through the
 * token API's insert call, then drive the list, reminder detail and history activities, waiting on
 * their asynchronous loads. Every insert body comes from request, which wraps a reminder's fields
 * in the envelope the call expects. Each next activity is built by hand from the intent its caller
 * started, because Robolectric records started activities without launching them. The touch test
 * needs no sign-in and only dispatches raw touch events to a new reminder's time field.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import moa.simbest.ha.chinamobile.com.maip.AppState;
import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.AcivityTodoListBinding;
import moa.simbest.ha.chinamobile.com.maip.fragment.RichengTixingListFragment;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The schedule app's reminders tab: a coming reminder, opened from the list, is edited on the server; a past one is in the history the tab opens. */
@RunWith(RobolectricTestRunner.class)
public class RichengTDetailActivityTest {

    /**
     * Runs after every test, whether it passed or failed, so one test's sign-in never leaks into
     * the next.
     */
    @After
    public void logOut() {
        // Signing out here means deleting every stored LoginPerson row, not going through any
        // screen.
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Builds the insert call's body: the reminder's fields go under "paramMap", "jsonName" names
     * that key, and "kv" carries the source and the current user's encrypted id.
     */
    private static Map<String, Object> request(Map<String, Object> paramMap) {
        Map<String, Object> kv = new HashMap<>();
        kv.put("source", "MOBILE");
        // The encrypted id is read when the body is built, so each test builds its requests only
        // after SignIn.as.
        kv.put("currentUserCode", AppState.getEncryptedUserId());
        Map<String, Object> body = new HashMap<>();
        body.put("appCode", "mptms");
        body.put("kv", kv);
        body.put("jsonName", "paramMap");
        body.put("paramMap", paramMap);
        return body;
    }

    @Test
    public void aComingReminderIsEdited() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        // A reminder for tomorrow, as the new-reminder screen sends it.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() + 86400000L);
        Map<String, Object> reminder = new HashMap<>();
        reminder.put("reminderDate", tomorrow);
        reminder.put("reminderTime", "09:30");
        reminder.put("reminderContent", "提交周报");
        reminder.put("reminderMethod", "短信");
        // toBlocking().first() blocks until the server replies, so the reminder exists before the
        // list first loads.
        ApiClient.getTokenApi().saveriheng("itemRemind$insertItemRemind$api", request(reminder)).toBlocking().first();

        Intent open = new Intent(RuntimeEnvironment.getApplication(), RIchengTeseListActivity.class).putExtra("appCode", "mptms");
        RIchengTeseListActivity list = Robolectric.buildActivity(RIchengTeseListActivity.class, open).setup().get();
        // Switches the list to the 日程提醒 tab, passed with its index 1.
        SpscPostTest.openTab(list, "日程提醒", 1);
        // The tab's fragment is found by type among all the manager's fragments, so the check does
        // not depend on the order the tabs were added.
        RichengTixingListFragment tab = (RichengTixingListFragment) list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RichengTixingListFragment).findFirst().get();
        RecyclerView days = ((AcivityTodoListBinding) DataBindingUtil.getBinding(tab.getView())).bmListRcv;
        // Exactly one day row must appear, the day of the inserted reminder, and its view holder
        // must be bound before its views are read.
        assertTrue(SignIn.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() == 1 && days.findViewHolderForAdapterPosition(0) != null));
        // Each day row holds a ListView of that day's reminders; its first child is the reminder
        // inserted above.
        ListView day = days.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_list);
        Screen.tap(day.getChildAt(0));

        // The tap starts the detail for a result, and its isChange extra set to true marks an edit
        // of an existing reminder.
        Intent toReminder = shadowOf(list).getNextStartedActivityForResult().intent;
        assertTrue(toReminder.getBooleanExtra("isChange", false));
        RichengTDetailActivity detail = Robolectric.buildActivity(RichengTDetailActivity.class, toReminder).setup().get();
        EditText content = detail.findViewById(R.id.add_rc_tixing_infos);
        // The content field is filled from the server's copy of the reminder before anything is
        // typed.
        assertEquals("提交周报", Screen.text(content));
        Screen.type(content, "提交周报和月报");
        // Saving asks for confirmation in an AlertDialog, which the next step takes as the latest
        // dialog shown.
        Screen.tap(detail.findViewById(R.id.add_rc_tixing_save));
        Screen.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE)); // 确认
        // isFinishing turns true once the activity calls finish; the wait is asserted, so a save
        // that never ends fails the test.
        assertTrue(SignIn.await(detail::isFinishing));
        // The result's "type" extra carries "isChange" back to the list.
        assertEquals("isChange", shadowOf(detail).getResultIntent().getStringExtra("type"));
    }

    @Test
    public void aPastReminderIsInTheHistory() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        Map<String, Object> reminder = new HashMap<>();
        // One day before now gives yesterday, a past date, so the reminder should not be in the
        // coming list but in the history.
        reminder.put("reminderDate", new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 86400000L));
        reminder.put("reminderTime", "09:30");
        reminder.put("reminderContent", "交月度报表");
        reminder.put("reminderMethod", "短信");
        ApiClient.getTokenApi().saveriheng("itemRemind$insertItemRemind$api", request(reminder)).toBlocking().first();

        RIchengTeseListActivity list = Robolectric.buildActivity(RIchengTeseListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RIchengTeseListActivity.class).putExtra("appCode", "mptms")).setup().get();
        SpscPostTest.openTab(list, "日程提醒", 1);
        // A one-element array lets the lambda store the view it finds, since a lambda may capture
        // only effectively final locals.
        View[] older = new View[1];
        // The link is looked up on each poll until the tab's view has been built.
        assertTrue(SignIn.await(() -> (older[0] = list.findViewById(R.id.rc_history_title_next)) != null));
        Screen.tap(older[0]);
        Intent toHistory = shadowOf(list).getNextStartedActivityForResult().intent;
        // Checks that the started component is the history activity before building it from that
        // intent.
        assertEquals(RIchengTXHistoryListActivity.class.getName(), toHistory.getComponent().getClassName());

        RIchengTXHistoryListActivity history = Robolectric.buildActivity(RIchengTXHistoryListActivity.class, toHistory).setup().get();
        // The history's fragment is taken at index 0, the first one its manager holds.
        RichengTixingListFragment page = (RichengTixingListFragment) history.getSupportFragmentManager().getFragments().get(0);
        RecyclerView days = ((AcivityTodoListBinding) DataBindingUtil.getBinding(page.getView())).bmListRcv;
        // More than zero rather than exactly one, since the signed-in user's history can hold
        // other past days.
        assertTrue(SignIn.await(() -> days.getAdapter() != null && days.getAdapter().getItemCount() > 0 && days.findViewHolderForAdapterPosition(0) != null));
        // Looks for the reminder's content within the first day row's view.
        assertTrue(Approve.shows(days.findViewHolderForAdapterPosition(0).itemView, "交月度报表"));
    }

    /** One day's 21 past reminders fill two pages of the history (20 a page): scrolled to the end, the day is still one group holding all 21. */
    @Test
    public void aDayOverTwoPagesStaysOneGroup() throws Exception {
        SignIn.as("13800000001", "Zs123456");
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis() - 86400000L);
        // Times are formatted with %02d, so i = 0 gives 08:00 and i = 20 gives 08:20, and the 21
        // reminders differ in time and content.
        for (int i = 0; i < 21; i++) {
            ApiClient.getTokenApi().saveriheng("itemRemind$insertItemRemind$api", request(Map.of("reminderDate", yesterday,
                    "reminderTime", String.format("08:%02d", i), "reminderContent", "提醒" + i, "reminderMethod", "短信"))).toBlocking().first();
        }
        // Built with no intent extras, unlike the history opened from the list.
        RIchengTXHistoryListActivity history = Robolectric.buildActivity(RIchengTXHistoryListActivity.class).setup().get();
        RichengTixingListFragment page = (RichengTixingListFragment) history.getSupportFragmentManager().getFragments().get(0);
        RecyclerView days = ((AcivityTodoListBinding) DataBindingUtil.getBinding(page.getView())).bmListRcv;
        // The first page must give one group with 20 entries before scrolling.
        assertTrue(SignIn.await(() -> page.getData().size() == 1 && page.getData().get(0).inContentBean.size() == 20));
        // Scrolling by the full visible height moves toward the list's end, where the next page is
        // fetched.
        days.scrollBy(0, days.getHeight());
        // After the second page the same single group must hold 21 entries, not a second group for
        // the same day.
        assertTrue(SignIn.await(() -> page.getData().size() == 1 && page.getData().get(0).inContentBean.size() == 21));
    }

    /** A brief touch on a new reminder's time leaves the field unpressed, with no long press pending after it. */
    @Test
    public void aBriefTouchOnTheTimeLeavesItUnpressed() {
        // "isCreat" set to true opens the detail as a new reminder.
        RichengTDetailActivity detail = Robolectric.buildActivity(RichengTDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RichengTDetailActivity.class).putExtra("isCreat", true)).setup().get();
        TextView time = Screen.shown(detail.findViewById(R.id.add_rc_tixing_time));
        // Both events share this down time; the up comes 50 ms after the down, at the same point
        // (5, 5) inside the view.
        long at = SystemClock.uptimeMillis();
        time.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, 5, 5, 0));
        time.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling the main looper for a second runs any delayed callback a down event may have
        // posted, such as a long press, before the pressed state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(time.isPressed());
    }
}
