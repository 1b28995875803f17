package cn.valvalio.xtsdk.core.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time display helpers for meeting and announcement times.
 */
public class TimeUtils2 {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String DISPLAY_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Formats a time sent by the server, either epoch milliseconds or "yyyy-MM-dd HH:mm:ss", as
     * "yyyy-MM-dd HH:mm". Text in any other form is returned unchanged.
     */
    public static String format(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            return formatTime(Long.parseLong(time.trim()));
        } catch (NumberFormatException ignored) {
        }
        try {
            return formatTime(new SimpleDateFormat(SERVER_PATTERN, Locale.CHINA).parse(time).getTime());
        } catch (ParseException e) {
            return time;
        }
    }

    public static String formatTime(long millis) {
        return new SimpleDateFormat(DISPLAY_PATTERN, Locale.CHINA).format(millis);
    }

    /**
     * Minutes to add to the calendar's time to reach the next multiple of interval minutes; 0 when
     * it is already on one. Seconds are ignored.
     */
    public static int getRoundOffset(Calendar calendar, int interval) {
        int rest = calendar.get(Calendar.MINUTE) % interval;
        return rest == 0 ? 0 : interval - rest;
    }

    /**
     * Whole calendar days from the day of {@code now} to the day of {@code date} (negative when the
     * date lies before).
     */
    public static int getDayDiff(long date, long now) {
        return (int) ((noonOf(date) - noonOf(now)) / (24L * 60 * 60 * 1000));
    }

    private static long noonOf(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 12);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }
}
