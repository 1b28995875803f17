package com.zj.mobile.message.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.blankj.utilcode.util.Utils;

/**
 * Device facts sent with requests: model, system version, device id and screen size.
 */
public class DeviceUtils {

    /**
     * The telephony device id where the system still hands it out; otherwise (Android 10 and
     * later, or no permission) the ANDROID_ID of this app.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        Context context = Utils.getApp();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null && tm.getDeviceId() != null) {
                return tm.getDeviceId();
            }
        } catch (Throwable ignored) {
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSDKVersionName() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Screen width and height in pixels, as {width, height}.
     */
    public static int[] getScreenDispaly(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return new int[]{dm.widthPixels, dm.heightPixels};
    }
}
