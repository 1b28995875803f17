/*
 * Static helpers that build device description strings from Build fields and read the Android ID.
 */
package com.cmcc.miguhelpersdk;

import android.os.Build;
import android.provider.Settings;

/**
 * 手机设备信息
 */

public class DeviceInfo {
    /**
     * 带版本号的系统名称
     */
    public static String getSystemVersion() {
        // For SDK 30 and release "11" this gives "AndroidV-30 11 " followed by Build.ID.
        return "AndroidV-" + Build.VERSION.SDK_INT + " " + Build.VERSION.RELEASE + " " + Build.ID;
    }

    /**
     * 手机型号
     */
    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * 获取 Android device id
     */
    public static String getAndroidId() {
        // This depends on the application context held by MiguHelperConfig being available.
        return Settings.Secure.getString(MiguHelperConfig.getInstance().getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
