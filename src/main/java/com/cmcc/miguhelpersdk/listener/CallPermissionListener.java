package com.cmcc.miguhelpersdk.listener;

import android.app.Activity;

/**
 * Lets the host request permissions for the SDK; the host answers through
 * MiguHelperApiImpl.notifyPermissionResultStatus.
 */
public interface CallPermissionListener {
    void onRequestPermission(Activity activity, String type, String params);
}
