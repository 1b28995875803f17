/*
 * Sets or clears FLAG_SECURE on the activity's window according to
 * IMConfigItemShowUtils.isFlagSecure, so screen capture is blocked only while that setting is on.
 */
package com.zj.mobile.init.utils;

import android.app.Activity;
import android.view.WindowManager;

public class IMOtherUtils {
    public static void initFlagSecure(Activity activity) {
        if (IMConfigItemShowUtils.isFlagSecure()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
