/*
 * Checks each requested runtime permission, records the ones already granted on the builder, and
 * finishes at once when none are denied. On the first pass, if a rationale or request listener is
 * set, the denied list goes to that listener instead of the builder. Otherwise the builder's
 * request is called with the full requested list. onRequestResult is where control returns after
 * the listener: it merges the granted and returned permissions and requests them again.
 */
package cn.valvalio.xtsdk.core.permissions.request

import cn.valvalio.xtsdk.core.permissions.PermissionUtils

class BatchPermissionRequest(permissionBuilder: PermissionBuilder) :
    PermissionRequest(permissionBuilder) {
    public override fun checkPermission() {
        val deniedPermissions: MutableList<String> = ArrayList()


        // Granted permissions go straight into the builder's shared granted list; the rest are
        // collected locally as denied.
        for (permission in builder.requestedPermissions) {
            if (PermissionUtils.isGranted(builder.activity(), permission)) {
                builder.grantedPermissions.add(permission)
            } else {
                deniedPermissions.add(permission)
            }
        }

        if (deniedPermissions.isEmpty()) {
            complete()
            return
        }


        if (builder.isFirstRequest && (builder.requestListener != null || builder.rationaleListener != null)) {
            // Cleared before any listener is called, so the next checkPermission pass skips this
            // branch and goes to the builder's request.
            builder.isFirstRequest = false

            builder.rationalePermissions.addAll(deniedPermissions)

            if (builder.rationaleListener != null) {
                // When both listeners are set, the rationale listener wins.
                builder.rationaleListener!!.showRationale(activity(), deniedPermissions, true)
            } else {
                builder.requestListener!!.requestPermissions(activity(), deniedPermissions)
            }
        } else {
            builder.requestPermissions(builder.requestedPermissions, this)
        }
    }

    public override fun onRequestResult(permissions: MutableList<String>) {
        // The HashSet drops duplicates: granted [A] plus returned [A, B] gives {A, B}. An empty
        // union ends the step through complete.
        val allPermissions: MutableSet<String> =
            HashSet<String>(builder.grantedPermissions)
        allPermissions.addAll(permissions)
        if (!allPermissions.isEmpty()) {
            builder.requestPermissions(allPermissions, this)
        } else {
            complete()
        }
    }
}
