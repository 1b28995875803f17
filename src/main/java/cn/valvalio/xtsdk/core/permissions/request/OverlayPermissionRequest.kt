/*
 * Handles the draw-over-other-apps step. On API 23 and above with a target of at least 23, it
 * completes if overlays are already allowed; otherwise it offers SYSTEM_ALERT_WINDOW to a
 * listener, or completes when none is set. Below that level the permission is recorded as granted
 * without asking. onRequestResult returns control to the builder's overlay request.
 */
package cn.valvalio.xtsdk.core.permissions.request

import android.Manifest
import android.os.Build
import android.provider.Settings

class OverlayPermissionRequest(permissionBuilder: PermissionBuilder) :
    PermissionRequest(permissionBuilder) {
    public override fun checkPermission() {
        if (!builder.isOverlayRequested()) {
            complete()
            return
        }

        // Both the device and the app's target SDK must be at least M; if either is lower, the
        // else branch applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.targetSdkVersion() >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(builder.activity())) {
                complete()

                return
            }

            if (builder.requestListener == null && builder.rationaleListener == null) {
                complete()
            } else {
                val permissions: MutableList<String> = ArrayList()
                permissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)

                // When both listeners are set, the rationale listener wins.
                if (builder.rationaleListener != null) {
                    builder.rationaleListener!!.showRationale(activity(), permissions, true)
                } else {
                    builder.requestListener!!.requestPermissions(activity(), permissions)
                }
            }
        } else {
            // The permission moves from the builder's pending set into its granted list before the
            // step completes.
            builder.grantedPermissions.add(Manifest.permission.SYSTEM_ALERT_WINDOW)
            builder.pendingPermissions.remove(Manifest.permission.SYSTEM_ALERT_WINDOW)
            complete()
        }
    }

    public override fun onRequestResult(permissions: MutableList<String>) {
        builder.requestOverlay(this)
    }
}
