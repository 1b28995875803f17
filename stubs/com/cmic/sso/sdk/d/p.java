// Stand-in for the operator one-tap sign-in SDK (vendor-distributed, not served by any registry):
// the SDK's permission check under its shrunk name: a(context, permission) tells whether the app
// holds the permission.
package com.cmic.sso.sdk.d;

import android.content.Context;
import android.content.pm.PackageManager;

public class p {
    public static boolean a(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
