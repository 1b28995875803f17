// Stands in for Stetho's common.LogUtil (a debugging aid, not served): writes error lines to the Android log.
package com.facebook.stetho.common;

import android.util.Log;

public class LogUtil {

    public static void e(String tag, Object... message) {
        StringBuilder sb = new StringBuilder();
        for (Object part : message) {
            sb.append(part);
        }
        Log.e(tag, sb.toString());
    }
}
