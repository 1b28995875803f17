/*
 * Sets a delegate for a week through the UI and checks that the home list and menu react. The home
 * screen offers its add action only while no delegate exists; that action opens the new-delegate
 * form. On the form, the start and end dates are picked through DatePickerDialogs, and the
 * delegate is chosen on the people picker, whose result is fed back by hand. Saving shows the
 * server's answer in a dialog, and confirming it closes the form. The home list must then hold one
 * delegation naming the chosen person, and the add action must be hidden.
 */
package moa.simbest.ha.chinamobile.com.maip.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivitySelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** Delegates (app code unifyproxy): wangwu sets a delegate for a week; the server keeps it and the list shows it. */
@RunWith(RobolectricTestRunner.class)
public class UnifyproxyHomeActivityTest {

    @After
    public void logOut() {
        DbHelper.deleteAll(LoginPerson.class);
    }

    /**
     * Tapping the field opens a date picker; the helper sets the date and presses OK, so the
     * field's listener gets the chosen day. Calendar.MONTH is zero-based, which matches what
     * updateDate expects.
     */
    private static void pickDate(View field, Calendar day) {
        Screen.tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        Screen.tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void aDelegateSetForAWeekShowsInTheList() throws Exception {
        SignIn.as("13800000003", "Ww123456");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UnifyproxyHomeActivity.class).putExtra("appCode", "unifyproxy");
        UnifyproxyHomeActivity home = Robolectric.buildActivity(UnifyproxyHomeActivity.class, open).setup().get();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // No delegate yet: the "add" action is offered.
        assertTrue(SignIn.await(() -> toolbar.getMenu().findItem(R.id.more) != null && toolbar.getMenu().findItem(R.id.more).isVisible()));
        // performIdentifierAction runs the menu item's handler as a click on it would.
        toolbar.getMenu().performIdentifierAction(R.id.more, 0);
        Intent toNew = shadowOf(home).getNextStartedActivity();
        assertEquals(UnifyproxyNewDetailActivity.class.getName(), toNew.getComponent().getClassName());

        UnifyproxyNewDetailActivity detail = Robolectric.buildActivity(UnifyproxyNewDetailActivity.class, toNew).setup().get();
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // The end is six days after today, so with the start today the span covers seven calendar
        // days; for example, a start on the 3rd gives an end on the 9th.
        end.add(Calendar.DATE, 6);
        pickDate(detail.findViewById(R.id.tv_starttime_content), start);
        pickDate(detail.findViewById(R.id.tv_endtime_content), end);
        // The home's start of this screen is in the for-result queue too: only the picker's may be read.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screen.tap(detail.findViewById(R.id.tv_agent_user));
        ShadowActivity.IntentForResult[] toPicker = new ShadowActivity.IntentForResult[1];
        // Polls until the agent field's tap has started the people picker for a result.
        assertTrue(SignIn.await(() -> (toPicker[0] = shadowOf(detail).getNextStartedActivityForResult()) != null));
        SelectPeopleActivity picker = Robolectric.buildActivity(SelectPeopleActivity.class, toPicker[0].intent).setup().get();
        ActivitySelectPeopleBinding people = DataBindingUtil.getBinding(((ViewGroup) picker.findViewById(R.id.content_view)).getChildAt(0));
        RecyclerView rows = people.deptRecycler;
        // Waiting for position 1 to be laid out also ensures that at least two candidates are
        // listed.
        assertTrue(SignIn.await(() -> rows.findViewHolderForAdapterPosition(1) != null));
        // The candidates are everyone but wangwu, in the server's order: lisi is the second.
        Screen.tap(rows.findViewHolderForAdapterPosition(1).itemView);
        Screen.tap(people.confirmButton);
        // Activities built separately do not pass results to each other, so the picker's result
        // code and intent are handed to the form's onActivityResult by hand.
        shadowOf(detail).receiveResult(toPicker[0].intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("李四", Screen.text((TextView) detail.findViewById(R.id.tv_agent_user)));

        Screen.tap(detail.findViewById(R.id.tv_set));
        // The server's answer is shown before the screen closes.
        assertTrue(SignIn.await(() -> ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing()));
        Screen.tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // isFinishing turns true once the form finishes after the dialog's OK.
        assertTrue(SignIn.await(detail::isFinishing));

        RecyclerView list = home.findViewById(R.id.bm_list_rcv);
        // Waits until the home list has rows and finishBack returns exactly one entry, whose title
        // is then checked.
        assertTrue(SignIn.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1
                && home.finishBack().size() == 1));
        assertEquals("李四", home.getItemTitle(home.finishBack().get(0)));
        // With a delegate now set, the add action must be hidden again.
        assertTrue(SignIn.await(() -> !toolbar.getMenu().findItem(R.id.more).isVisible()));
    }
}
