/*
 * Converts dp to pixels with the display density of the application held by AppHolder, and passes
 * through the application, its package name and main-thread running to ComThreadUtils.
 */
package cn.valvalio.xtsdk.core.utils;

import android.app.Application;

import cn.valvalio.xtsdk.core.AppHolder;

/**
 * dp conversion with the application's display density, plus access to the application.
 */
public class DensityUtils {

    public static int dp2px(float dp) {
        float density = getApp().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, cast to 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static void runOnUiThread(Runnable runnable) {
        ComThreadUtils.runOnUiThread(runnable);
    }

    public static Application getApp() {
        return AppHolder.getInstance().getApplication();
    }

    public static String getAppPackageName() {
        return getApp().getPackageName();
    }
}
