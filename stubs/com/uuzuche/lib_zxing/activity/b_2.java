// Stands in for android-zxingLibrary (com.uuzuche.lib_zxing.activity.ZXingLibrary, shrunk spelling
// b_2): a(context) = initDisplayOpinion, records the screen density the scan screen is laid out with.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class b_2 {
    static float density = 1f;

    public static void a(Context context) {
        if (context == null) return;
        density = context.getResources().getDisplayMetrics().density;
    }
}
