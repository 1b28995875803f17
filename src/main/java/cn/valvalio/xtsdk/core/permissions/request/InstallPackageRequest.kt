/*
 * Handles the install-unknown-apps permission as one step in the builder's chain. It completes
 * unless install was requested, the device and target SDK are both at least Android O, and the
 * package manager reports installs cannot yet be requested. In that case REQUEST_INSTALL_PACKAGES
 * is offered to a listener, and onRequestResult passes the answer back to the builder's install
 * request.
 */
package cn.valvalio.xtsdk.core.permissions.request

import android.Manifest
import android.os.Build

class InstallPackageRequest : PermissionRequest {
    constructor(permissionBuilder: PermissionBuilder) : super(permissionBuilder)

    public override fun checkPermission() {
        // canRequestPackageInstalls exists only from API 26, so this version guard must run before
        // the check below.
        if (!builder.isInstallRequested() || Build.VERSION.SDK_INT < Build.VERSION_CODES.O || builder
                .targetSdkVersion() < Build.VERSION_CODES.O
        ) {
            complete()
            return
        }

        if (builder.activity().getPackageManager().canRequestPackageInstalls()
        ) {
            complete()
            return
        }

        // With no listener the step is skipped without any prompt, and the chain moves on.
        if (builder.requestListener == null && builder.rationaleListener == null) {
            complete()
        } else {
            val permissions: MutableList<String> =
                ArrayList()
            permissions.add(Manifest.permission.REQUEST_INSTALL_PACKAGES)

            if (builder.rationaleListener != null) {
                builder.rationaleListener!!.showRationale(activity(), permissions, true)
            } else {
                builder.requestListener!!.requestPermissions(activity(), permissions)
            }
        }
    }

    public override fun onRequestResult(permissions: MutableList<String>) {
        builder.requestInstallPackages(this)
    }

    companion object
}
