/*
 * Flags repeated clicks inside a time window using static state, so lastClickTime is shared by
 * both overloads and by every caller.
 */
package com.zj.mobile.message.utils;

public class DoubleCheckUtil {

    public static long lastClickTime;
    private static long lastId = -1L;

    /**
     * @param alertTime 时间范围(毫秒)
     * @return 是否快速点击
     */
    public static boolean isFastClick(long alertTime) {
        long time = System.currentTimeMillis();
        boolean isAlert = (time - lastClickTime < alertTime);
        lastClickTime = time;
        return isAlert;
    }

    /**
     * A new id restarts the window and is never flagged. For the same id the time moves only on an
     * unflagged click, while the one-argument form records every click.
     */
    public static boolean isFastClick(int id, long alertTime) {
        if (lastId != id) {
            lastId = id;
            lastClickTime = System.currentTimeMillis();
            return false;
        }
        long time = System.currentTimeMillis();
        boolean isAlert = (time - lastClickTime < alertTime);
        if (!isAlert) {
            lastClickTime = time;
        }
        return isAlert;
    }
}
