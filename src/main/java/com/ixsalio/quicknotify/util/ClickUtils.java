/*
 * Static UI helpers: a global click debounce, dp-to-px conversion and a phone-or-tablet check.
 * isFastClick shares one static timestamp across all callers, so a click on any control within 800
 * ms of the last accepted click is reported as fast. isPad prefers a device-type flag stored in
 * MMKV and falls back to screen measurements: square screens are never pads, and otherwise a large
 * screen layout or a diagonal of at least 8 inches counts.
 */
package com.ixsalio.quicknotify.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.mmkv.MMKV;

public class ClickUtils {
    private static long lastClickTime;

    /**
     * Only accepted clicks move lastClickTime, so rejected taps do not extend the window: with
     * taps at 0, 500 and 900 ms, the first and third are accepted (900 - 0 = 900). A zero or
     * negative difference, such as two calls in the same millisecond or a clock set back, counts
     * as not fast.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Moves the debounce window by hand; setting 0 lets the next click through.
     */
    public static void setLastClickTime(long lastClickTime) {
        ClickUtils.lastClickTime = lastClickTime;
    }

    /**
     * dp 转 px.
     *
     * @param context 上下文
     * @param dpValue dp
     * @return int px
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isPad(Context context) {
        String phoneModelFlag = null;
        try {
            // Mode 2 with no encryption key; any failure here leaves the flag null and sends the
            // check to the screen heuristics.
            phoneModelFlag = MMKV.defaultMMKV(2, null).getString("phoneModelFlag", "");
        }catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or "unknown" flag falls through to the screen checks; any other value decides
        // alone, and only "pad", in any letter case, returns true.
        if (!TextUtils.isEmpty(phoneModelFlag) && !TextUtils.equals(phoneModelFlag, "unknown")) {
            return phoneModelFlag.equalsIgnoreCase("pad");
        } else {
            if (isSquareScreen(context)) {
                return false;
            }
            boolean isLargeScreenLayout = isLargeScreenLayout();
            boolean largeScreenDiagonal = isLargeScreenDiagonal(context);
            return isLargeScreenLayout || largeScreenDiagonal;
        }
    }

    private static boolean isLargeScreenDiagonal(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        float xDpi = displayMetrics.xdpi;
        float yDpi = displayMetrics.ydpi;
        // Physical size in inches is pixels divided by dots per inch: 1600 x 2560 px at 320 dpi is
        // 5 by 8 inches, a diagonal of about 9.43, so it counts as large.
        double diagonal = Math.sqrt(Math.pow(widthPixels / xDpi, 2) + Math.pow(heightPixels / yDpi, 2));
        return diagonal >= 8.0;
    }

    private static boolean isLargeScreenLayout() {
        // Reads the system Resources configuration, not the one of the given context.
        return (Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isSquareScreen(Context context) {
        final Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Width over height must fall strictly between 0.8 and 1.2: 1080 x 2400 gives 0.45, not
        // square, while 1800 x 2000 gives 0.9, square.
        float aspectRatio = (float) widthPixels / heightPixels;
        return aspectRatio < 1.2F && aspectRatio > 0.8F;
    }
}
