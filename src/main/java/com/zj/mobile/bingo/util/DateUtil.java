package com.zj.mobile.bingo.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and comparing of the "yyyy-MM-dd HH:mm:ss" strings the server sends.
 */
public class DateUtil {
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats date with pattern.
     */
    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Compares two date strings; negative when date1 is earlier, zero when equal, positive when
     * later. A missing or unreadable date counts as the earliest.
     */
    public static int compareDate(String date1, String date2) {
        return Long.compare(toMillis(date1), toMillis(date2));
    }

    private static long toMillis(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat(DEFAULT_PATTERN, Locale.getDefault()).parse(date);
            return d == null ? 0 : d.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
