// Stand-in for the operator one-tap sign-in SDK (vendor-distributed, not served by any registry):
// the SDK's logger under its shrunk name, used by the SDK pieces in this package; it writes only
// in debug mode (AuthnHelper.setDebugMode). a = info, b = debug.
package com.cmic.sso.sdk.d;

import android.util.Log;

import com.cmic.sso.sdk.a_2;

public class m {
    public static void a(String tag, String message) {
        if (a_2.debug) Log.i(tag, message);
    }

    public static void b(String tag, String message) {
        if (a_2.debug) Log.d(tag, message);
    }
}
