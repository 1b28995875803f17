package ixbevio;

import android.content.Context;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * How the device navigates: buttons or gestures, read from the system settings (with the keys some
 * vendors use), and whether a navigation bar takes room on screen.
 */
public final class NavBarMode {

    /**
     * Android's navigation_mode: 0 three buttons, 1 two buttons, 2 gestures.
     */
    public static int getNavBarMode(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_mode", 0);
    }

    /**
     * Gesture navigation as Huawei stores it.
     */
    public static boolean isGestureNav(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0) != 0;
    }

    /**
     * Navigation bar hidden for gestures as Vivo stores it.
     */
    public static boolean isHideNavBar(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), "navigation_gesture_on", 0) != 0;
    }

    /**
     * True when the real screen is taller than the area given to apps, which is the room the bar
     * takes.
     */
    public static boolean hasNavigationBar(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics real = new DisplayMetrics();
        DisplayMetrics usable = new DisplayMetrics();
        display.getRealMetrics(real);
        display.getMetrics(usable);
        return real.heightPixels - usable.heightPixels > 0;
    }
}
