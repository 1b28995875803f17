/*
 * Handles the notification step. It completes when notifications were not requested or
 * PermissionUtils reports them already enabled. Otherwise it offers POST_NOTIFICATIONS to the
 * rationale listener, or failing that to the request listener. onRequestResult returns control to
 * the builder's notification request with this object.
 */
package cn.valvalio.xtsdk.core.permissions.request

import android.Manifest
import cn.valvalio.xtsdk.core.permissions.PermissionUtils

class NotificationPermissionRequest : PermissionRequest {
    constructor(permissionBuilder: PermissionBuilder) : super(permissionBuilder)

    public override fun checkPermission() {
        if (!builder.isNotificationRequested()) {
            complete()
            return
        }

        if (PermissionUtils.isNotificationEnabled(builder.activity())) {
            complete()
            return
        }

        // With no listener there is no prompt, and the step completes while notifications stay
        // off.
        if (builder.requestListener == null && builder.rationaleListener == null) {
            complete()
        } else {
            val permissions: MutableList<String> = mutableListOf()
            permissions.add(Manifest.permission.POST_NOTIFICATIONS)

            if (builder.rationaleListener != null) {
                builder.rationaleListener!!.showRationale(activity(), permissions, true)
            } else {
                builder.requestListener!!.requestPermissions(activity(), permissions)
            }
        }
    }

    public override fun onRequestResult(permissions: MutableList<String>) {
        builder.requestNotification(this)
    }
}
