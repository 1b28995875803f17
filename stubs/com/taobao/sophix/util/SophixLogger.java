// Stand-in for the Sophix hot-fix SDK (vendor-distributed, not served by any registry): writes the
// hot-fix SDK's log lines to the Android log (tag "Sophix").
package com.taobao.sophix.util;

import android.util.Log;

import java.util.Arrays;

public class SophixLogger {
    public static void log(String tag, String method, String message, Object... args) {
        Log.i("Sophix", tag + "." + method + ": " + message + (args.length == 0 ? "" : " " + Arrays.toString(args)));
    }
}
