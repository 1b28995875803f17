package ixbevio;

import android.content.Context;

/**
 * Sizes around the system navigation bar.
 */
public final class NavBarUtils {

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Height of the navigation bar resource, or 0 when the platform has none.
     */
    public static int getNavBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The navigation bar height only while a bar actually takes room at the bottom of the screen.
     */
    public static int getNavigationBarHeightIfRoom(Context context) {
        return NavBarMode.hasNavigationBar(context) ? getNavBarHeight(context) : 0;
    }
}
