/*
 * Sends permission requests through a Fragment or an Activity, and keeps a per-code flag in
 * PrefsHelper. The key is "EasyPermissionsHelper" plus the code, so code 3 uses
 * "EasyPermissionsHelper3".
 */
package ixbevio;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public final class PermissionHelper {

    public static void requestPermissions2(Object source, int code,
                                                        String... perms) {
        // Any other source type is ignored without error.
        if (source instanceof Fragment) {
            ((Fragment) source).requestPermissions(perms, code);
        } else if (source instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) source, perms, code);
        }
    }

    public static boolean isRationaleShown(int code) {
        // Reads with Boolean.TRUE passed alongside the key; resetRationaleShown writes FALSE under
        // the same key.
        return (Boolean) PrefsHelper.get("EasyPermissionsHelper" + code, Boolean.TRUE);
    }

    public static void resetRationaleShown(int code) {
        PrefsHelper.put("EasyPermissionsHelper" + code, Boolean.FALSE);
    }
}
