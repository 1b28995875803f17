/*
 * Finds the device position once through the system LocationManager. It first returns the most
 * accurate last-known fix among the enabled providers. Only when none has a cached fix does it ask
 * the best enabled coarse, low-power provider for one update. That update and a 30-second timeout
 * both run on the main looper; whichever comes first reports through the ICallback and cancels the
 * other. A missing permission, service or provider ends at once in onError.
 */
package com.zj.mobile.bingo.util.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.lzy.okgo.OkGo;

import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * One-shot position through the system LocationManager: the most accurate cached fix of the
 * enabled providers, else a single fresh update. The caller must hold a location permission.
 */
public class LocationUtil {
    /**
     * How long a fresh update may take before onError.
     */
    private static final long TIMEOUT_MS = 30_000;

    /**
     * Calls back on the main thread.
     */
    @SuppressLint("MissingPermission")
    public static void getLocation(final ICallback<LocationBean> callback) {
        Context context = OkGo.getInstance().getContext();
        // Either permission is enough; onError comes only when both fine and coarse location are
        // denied.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callback.onError(new SecurityException("no location permission"));
            return;
        }
        final LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            callback.onError(new IllegalStateException("no location service"));
            return;
        }
        Location best = null;
        // getProviders(true) lists only enabled providers; a provider with no cached fix yields
        // null and is skipped.
        List<String> providers = manager.getProviders(true);
        for (String provider : providers) {
            Location l = manager.getLastKnownLocation(provider);
            // A smaller accuracy radius is the better fix.
            if (l != null && (best == null || l.getAccuracy() < best.getAccuracy())) {
                // E.g. a 40 m fix replaces a 120 m fix; with equal radii the earlier provider's
                // fix is kept.
                best = l;
            }
        }
        if (best != null) {
            callback.onResult(new LocationBean(best.getLatitude(), best.getLongitude()));
            return;
        }
        // getBestProvider with true picks an enabled provider that matches coarse accuracy and low
        // power, or returns null.
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        String provider = manager.getBestProvider(criteria, true);
        if (provider == null) {
            callback.onError(new IllegalStateException("no location provider enabled"));
            return;
        }
        // The timeout and the listener both run on the main looper, so they never overlap.
        final Handler handler = new Handler(Looper.getMainLooper());
        final LocationListener listener = new LocationListener() {
            private boolean done;

            @Override
            public void onLocationChanged(Location location) {
                if (done) {
                    return;
                }
                done = true;
                // Cancels the pending timeout so onError does not follow onResult.
                handler.removeCallbacksAndMessages(null);
                manager.removeUpdates(this);
                callback.onResult(new LocationBean(location.getLatitude(), location.getLongitude()));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        manager.requestSingleUpdate(provider, listener, Looper.getMainLooper());
        // After 30 s with no fix, stops listening and reports a TimeoutException.
        handler.postDelayed(() -> {
            manager.removeUpdates(listener);
            callback.onError(new TimeoutException("no location fix"));
        }, TIMEOUT_MS);
    }
}
