/*
 * Reports network changes to one static listener. registerNetworkReceiver stores the listener and
 * registers a single shared receiver on the application context for Wi-Fi state, network state and
 * connectivity changes. Each broadcast then checks the active network and calls onSuccess or
 * onFailed. unregisterNetworkReceiver removes that same receiver once, guarded by a flag.
 */
package com.zj.mobile.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkReceiver extends BroadcastReceiver {
    private static final String TAG = "CXP";
    /**
     * Kept as one instance because unregisterReceiver must be given the same object that was
     * registered.
     */
    private static BroadcastReceiver mBroadcastReceiver;
    private static boolean isRegistered;
    /**
     * Holds one listener at a time; a new registration replaces it.
     */
    private static NetStatusListener mNetStatusListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return;

        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            // Only a connected and available Wi-Fi or mobile network counts as success; a
            // connection of any other type calls neither callback.
            if (NetworkInfo.State.CONNECTED == info.getState() && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI
                        || info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    Log.e(TAG, getConnectionType(info.getType()) + "连上");
                    mNetStatusListener.onSuccess();
                }
            } else {
                Log.e(TAG, getConnectionType(info.getType()) + "断开");
                mNetStatusListener.onFailed();
            }
        } else {
            // Having no active network at all is reported as a failure.
            Log.e(TAG, "断开连接");
            mNetStatusListener.onFailed();
        }
    }

    /**
     * 注册网络变化广播
     */
    public static void registerNetworkReceiver(Context context, NetStatusListener netStatusListener) {
        // Set before registering, so the first broadcast already finds a listener.
        mNetStatusListener = netStatusListener;
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        localIntentFilter.addAction("android.net.wifi.STATE_CHANGE");
        localIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.getApplicationContext().registerReceiver(getReceiver(), localIntentFilter);
        isRegistered = true;
    }

    public static void unregisterNetworkReceiver(Context context) {
        // Prevents a second unregister, which Android rejects with an exception for a receiver
        // that is not registered.
        if (isRegistered) {
            isRegistered = false;
            context.getApplicationContext().unregisterReceiver(getReceiver());
        }
    }

    private static BroadcastReceiver getReceiver() {
        if (mBroadcastReceiver == null) {
            mBroadcastReceiver = new NetworkReceiver();
        }
        return mBroadcastReceiver;
    }

    private String getConnectionType(int type) {
        // Any type other than mobile or Wi-Fi yields an empty label.
        String connType = "";
        if (type == ConnectivityManager.TYPE_MOBILE) {
            connType = "4G网络数据";
        } else if (type == ConnectivityManager.TYPE_WIFI) {
            connType = "WIFI网络";
        }
        return connType;
    }

    public interface NetStatusListener {

        void onSuccess();

        void onFailed();
    }
}
