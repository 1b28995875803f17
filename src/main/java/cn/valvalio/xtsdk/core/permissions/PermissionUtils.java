/*
 * Two one-line checks: whether a runtime permission is granted to the context, and whether the
 * app's notifications are enabled.
 */
package cn.valvalio.xtsdk.core.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Permission state checks.
 */
public class PermissionUtils {

    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
