/*
 * isConnected and getNetworkType read the active network through ConnectivityManager, while
 * isNetworkAvailable defers to AsrUtils. The no-argument methods use the application context from
 * AppContext.
 */
package ixbevio;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state of the device, read through the host application.
 */
public final class NetworkUtil {

    public static boolean isConnected() {
        NetworkInfo info = getActiveNetwork(AppContext.getContext());
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        return AsrUtils.isNetworkAvailable(AppContext.getContext());
    }

    /**
     * 4 on Wi-Fi, 1 on any other connected network, 0 without a connection.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo info = getActiveNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // A connected Wi-Fi network gives 4, while mobile data or any other connected type gives
        // 1.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 4 : 1;
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service yields null, which both callers treat as no connection.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
