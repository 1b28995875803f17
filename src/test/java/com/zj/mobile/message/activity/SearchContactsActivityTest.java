/*
 * Opens SearchContactsActivity directly with the two extras the forward picker passes. It posts a
 * CodedArgs event on the default EventBus, which the test's comment says reports a finished
 * forward. The test then waits for a dialog fragment to appear, taps its confirm button and
 * expects the activity to be finishing. The test needs only a stored login, with no IM login, so
 * the @After step just deletes that login.
 */
package com.zj.mobile.message.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.zj.mobile.message.R;
import com.zj.mobile.message.other.CodedArgs;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import moa.simbest.ha.chinamobile.com.maip.Screen;
import moa.simbest.ha.chinamobile.com.maip.SignIn;
import moa.simbest.ha.chinamobile.com.maip.model.LoginPerson;
import moa.simbest.ha.chinamobile.com.maip.utils.DbHelper;

/** The contact search opened from the forward picker, in its forward-back mode. */
@RunWith(RobolectricTestRunner.class)
public class SearchContactsActivityTest {

    @After
    public void logOut() {
        // Only the stored login is removed, since this test never signs in to the IM SDK or writes
        // messages.
        DbHelper.deleteAll(LoginPerson.class);
    }

    @Test
    public void goingBackAfterTheForwardClosesTheSearch() throws Exception {
        assertNotNull(SignIn.as("13800000001", "Zs123456"));
        // The extras the forward picker hands its search on with (showBack: offer to go back after the forward).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchContactsActivity.class)
                .putExtra("showBack", true).putExtra("FromForward", true);
        // setup() runs the activity through resume before the event is posted.
        SearchContactsActivity search = Robolectric.buildActivity(SearchContactsActivity.class, intent).setup().get();

        // The forward is done, as the forwarder reports it.
        EventBus.getDefault().post(new CodedArgs(4013, 1));
        // Polls for any dialog fragment with a view, keeping the last match. The array carries it
        // out of the lambda.
        DialogFragment[] back = new DialogFragment[1];
        assertTrue(SignIn.await(() -> {
            for (Fragment f : search.getSupportFragmentManager().getFragments()) {
                back[0] = f instanceof DialogFragment && f.getView() != null ? (DialogFragment) f : back[0];
            }
            return back[0] != null;
        }));
        Screen.tap(back[0].getView().findViewById(R.id.tv_sure));

        // isFinishing is true once finish() has been called on the activity.
        assertTrue(search.isFinishing());
    }
}
