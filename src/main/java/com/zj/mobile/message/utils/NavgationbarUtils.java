package com.zj.mobile.message.utils;

import android.app.Activity;
import android.graphics.Point;
import android.view.View;

/**
 * Navigation bar helpers.
 */
public class NavgationbarUtils {

    /**
     * True when the navigation bar is on screen: the window content is shorter (or narrower, in
     * landscape) than the real display.
     */
    public static boolean navgationbarIsOpen(Activity activity) {
        View content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        Point real = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(real);
        int[] location = new int[2];
        content.getLocationOnScreen(location);
        int bottom = location[1] + content.getHeight();
        int right = location[0] + content.getWidth();
        return bottom < real.y || right < real.x;
    }
}
