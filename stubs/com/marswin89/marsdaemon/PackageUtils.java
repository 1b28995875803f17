// Stand-in for MarsDaemon's PackageUtils (GitHub source only, not served by any registry); it works on
// the app's own components through the PackageManager: isComponentDefault(context, className) tells
// whether the component is enabled, setComponentDefault(context, className) enables it.
package com.marswin89.marsdaemon;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    public static boolean isComponentDefault(Context context, String className) {
        int state = context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context.getPackageName(), className));
        return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
    }

    public static void setComponentDefault(Context context, String className) {
        context.getPackageManager().setComponentEnabledSetting(
                new ComponentName(context.getPackageName(), className),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }
}
