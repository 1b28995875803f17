/*
 * Converts epoch-millisecond strings to numbers and formats timestamps as Chinese-style date text,
 * leaving out the year for times in the current year.
 */
package com.ixsalio.quicknotify.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeParser {

    private static final SimpleDateFormat sdfShort = new SimpleDateFormat("M月d日 HH:mm", Locale.getDefault());
    private static final SimpleDateFormat sdfLong = new SimpleDateFormat("yyyy年M月d日 HH:mm", Locale.getDefault());

    public static long parseLongOrZero(String time) {
        try {
            // A null or non-numeric string gives 0, since Long.parseLong throws
            // NumberFormatException for both.
            return Long.parseLong(time);
        } catch (NumberFormatException exception) {
            return 0L;
        }
    }

    public static String format(long timestamp) {
        Calendar current = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        // Years are compared in the device's default time zone: a timestamp from this year prints
        // like "3月5日 09:07", and an older one adds the year in front.
        boolean isInCurrentYear = calendar.get(Calendar.YEAR) == current.get(Calendar.YEAR);
        return isInCurrentYear? sdfShort.format(calendar.getTime()) : sdfLong.format(calendar.getTime());
    }
}
