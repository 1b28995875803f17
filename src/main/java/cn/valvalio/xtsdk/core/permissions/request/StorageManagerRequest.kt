/*
 * Handles the all-files-access step. It completes when storage management was not requested, the
 * device is below Android R, or Environment reports the app is already an external storage
 * manager. Otherwise it offers MANAGE_EXTERNAL_STORAGE to the rationale or request listener.
 * onRequestResult delegates to the builder's storage-manager request.
 */
package cn.valvalio.xtsdk.core.permissions.request

import android.Manifest
import android.os.Build
import android.os.Environment

class StorageManagerRequest : PermissionRequest {
    constructor(permissionBuilder: PermissionBuilder) : super(permissionBuilder)

    public override fun checkPermission() {
        // isExternalStorageManager exists only from API 30, so this guard must come first. Unlike
        // the overlay step, the target SDK is not checked.
        if (!builder.isStorageRequested() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            complete()
            return
        }
        if (Environment.isExternalStorageManager()) {
            complete()
            return
        }

        // With no listener the step completes without any prompt.
        if (builder.requestListener == null && builder.rationaleListener == null) {
            complete()
        } else {
            val permissions: MutableList<String> =
                ArrayList()
            permissions.add(Manifest.permission.MANAGE_EXTERNAL_STORAGE)

            if (builder.rationaleListener != null) {
                builder.rationaleListener!!.showRationale(activity(), permissions, true)
            } else {
                builder.requestListener!!.requestPermissions(activity(), permissions)
            }
        }
    }

    public override fun onRequestResult(permissions: MutableList<String>) {
        builder.requestStorageManager(this)
    }

    companion object
}
