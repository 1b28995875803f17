/*
 * Converts dp to pixels with the app context's display density and reports the status bar height
 * and the real screen size. Width and height read the real display metrics through getRealMetrics.
 * From API 17 the method is called directly; below that it is reached through reflection. If that
 * reflection fails, the metrics stay zero.
 */
package ixbevio;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.lang.reflect.Method;

public final class ScreenUtils2 {
    public static float dpToPx(float dp) {
        return dp * AppContext.getContext().getResources().getDisplayMetrics().density;
    }

    /**
     * Adds 0.5 before truncating to round positive values to the nearest pixel. For example, 10.4
     * dp at density 2 gives 20.8, which becomes 21.
     */
    public static int dpToPxRounded(float dp) {
        return (int) (dpToPx(dp) + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name. An id of 0 means it was not found and yields 0
        // pixels.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getScreenWidth() {
        int width = 0;
        // getRealMetrics is public from API 17, so on those versions it is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
            width = metrics.widthPixels;
        } else {
            Display display = ((WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            // Below API 17 the method is looked up by name. If that fails, the exception is
            // printed and widthPixels stays 0.
            try {
                Class<?> clazz = Class.forName("android.view.Display");
                Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }

            width = metrics.widthPixels;
        }
        return width;
    }

    /**
     * Works like getScreenWidth but returns heightPixels.
     */
    public static int getScreenHeight() {
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(metrics);
            height = metrics.heightPixels;
        } else {
            Display display = ((WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();

            try {
                Class<?> clazz = Class.forName("android.view.Display");
                Method method = clazz.getMethod("getRealMetrics", DisplayMetrics.class);
                method.invoke(display, metrics);
            } catch (Exception e) {
                e.printStackTrace();
            }
            height = metrics.heightPixels;
        }
        return height;
    }
}
