// Stand-in for the operator one-tap sign-in SDK (vendor-distributed, not served by any registry):
// the SDK's global state under its shrunk name, as the SDK pieces in the tree (com.cmic.sso.sdk.d)
// read it: h collects the exceptions those pieces catch, k tells whether dual-SIM operator
// matching by MCC/MNC is on (off here). context and debug are set by AuthnHelper.
package com.cmic.sso.sdk;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
    public static final List<Throwable> h = new CopyOnWriteArrayList<>();
    public static boolean k;
    public static Context context;
    public static boolean debug;
}
