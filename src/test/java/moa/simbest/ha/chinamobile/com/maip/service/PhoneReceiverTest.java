/*
 * Drives a simulated ringing call through Robolectric's telephony shadow and a PHONE_STATE_CHANGED
 * broadcast, then inspects the window manager's views: one overlay carries the caller's number in
 * its num text, and it is gone once the call state turns off-hook.
 */
package moa.simbest.ha.chinamobile.com.maip.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.Screen;

/** An incoming call: the system's PHONE_STATE broadcast puts the caller's number over the call screen until it is answered. */
@RunWith(RobolectricTestRunner.class)
public class PhoneReceiverTest {

    @Test
    public void aRingingCallShowsTheCallersNumberUntilAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "13800000002");
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13800000002"));
        // Broadcast receivers run on the main looper, so idling it delivers the broadcast before
        // the windows are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowWindowManagerImpl windows = (ShadowWindowManagerImpl) shadowOf((WindowManager) app.getSystemService(Context.WINDOW_SERVICE));
        // Exactly one view is expected, so a second overlay from a duplicate delivery would fail
        // here.
        assertEquals(1, windows.getViews().size());
        assertEquals("13800000002", Screen.text(windows.getViews().get(0).findViewById(R.id.num)));
        // No broadcast follows this change, so the overlay's removal has to come from whatever is
        // notified by the shadow's call-state change itself.
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertTrue(windows.getViews().isEmpty());
    }
}
