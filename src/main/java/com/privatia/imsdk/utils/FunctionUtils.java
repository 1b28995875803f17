/*
 * Decides whether the device counts as a tablet. isPad first honours a phoneModelFlag stored in
 * multi-process MMKV. Only when that flag is empty or "unknown" does it fall back to the system
 * screen-size class or to the measured physical diagonal.
 */
package com.privatia.imsdk.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;

public class FunctionUtils {

    /**
     * 根据【dp】和【屏幕像素密度】或者【屏幕实际尺寸】来判断是否是pad
     */


    private static boolean isTablet(){
        int screenLayout = Resources.getSystem().getConfiguration().screenLayout;
        // Masks out the size bits; LARGE and XLARGE both count as tablet.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isPadBySize(Context context){
        int width,height;

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        double x = Math.pow(width/dm.xdpi, 2);
        double y = Math.pow(height / dm.ydpi, 2);
        // Diagonal in inches from pixels divided by dpi on each axis. For example, 1600/200 = 8
        // and 1200/200 = 6 give 10 inches, which passes the 8-inch threshold.
        double screenInches = Math.sqrt(x + y);
        return screenInches >=8.0;
    }

    public static  boolean isPad(Context context){
        String phoneModelFlag = null;
        try {
            MMKV mmkV = MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null);
            phoneModelFlag = mmkV.getString("phoneModelFlag", "");

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(phoneModelFlag) && !TextUtils.equals(phoneModelFlag, "unknown")) {
            // Any stored value other than pad, ignoring case, returns false without measuring the
            // screen.
            return phoneModelFlag.equalsIgnoreCase("pad");
        } else {
            return isTablet() || isPadBySize(context);
        }
    }
}
