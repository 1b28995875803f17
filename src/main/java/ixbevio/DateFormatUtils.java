/*
 * Formats and parses times with a new SimpleDateFormat fixed to Locale.CHINA on every call, so no
 * formatter state is shared between calls or threads.
 */
package ixbevio;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 封装{@link SimpleDateFormat#format}方法
 */
public final class DateFormatUtils {

    /**
     * Any failure yields 0L instead of an exception, because Throwable is caught; this covers a
     * bad pattern, unparsable text and null text.
     */
    public static long parseTime(String text, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            Date date = sdf.parse(text);
            return date.getTime();
        } catch (Throwable e) {
            return 0L;
        }
    }

    public static String formatTime(long millis, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        return sdf.format(new Date(millis));
    }
}
