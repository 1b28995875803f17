/*
 * Formats and parses "yyyy-MM-dd HH:mm:ss" text through one shared SimpleDateFormat.
 * SimpleDateFormat keeps mutable state between calls, so each use holds that instance's lock, and
 * concurrent callers run one at a time.
 */
package ixbevio;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 解决{@link SimpleDateFormat}的多线程并发问题
 */
public final class DateTimeUtils {

    /**
     * 日期格式<code>yyyy-MM-dd HH:mm:ss</code>
     *
     * @see DateTimeUtils#format(Date)
     * @see DateTimeUtils#parse(String)
     */
    private static SimpleDateFormat defaultFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The lock is the formatter object itself, not the class, so format and parse exclude each
     * other because both pass the same defaultFormat.
     */
    private static String formatSynchronized(SimpleDateFormat sdf, Date date) {
        synchronized (sdf) {
            return sdf.format(date);
        }
    }

    public static String format(Date date) {
        return formatSynchronized(defaultFormat, date);
    }

    public static Date parse(String text) throws ParseException {
        return parseSynchronized(defaultFormat, text);
    }

    private static Date parseSynchronized(SimpleDateFormat sdf, String text)
            throws ParseException {
        synchronized (sdf) {
            return sdf.parse(text);
        }
    }

}
