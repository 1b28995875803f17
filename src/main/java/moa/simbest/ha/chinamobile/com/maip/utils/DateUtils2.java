/*
 * Converts between date strings, Date objects and epoch-millisecond timestamps with
 * SimpleDateFormat, using either the shared static formatters or ones built per call from a
 * pattern. Parse helpers print the stack trace and return 0 or null on failure, and format helpers
 * return "" for a zero timestamp, so zero stands for "no time" in both directions.
 * relativeTimeLabel reduces a time to an elapsed count in seconds, minutes, hours or days.
 * formatRelativeDate combines daysBetween and getWeekdayIndex to label a date by its distance in
 * days from today.
 */
package moa.simbest.ha.chinamobile.com.maip.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    /**
     * Shared formatters in the device's default locale; reformatDateWith, formatTimestampWith and
     * the parse helpers use them directly instead of building new ones.
     */
    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat dateTimeMillisFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.getDefault());
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat yearFormat = new SimpleDateFormat("", Locale.getDefault());
    public static final SimpleDateFormat yearMonthFormat = new SimpleDateFormat("", Locale.getDefault());
    public static final SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat compactDateFormat2 = new SimpleDateFormat("", Locale.getDefault());
    public static final SimpleDateFormat defaultDateFormat = new SimpleDateFormat("", Locale.getDefault());

    /**
     * Parses with the "yyyy-MM-dd HH:mm:ss" layout and keeps only the "yyyy-MM-dd" part, dropping
     * the time; returns null for empty or unparsable input.
     */
    public static String toDateOnly(String dateTimeStr) {
        return reformatDateWith(dateTimeStr, dateTimeFormat, dateFormat);
    }

    /**
     * Returns epoch milliseconds from defaultDateFormat, or 0 when parsing fails.
     */
    public static long parseTimestamp(String timestampStr) {
        try {
            Date d = defaultDateFormat.parse(timestampStr);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    

    /**
     * Zero is treated as unset and gives ""; any other value, negatives included, is formatted
     * with a formatter built from formatStr in the default locale.
     */
    public static String formatTimestamp(long timeStamp, String formatStr) {
        if (timeStamp != 0) {
            return new SimpleDateFormat(formatStr, Locale.getDefault()).format(timeStamp);
        }
        return "";
    }

    /**
     * Returns null both for empty input and for a parse failure, so callers cannot tell the two
     * apart from the result.
     */
    public static String reformatDate(String inputDate, String formatFrom, String formatTo) {
        if (TextUtils.isEmpty(inputDate)) return null;
        String result = null;
        try {
            SimpleDateFormat sdfFrom = new SimpleDateFormat(formatFrom, Locale.getDefault());
            Date d = sdfFrom.parse(inputDate);
            SimpleDateFormat sdfTo = new SimpleDateFormat(formatTo, Locale.getDefault());
            result = sdfTo.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Same flow as reformatDate, but it reuses the caller's formatter objects instead of building
     * them from patterns.
     */
    public static String reformatDateWith(String inputDate, SimpleDateFormat formatFrom, SimpleDateFormat formatTo) {
        if (TextUtils.isEmpty(inputDate)) return null;
        String result = null;
        try {
            Date d = formatFrom.parse(inputDate);
            result = formatTo.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    

    /**
     * The zero check here is what gives formatDateTime and formatDate their "" result for an unset
     * time.
     */
    public static String formatTimestampWith(long timestamp, SimpleDateFormat formatter) {
        if (timestamp != 0) {
            return formatter.format(timestamp);
        }
        return "";
    }

    public static String formatDefault(long timestamp) {
        if (timestamp != 0) {
            return compactDateFormat2.format(timestamp);
        }
        return "";
    }

    /**
     * Reformats "yyyy-MM-dd" as "yyyy-MM"; unlike reformatDateWith, a parse failure returns the
     * input unchanged instead of null.
     */
    public static String toYearMonth(String dateStr) {
        String result = dateStr;
        try {
            Date d = dateFormat.parse(dateStr);
            result = monthFormat.format(d.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * The 0 returned on failure matches the value the format helpers treat as unset.
     */
    public static long parseDateTime(String dateTimeStr) {
        try {
            Date d = dateTimeFormat.parse(dateTimeStr);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseDate(String dateStr) {
        try {
            Date d = dateFormat.parse(dateStr);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds a default-locale formatter from pattern on every call; returns 0 on a parse failure.
     */
    public static long parseWithPattern(String dateStr, String pattern) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
            Date d = sdf.parse(dateStr);
            return d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatDateTime(long timestamp) {
        return formatTimestampWith(timestamp, dateTimeFormat);
    }

    public static String formatDate(long timestamp) {
        return formatTimestampWith(timestamp, dateFormat);
    }

    /**
     * Relies on Calendar's lenient mode: a day-of-month at or below zero rolls back into earlier
     * months, so on the 3rd, days=5 gives day -2, which becomes two days before the last day of
     * the previous month. The time of day is kept.
     */
    public static Date getDateDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - days);
        return calendar.getTime();
    }

    public static String normalizeDateTime(String s) {
        return relativeTimeLabel(s, dateTimeFormat);
    }

    /**
     * Formats the timestamp with dateTimeFormat, then passes the text through relativeTimeLabel,
     * so the result is an elapsed-time label.
     */
    public static String roundTripDateTime(long timeMillis) {
        String s = formatTimestampWith(timeMillis, dateTimeFormat);
        return relativeTimeLabel(s, dateTimeFormat);
    }

    public static String formatWithPattern(String s, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        return relativeTimeLabel(s, sdf);
    }

    /**
     * Input that parses as a long is taken as epoch millis and rewritten in the dateTimeFormat
     * layout before the parse below, so it only parses when sdf accepts that layout.
     */
    public static String relativeTimeLabel(String s, SimpleDateFormat sdf) {
        if (TextUtils.isEmpty(s)) return null;
        if (s.contains("")) {
            s = s.replace("", " ");
        }
        try {
            long dateVal = Long.parseLong(s);
            String formatted = formatDateTime(Long.valueOf(dateVal).longValue());
            s = formatted;
        } catch (NumberFormatException e) {
        }
        try {
            Date d = sdf.parse(s);
            // The absolute value makes past and future times give the same label. Example: 5400
            // seconds fails the minute test, passes the hour test, and integer division gives
            // 5400/3600 = 1.
            long deltaSec = (Math.abs(System.currentTimeMillis() - d.getTime())) / 1000;
            if (deltaSec < 60) {
                return deltaSec + "";
            }
            if (deltaSec < 3600) {
                return (deltaSec / 60) + "";
            }
            if (deltaSec < 86400) {
                return (deltaSec / 3600) + "";
            }
            // 2592000 seconds is 30 days; at or beyond that the label switches from a count to the
            // date text.
            if (deltaSec < 2592000) {
                return (deltaSec / 86400) + "";
            }
            // Keeps the text before the first space, which is the date part of a "yyyy-MM-dd
            // HH:mm:ss" string; the input must contain a space to reach this line.
            return s.substring(0, s.indexOf(" "));
        } catch (ParseException e3) {
            e3.printStackTrace();
            // On a parse failure, returns the string after the rewrites above, not the original
            // argument.
            return s;
        }
    }

    

    public static int compareDateOnly(String date1, String date2) {
        return compareWithFormat(date1, date2, "yyyy-MM-dd");
    }

    public static int compareDateTimes(String dateTime1, String dateTime2) {
        return compareWithFormat(dateTime1, dateTime2, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Returns -2 when either string fails to parse, otherwise -1, 0 or 1 by chronological order;
     * setTime replaces the current time that getInstance put in each calendar.
     */
    public static int compareWithFormat(String dateStr1, String dateStr2, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        try {
            Date d1 = sdf.parse(dateStr1);
            cal1.setTime(d1);
            Date d2 = sdf.parse(dateStr2);
            cal2.setTime(d2);
        } catch (ParseException e) {
            return -2;
        }
        int cmp = cal1.compareTo(cal2);
        if (cmp == 0) {
            return 0;
        }
        return cmp < 0 ? -1 : 1;
    }

    /**
     * timePart is the second space-separated token. dayDiff is the target's day minus today's day,
     * so -2 to 2 pick a fixed label plus the time. Beyond a week either way, the original string
     * is returned. Any other distance gets a weekday label.
     */
    public static String formatRelativeDate(String dateStr, String fmt) {
        String timePart = "";
        if (dateStr.contains(" ")) {
            timePart = dateStr.split(" ")[1];
        }
        Date today = toDate(System.currentTimeMillis());
        Date target = parseDateWithPattern(dateStr, fmt);
        int dayDiff = daysBetween(today, target);
        switch (dayDiff) {
            case -2:
                return "" + timePart;
            case -1:
                return "" + timePart;
            case 0:
                return "" + timePart;
            case 1:
                return "" + timePart;
            case 2:
                return "" + timePart;
            default:
                if (dayDiff < -7 || dayDiff > 7) {
                    return dateStr;
                }
                int todayIndex = getWeekdayIndex(System.currentTimeMillis());
                int targetIndex = getWeekdayIndex(parseDateWithPattern(dateStr, fmt).getTime());
                // With Monday=1 to Sunday=7, dayDiff <= 7 - todayIndex means the target is no
                // later than this Sunday, and dayDiff >= 1 - todayIndex means no earlier than this
                // Monday. Example: on Wednesday (3), dayDiff 4 passes both and gives Sunday's
                // text, while dayDiff 5 takes the other branch.
                if (dayDiff <= 7 - todayIndex) {
                    if (dayDiff >= 1 - todayIndex) {
                        return weekdayText(targetIndex) + " " + timePart;
                    }
                    dateStr = "" + weekdayText(targetIndex) + " " + timePart;
                } else {
                    dateStr = "" + weekdayText(targetIndex) + " " + timePart;
                }
                return dateStr;
        }
    }

    /**
     * Pads a single character only, so "5" becomes "05"; null gives "" and longer strings are
     * returned unchanged.
     */
    public static String padLeadingZero(String s) {
        if (s == null) return "";
        return s.length() == 1 ? ("0" + s) : s;
    }

    /**
     * DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 and mapping 0 to 7 gives
     * Monday=1 through Sunday=7.
     */
    private static int getWeekdayIndex(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        int idx = c.get(Calendar.DAY_OF_WEEK) - 1;
        if (idx == 0) {
            idx = 7;
        }
        return idx;
    }

    /**
     * i uses the getWeekdayIndex numbering; anything outside 1 to 7 falls to the default case.
     */
    private static String weekdayText(int i) {
        switch (i) {
            case 1:  return "";
            case 2:  return "";
            case 3:  return "";
            case 4:  return "";
            case 5:  return "";
            case 6:  return "";
            case 7:  return "";
            default: return "";
        }
    }

    public static Date toDate(long millis) {
        return new Date(millis);
    }

    /**
     * 转换日期格式
     */
    public static String formatDateWith(Date date, SimpleDateFormat formatter) {
        return formatter.format(date);
    }

    /**
     * 把日期格式的字符串转换为日期 例如：format="yyyy-MM-dd"
     */
    public static Date parseDateWithPattern(String date, String format) {
        // Uses the default locale; returns null when parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 计算两个日期相差天数
     *
     * @param day1 比较时间的参数1
     * @param day2 比较时间的参数2
     * @return 相差天数
     */
    public static int daysBetween(Date day1, Date day2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(day1);
        cal2.setTime(day2);

        // 对于跨年份日期，需要采用这种方式计算相差天数
        if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)) {
            // Within one year, the day-of-year difference ignores time of day, so 23:59 and 00:01
            // on the next day are 1 apart.
            return cal2.get(Calendar.DAY_OF_YEAR) - cal1.get(Calendar.DAY_OF_YEAR);
        } else {
            cal1.set(Calendar.HOUR_OF_DAY, cal1.getMinimum(Calendar.HOUR_OF_DAY));
            cal1.set(Calendar.MINUTE, cal1.getMinimum(Calendar.MINUTE));
            cal1.set(Calendar.SECOND, cal1.getMinimum(Calendar.SECOND));
            cal1.set(Calendar.MILLISECOND, cal1.getMinimum(Calendar.MILLISECOND));
            // Both calendars share the same field minimums, so taking them from cal1 also zeroes
            // cal2's time.
            cal2.set(Calendar.HOUR_OF_DAY, cal1.getMinimum(Calendar.HOUR_OF_DAY));
            cal2.set(Calendar.MINUTE, cal1.getMinimum(Calendar.MINUTE));
            cal2.set(Calendar.SECOND, cal1.getMinimum(Calendar.SECOND));
            cal2.set(Calendar.MILLISECOND, cal1.getMinimum(Calendar.MILLISECOND));
            // 获取两个日期的毫秒数
            long time1 = cal1.getTime().getTime();
            long time2 = cal2.getTime().getTime();
            // 1000*3600*24 = 86,400,000 fits in an int. Because both times are at midnight, Dec 31
            // to Jan 1 of the next year gives exactly 1.
            long betweenDays = (time2 - time1) / (1000 * 3600 * 24);
            return (int) betweenDays;
        }
    }

    /**
     * 计算两个时间相差的天数，以半天为单位
     * @param clip 时间的分割标志
     * @return 天数
     */
    public static double calculateWorkDays(String startTime, String endTime, String clip) {
        if (!startTime.contains("") && !startTime.contains("")
                && !endTime.contains("") && !endTime.contains("")) {
            throw new IllegalArgumentException("请使用用其他计算日期差方法");
        }
        // Splits each time into a date part and a half-day part at clip. If clip is absent, the
        // last two characters become the half-day part.
        String[] start = StringUtils.splitWithFallback(startTime, clip, 2);
        String[] end = StringUtils.splitWithFallback(endTime, clip, 2);
        Date day1 = parseDateWithPattern(end[0], "yyyy-MM-dd");
        Date day2 = parseDateWithPattern(start[0], "yyyy-MM-dd");
        int returnResult = daysBetween(day2, day1);
        // -1 marks an end date earlier than the start date.
        if (returnResult < 0)
            return -1;
        double startband = "".equals(start[1]) ? 0.5 : 1;
        double endband = "".equals(end[1]) ? 0.5 : 1;
        // Each band is 0.5 or 1. Example: the same day with startband 0.5 and endband 1 gives 0 +
        // 1 - 0.5 + 0.5 = 1 day.
        return returnResult + endband - startband + 0.5;
    }

    /**
     * Returns end minus start in milliseconds as a double; both strings must use "yyyy-MM-dd
     * HH:mm:ss", so times one hour apart give 3600000.
     */
    public static double millisBetween(String start, String end) {
        Date d1 = parseDateWithPattern(end, "yyyy-MM-dd HH:mm:ss");
        Date d2 = parseDateWithPattern(start, "yyyy-MM-dd HH:mm:ss");
        // 获取两个日期的毫秒数
        long time1 = d1.getTime();
        long time2 = d2.getTime();
        return time1 - time2;
    }

    /**
     * Formats the current time as "yyyy-MM-dd" in the default locale with a new formatter on each
     * call.
     */
    public static String todayDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间       
        return formatter.format(curDate);
    }
}
