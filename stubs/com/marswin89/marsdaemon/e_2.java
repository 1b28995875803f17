// Stand-in for MarsDaemon's component helper under its shrunk name (GitHub source only, not served
// by any registry); it works on the app's own components through the PackageManager:
// b(context, className) tells whether the component is enabled, a(context, className) enables it.
package com.marswin89.marsdaemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class e_2 {
    public static boolean b(Context context, String className) {
        int state = context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context.getPackageName(), className));
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
    }

    public static void a(Context context, String className) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context.getPackageName(), className),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
