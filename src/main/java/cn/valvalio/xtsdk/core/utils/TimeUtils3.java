package cn.valvalio.xtsdk.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Parses and formats the "yyyy-MM-dd HH:mm:ss" times of the meeting history.
 */
public class TimeUtils3 {

    /**
     * Epoch milliseconds of a "yyyy-MM-dd HH:mm:ss" time, or 0 when it cannot be read.
     */
    public static long parse(String time) {
        if (time == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(millis);
    }
}
