// Stand-in for the Sophix hot-fix SDK (vendor-distributed, not served by any registry): keeps the
// hot-fix SDK's numbers in the app's private preferences.
package com.taobao.sophix.util;

import android.content.Context;

public class PreferenceUtils {
    private static final String FILE = "sophix_preferences";

    public static void putInt(Context context, String key, int value) {
        context.getSharedPreferences(FILE, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
