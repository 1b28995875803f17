package moa.simbest.ha.chinamobile.com.maip.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import moa.simbest.ha.chinamobile.com.maip.base.BaseAct;

/**
 * 屏幕尺寸与适配
 */
public class ScreenUtil {

    /**
     * Screen size in pixels (x = width, y = height).
     */
    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width of the activity's window (the whole screen width outside multi-window mode).
     */
    public static int getWindowWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        if (wm == null) {
            return getScreenWidth(activity);
        }
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Applies the app's screen density adaptation to an activity that is not a BaseAct.
     */
    public static void adaptScreen(Activity activity) {
        BaseAct.adaptScreenDensity(activity, activity.getApplication());
    }

    /**
     * A shake opens the feedback screen only from an activity that is in front and has focus, so
     * not while a dialog covers it or while it closes.
     */
    public static boolean canShowFeedback(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.hasWindowFocus();
    }
}
