package com.zj.mobile.util;

import android.content.Context;
import android.content.res.Configuration;

import com.zj.mobile.message.utils.ToolUtils;
import com.zj.mobile.message.utils.ToolsUtils;

/**
 * Device kind and the app-side cleanup on logout.
 */
public class AppUtil {

    /**
     * True on a tablet: a screen of the large size class or bigger.
     */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Blanks the stored tokens and login data (ToolUtils.clearAll); with resetImState also the
     * in-memory IM login state.
     */
    public static void logoutCleanData(boolean resetImState) {
        ToolUtils.clearAll();
        if (resetImState) {
            ToolsUtils.LOGIN_STATUS = false;
            ToolsUtils.isImLoginSuccess = false;
            ToolsUtils.IMLoginStatus = "未登录";
        }
    }
}
