/*
 * Writes Android debug and error logs under the fixed tag "ZYLX_" and folds any caller tag into
 * the message as "tag:msg". The static enabled flag switches all output on or off.
 */
package com.cmcc.miguhelpersdk;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class Logger2 {
    private static final String TAG = "ZYLX_";
    public static boolean enabled = true;

    public Logger2() {

    }

    public static void d(String msg) {
        // Null or empty messages are dropped; only the three-argument e logs whatever the message.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (enabled) {
            Log.d(TAG, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (enabled) {
            Log.d(TAG, tag + ":" + msg);
        }
    }

    public static void e(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (enabled) {
            Log.e(TAG, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        if (enabled) {
            Log.e(TAG, tag + ":" + msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (enabled) {
            Log.e(TAG, tag + ":" + msg, tr);
        }
    }

    public static void logFormat(String msg, Object... args) {
        // ":%s" is appended to the pattern, so logFormat("sid %d", 7, "ok") logs "sid 7:ok".
        d(String.format(Locale.getDefault(), msg + ":%s", args));
    }
}
