/*
 * Answers whether the device has a connected active network; a missing context or connectivity
 * service counts as offline, so callers fail fast.
 */
package com.cmcc.miguhelpersdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read through the SDK's stored application context.
 */
public class NetworkUtils2 {

    public static boolean isNetworkConnected() {
        Context context = MiguHelperConfig.getInstance().getAppContext();
        // Without a context stored through setAppContext there is nothing to ask, so the result is
        // false.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
