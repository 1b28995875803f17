package com.zj.mobile.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formatting and parsing of the server's time strings (yyyy-MM-dd HH:mm:ss).
 */
public class TimeUtils {

    public enum Formatter {
        YYYY_MM_DD_HH_MM_SS_24HOUR("yyyy-MM-dd HH:mm:ss"),
        MM_DD_CH("MM月dd日");

        private final String pattern;

        Formatter(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    /**
     * The server time shown in the given format; the text itself when it cannot be parsed.
     */
    public static String format(String time, Formatter formatter) {
        long millis = toMillis(time, Formatter.YYYY_MM_DD_HH_MM_SS_24HOUR);
        if (millis < 0) {
            return time;
        }
        return new SimpleDateFormat(formatter.getPattern(), Locale.CHINA).format(new Date(millis));
    }

    /**
     * Epoch milliseconds of the time text in the given format, or -1 when it cannot be parsed.
     */
    public static long toMillis(String time, Formatter formatter) {
        if (time == null) {
            return -1;
        }
        try {
            return new SimpleDateFormat(formatter.getPattern(), Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }
}
