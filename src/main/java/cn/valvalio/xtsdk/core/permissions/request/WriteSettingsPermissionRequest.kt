/*
 * Handles the modify-system-settings step in the same pattern as the overlay step. It skips when
 * not requested and completes when writing is already allowed. Otherwise it shows WRITE_SETTINGS
 * to the rationale listener or the request listener. When the device or target SDK is below M, it
 * records the permission as granted and drops it from pending. onRequestResult hands control back
 * to the builder's write-settings request.
 */
package cn.valvalio.xtsdk.core.permissions.request

import android.Manifest
import android.os.Build
import android.provider.Settings

class WriteSettingsPermissionRequest(permissionBuilder: PermissionBuilder) :
    PermissionRequest(permissionBuilder) {
    public override fun checkPermission() {
        if (!builder.isWriteSettingsRequested()) {
            complete()
            return
        }

        /**
         * 写入系统设置仅在 android 6.0 及以上需要动态授权
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && builder.targetSdkVersion() >= Build.VERSION_CODES.M) {
            // canWrite is an API 23 call, which the enclosing version check guarantees.
            if (Settings.System.canWrite(builder.activity())) {
                complete()
                return
            }


            // With no listener the step completes while the permission is still not granted.
            if (builder.requestListener == null && builder.rationaleListener == null) {
                complete()
            } else {
                val permissions: MutableList<String> = ArrayList()
                permissions.add(Manifest.permission.WRITE_SETTINGS)

                if (builder.rationaleListener != null) {
                    builder.rationaleListener!!.showRationale(activity(), permissions, true)
                } else {
                    builder.requestListener!!.requestPermissions(activity(), permissions)
                }
            }
        } else {
            // Recorded as granted without a prompt. Removing it from pending means this permission
            // ends up in only one of the two builder sets.
            builder.grantedPermissions.add(Manifest.permission.WRITE_SETTINGS)
            builder.pendingPermissions.remove(Manifest.permission.WRITE_SETTINGS)
            complete()
        }
    }

    public override fun onRequestResult(permissions: MutableList<String>) {
        builder.requestWriteSettings(this)
    }
}
