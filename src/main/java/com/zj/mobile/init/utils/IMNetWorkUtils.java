package com.zj.mobile.init.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import com.zj.mobile.init.IMInitialize;

/**
 * Network state for the IM login checks.
 */
public class IMNetWorkUtils {

    /**
     * True when the active network can reach the internet; false without a network or when the
     * state cannot be read.
     */
    public static boolean checkNetworkAvailable() {
        try {
            ConnectivityManager manager = (ConnectivityManager) IMInitialize.getInstance().getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager == null) {
                return false;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network network = manager.getActiveNetwork();
                NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
                return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Throwable throwable) {
            return false;
        }
    }
}
