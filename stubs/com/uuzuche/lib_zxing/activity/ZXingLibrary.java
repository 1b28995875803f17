// Stands in for android-zxingLibrary (com.uuzuche.lib_zxing.activity.ZXingLibrary): initDisplayOpinion
// records the screen density the scan screen is laid out with.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {
    static float density = 1f;

    public static void initDisplayOpinion(Context context) {
        if (context == null) return;
        density = context.getResources().getDisplayMetrics().density;
    }
}
