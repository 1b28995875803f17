/*
 * Relays connectivity broadcasts to a static listener list shared by every receiver instance.
 * onReceive asks ConnectivityManager for the active network and passes true only when one exists
 * and is connected.
 */
package com.cmcc.miguhelpersdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Receives connectivity changes and tells every registered listener whether the device is online.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {
    /**
     * Copy-on-write, so a listener may add or remove itself inside onNetworkChanged. The running
     * loop keeps its snapshot and sees the change from the next broadcast.
     */
    private static final CopyOnWriteArrayList<ConnectivityListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(ConnectivityListener listener) {
        // Null and already-registered listeners are ignored, so each listener is called once per
        // broadcast.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(ConnectivityListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        for (ConnectivityListener listener : listeners) {
            listener.onNetworkChanged(connected);
        }
    }

    public interface ConnectivityListener {
        void onNetworkChanged(boolean isConnected);
    }
}
