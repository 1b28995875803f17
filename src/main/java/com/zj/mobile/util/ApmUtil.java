package com.zj.mobile.util;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * Crash and performance reporting (Bugly): started once the user has accepted the privacy
 * policy, with the logged-in user as the report's user id.
 */
public class ApmUtil {

    /**
     * Starts reporting; the app id is read from the manifest's BUGLY_APPID meta-data.
     */
    public static void init(Context context) {
        CrashReport.initCrashReport(context.getApplicationContext());
    }

    public static void setLoginUserName(String userName) {
        CrashReport.setUserId(userName);
    }

    /**
     * Reports after logout carry no user.
     */
    public static void clearLoginUserName() {
        CrashReport.setUserId("");
    }
}
