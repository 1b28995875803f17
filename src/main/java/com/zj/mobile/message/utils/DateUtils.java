/*
 * Converts between date strings, Date objects and epoch milliseconds, and turns timestamps into
 * the short Chinese labels shown in chat and file lists. Most label methods measure the gap to now
 * in calendar days with daysOfTwo and choose a format by that count. getShowTime and
 * getShowFileTime instead cut a "yyyy-MM-dd HH:mm:ss" string down to its day and also compare week
 * numbers. Fields are read in the device's default time zone through Calendar.getInstance and
 * SimpleDateFormat, and the static formatters near the end are shared by every caller.
 */
package com.zj.mobile.message.utils;

import android.util.Log;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtils {

    /**
     * 日期解析格式
     */
    private static final String DATE_FORMATE = "yyyy-MM-dd HH:mm:ss";

    /**
     * 两个时间之间的天数
     */
    public static int daysOfTwo(Date date1, Date date2) {
        // Returns date2's calendar day minus date1's, ignoring time of day, so it is positive when
        // date2 is later. Example: 2019-12-31 (day 365) to 2020-01-01 (day 1) gives 1 - 365 =
        // -364, plus 365 for non-leap 2019, so 1.
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(date1);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year1 = aCalendar.get(Calendar.YEAR);
        aCalendar.setTime(date2);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int year2 = aCalendar.get(Calendar.YEAR);
        // Across years the length of each year in between is added (366 days in a leap year).
        if (year1 != year2) {
            int days = day2 - day1;
            GregorianCalendar gregorian = new GregorianCalendar();
            for (int year = year1; year < year2; year++) {
                days += gregorian.isLeapYear(year) ? 366 : 365;
            }
            // When date2 falls in an earlier year, the lengths of years year2 to year1-1 are
            // subtracted instead, so the result comes out negative.
            for (int year = year2; year < year1; year++) {
                days -= gregorian.isLeapYear(year) ? 366 : 365;
            }
            return days;
        } else {
            return day2 - day1;
        }
    }

    /**
     * 字符串转日期
     * 字符串格式为 yyyy-MM-dd HH:mm:ss
     */
    public static Date stringToDate(String strDate) {
        // Only the leading text has to match yyyy-MM-dd HH:mm:ss, and anything after the seconds
        // is ignored. With a ParsePosition, a mismatch returns null instead of throwing.
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMATE);
        return formatter.parse(strDate, pos);
    }

    // 某个时间-->字符串，按指定格式
    public static String dateToString(Date date, String formatDate) {
        String result = "";
        // An invalid pattern makes the SimpleDateFormat constructor throw IllegalArgumentException
        // to the caller.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatDate);
        result = simpleDateFormat.format(date);
        return result;
    }

    /**
     * 日期-->字符串（yyyy-MM-dd HH:mm:ss）
     */
    public static String dateToStringByYmdHms(Date date) {
        String result = "";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        result = formatter.format(date);
        return result;
    }

    // 获取当前日期Date类型
    public static Date getDate() {
        // 获取当前日期
        final Date currentTime = new Date();
        // 格式化日期
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        final String dateString = formatter.format(currentTime);
        return currentTime;
    }

    /**
     * “yyyy-MM-dd HH:mm:ss” 转换为显示时间
     * 例如：20:03 昨天 星期一/二/三 2018-06-10
     */
    public static String getShowTime(String date) {
        // Left as the literal text "null" when anything in the try block throws, such as input
        // shorter than 16 characters or text that doesn't parse.
        String result="null";

        String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            // The yyyy-MM-dd formatter reads only the date part and ignores the rest. So minDate
            // and maxDate are the midnights of the input day and of today, which the day and week
            // tests compare.
            Date minDate = sdf.parse(date.substring(0,16));
            Date maxDate = sdf.parse(s.substring(0,16));
            Date dd= sdf2.parse(date);
            Calendar instanceMin = Calendar.getInstance();
            Calendar instanceMax = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            instanceMin.setTime(minDate);
            instanceMax.setTime(maxDate);
            int yearMin =instanceMin.get(Calendar.YEAR);
            int monMOnth = calendar.get(Calendar.MONTH);
            int dayMOnth = calendar.get(Calendar.DAY_OF_MONTH);
            int hourMOnth = calendar.get(Calendar.HOUR_OF_DAY);
            int minutesMOnth = calendar.get(Calendar.MINUTE);
            int secondMOnth = calendar.get(Calendar.SECOND);
            int weekMOnth = calendar.get(Calendar.WEEK_OF_YEAR);

            calendar.setTime(dd);
            int year =calendar.get(Calendar.YEAR);
            int MOnth = calendar.get(Calendar.MONTH);
            int dayOnth = calendar.get(Calendar.DAY_OF_MONTH);
            int hourOnth = calendar.get(Calendar.HOUR_OF_DAY);
            int minOnth = calendar.get(Calendar.MINUTE);
            int secOnth = calendar.get(Calendar.SECOND);
            int weekOnth = calendar.get(Calendar.WEEK_OF_YEAR);


            // year1 is the input year minus the current year. diff12 allows the week test below
            // for the same year, or for years one apart when the earlier date lies in December,
            // because WEEK_OF_YEAR of late-December days can already be week 1.
            int year1=yearMin-instanceMax.get(Calendar.YEAR);
            boolean diff12 = false;
            if(year1==0) {//比较年份
                diff12 = true;
            } else if(year1 == 1 && 11 == instanceMax.get(Calendar.MONTH)) {//相邻年份但比较月份是否为跨年的月份
                diff12 = true;
            } else if(year1 == -1 && 11 == instanceMin.get(Calendar.MONTH)) {
                diff12 = true;
            }
            // daysOfTwo counts calendar days between the two midnights: 0 means the same day and
            // 1 means yesterday.
            if (daysOfTwo(minDate, maxDate) == 0){
                // Characters 11 to 16 of the input are its HH:mm, e.g. "2018-06-10 20:03:00" gives
                // "20:03".
                result=date.substring(11,16);
            } else if(daysOfTwo(minDate, maxDate) == 1) {//昨天
                result="昨天";
            }else if(diff12 && instanceMin.get(Calendar.WEEK_OF_YEAR) == instanceMax.get(Calendar.WEEK_OF_YEAR)) {//日期在一周内 显示日期
                String[] weekInt={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
                // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so i1 is 0 to 6; Monday gives
                // index 1, 星期一.
                int i1 = instanceMin.get(Calendar.DAY_OF_WEEK) - 1;
                if(i1 < 0) {
                    i1 = 0;
                }
                result=weekInt[i1];
            } else{//更早的 日期不在一周内 日期
                // Characters 0 to 11 keep the date and the space after it, e.g. "2018-06-10 ".
                result=date.substring(0,11);


            }
        } catch (Exception e) {
            Log.e("date","null");
        }
        return result;
    }

    //放到文件列表界面显示
    public static String getShowFileTime(long millis, String date) {
        // Picks its branch from the date string as getShowTime does, but the two older-date labels
        // are formatted from millis, so both arguments should describe the same moment. Any
        // exception, including one from longToString, leaves the text "null".
        String result="null";

        String s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            Date minDate = sdf.parse(date.substring(0,16));
            Date maxDate = sdf.parse(s.substring(0,16));
            Date dd= sdf2.parse(date);
            Calendar instanceMin = Calendar.getInstance();
            Calendar instanceMax = Calendar.getInstance();
            Calendar calendar = Calendar.getInstance();
            instanceMin.setTime(minDate);
            instanceMax.setTime(maxDate);
            int yearMin =instanceMin.get(Calendar.YEAR);
            int monMOnth = calendar.get(Calendar.MONTH);
            int dayMOnth = calendar.get(Calendar.DAY_OF_MONTH);
            int hourMOnth = calendar.get(Calendar.HOUR_OF_DAY);
            int minutesMOnth = calendar.get(Calendar.MINUTE);
            int secondMOnth = calendar.get(Calendar.SECOND);
            int weekMOnth = calendar.get(Calendar.WEEK_OF_YEAR);

            calendar.setTime(dd);
            int year =calendar.get(Calendar.YEAR);
            int MOnth = calendar.get(Calendar.MONTH);
            int dayOnth = calendar.get(Calendar.DAY_OF_MONTH);
            int hourOnth = calendar.get(Calendar.HOUR_OF_DAY);
            int minOnth = calendar.get(Calendar.MINUTE);
            int secOnth = calendar.get(Calendar.SECOND);
            int weekOnth = calendar.get(Calendar.WEEK_OF_YEAR);


            int year1=yearMin-instanceMax.get(Calendar.YEAR);
            boolean diff12 = false;
            if(year1==0) {//比较年份
                diff12 = true;
            } else if(year1 == 1 && 11 == instanceMax.get(Calendar.MONTH)) {//相邻年份但比较月份是否为跨年的月份
                diff12 = true;
            } else if(year1 == -1 && 11 == instanceMin.get(Calendar.MONTH)) {
                diff12 = true;
            }
            // Equal midnight Dates have equal hash codes, which selects the same-day HH:mm label.
            if (minDate.hashCode()-maxDate.hashCode()==0){
                result=date.substring(11,16);
            } else if(daysOfTwo(minDate, maxDate) == 1) {//昨天
                result="昨天";
            }else if(diff12 && instanceMin.get(Calendar.WEEK_OF_YEAR) == instanceMax.get(Calendar.WEEK_OF_YEAR)) {//日期在一周内 显示日期
                String[] weekInt={"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};
                int i1 = instanceMin.get(Calendar.DAY_OF_WEEK) - 1;
                if(i1 < 0) {
                    i1 = 0;
                }
                result=weekInt[i1];
            } else if(diff12 && instanceMin.get(Calendar.MONTH) == instanceMax.get(Calendar.MONTH)) {//一月内是否相同这个月
                result=longToString(millis, "MM月dd日");
            }else{//更早的 日期不在一周内 日期
                result=longToString(millis, "yyyy/MM/dd");

            }



        } catch (Exception e) {
            Log.e("date","null");
        }
        return result;
    }

    /**
     * Parses "yy-MM-dd HH:mm:ss" and labels it relative to now: minutes ago within the current or
     * previous hour, HH:mm later today, 昨天, a 周X name within the same week, M-d earlier this year
     * and y-M-d for other years. A ParseException yields "".
     */
    public static String getRelativeTime(String date) {
        Log.i("TimeUtil", "date="+date);
        try {
            // 接受时间参数格式
            SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            // 将参数字符串解析成Date类型数据
            Date minuteDate = sdf.parse(date);

            // 获取当前时间
            Calendar calendar = Calendar.getInstance();
            // The current fields are read before the same Calendar is reset to the input date
            // below, so this order must stay.
            int currentYear = calendar.get(Calendar.YEAR);
            int currentMonth = calendar.get(Calendar.MONTH);
            int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            int currentMinute = calendar.get(Calendar.MINUTE);
            int currentSecond = calendar.get(Calendar.SECOND);
            int cu = calendar.get(Calendar.WEEK_OF_YEAR);

            calendar.setTime(minuteDate);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            int second = calendar.get(Calendar.SECOND);
            int week = calendar.get(Calendar.WEEK_OF_YEAR);

            // 解析时间参数格式
            if (year == currentYear) {//今年
                // Compares the month and the day of the month within the same year.
                if (month == currentMonth && day == currentDay) {//今天
                    if (hour == currentHour) {
                        if (minute == currentMinute)//1分钟内
                            return "刚刚";
                        else//一小时内
                            return currentMinute - minute + "分钟前";
                    } else if (currentHour - hour == 1) {
                        // The previous-hour case counts across the hour boundary: now 10:05 and
                        // input 09:50 give 5 + 60 - 50 = 15, shown as 15分钟前.
                        return currentMinute + 60 - minute + "分钟前";
                    } else {
                        // Both fields are zero-padded, so 9:05 shows as "09:05".
                        return formatTime(hour, minute);
                    }

                } else if (month == currentMonth && currentDay - day == 1) {//昨天
                    // Requires the same month and a day number one lower, e.g. June 9 when today
                    // is June 10.
                    return "昨天";
                } else if (cu == week) {//日期在一周内 显示日期
                    String[] weekInt={"周日","周一","周二","周三","周四","周五","周六"};
                    // calendar now holds the input date, so this is the input's weekday.
                    int i1 = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                    if(i1 < 0) {
                        i1 = 0;
                    }
                    return weekInt[i1];
                }else {//更早的 日期不在一周内 日期
                    // Calendar months are zero-based, hence the +1; there is no padding, e.g.
                    // "6-9".
                    return (month + 1) + "-" + (day);
                }
            }else{
                // Any other year, e.g. "2017-6-9".
                return year + "-" + (month + 1) + "-" + day;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds the HH:mm text used by getRelativeTime and also writes it to standard output.
     */
    private  static String formatTime(int hourOnth, int minutesMOnth) {
        String format="";
        if (hourOnth<10){
            format = "0"+hourOnth+":";
        }else {
            format=hourOnth+":";
        }
        if (minutesMOnth<10){
            format+="0"+minutesMOnth;
        }else {
            format+=minutesMOnth;
        }
        System.out.println("format(hour, minute)="+format);
        return format;
    }

    /**
     * 描述：毫秒转化日期.
     *
     * @param currentTime 毫秒数
     * @param formatType  格式，如 yyyy年MM月dd日 HH时mm分ss秒
     * @throws Exception the exception
     * @return String
     */
    public static String longToString(long currentTime, String formatType)
            throws Exception {
        // Declared to throw Exception, so callers such as getShowFileTime must catch it. The
        // pattern is applied through dateToString.
        Date date = new Date(currentTime);
        return dateToString(date, formatType);
    }

    public static String getDateToString(long time) {
        Date d = new Date(time);
        // Year and month only, e.g. "2018/06".
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM");
        return sf.format(d);
    }

    public static boolean dateContrast(long timeStamp, int minute) {
        try {
            long sta_date = timeStamp;
            long end_date = (new Date()).getTime();
            // True when at most minute minutes have passed since timeStamp; minute 5 allows up to
            // 300000 ms. A future timestamp gives a negative gap and is also true.
            if (end_date - sta_date <= 1000 * 60 * minute) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 比较日期，并返回分钟数 return:两个时间相隔分钟数
     */
    public static long dateContrast(long tatal_date) {
        long minute = 0;
        try {
            long sta_date = tatal_date;
            long end_date = (new Date()).getTime();
            // Whole minutes since tatal_date, truncated toward zero: 150000 ms gives 2. A future
            // time gives a negative count.
            minute = ((end_date - sta_date) / 1000) / 60;
        } catch (Exception e) {
            return minute;
        }
        return minute;
    }

    /**
     * 比较日期，并返回秒数 return:两个时间相隔秒
     */
    public static long dateContrastWithSeconds(long tatal_date) {
        long minute = 0;
        try {
            long sta_date = tatal_date;
            long end_date = (new Date()).getTime();
            // Whole seconds, truncated toward zero: 1500 ms gives 1.
            minute = (end_date - sta_date) / 1000;
        } catch (Exception e) {
            return minute;
        }
        return minute;
    }

    /*
     * 将时间戳，转换为 HH:mm
     */
    private static final SimpleDateFormat showMsgTimeTimeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    /**
     * 显示消息发送时间
     */
    public static String getMsgShowTime(long time) {
        // showMsgTimeTimeFormat is one static SimpleDateFormat shared by the label methods.
        // SimpleDateFormat keeps internal state while formatting, so these calls belong on one
        // thread at a time.
        String timeStr = showMsgTimeTimeFormat.format(new Date(time));
        // day is today minus the message date in calendar days. 0 and 1 end in a trailing space,
        // up to 365 days give MM月dd日, and older dates give the full date and time. A future time
        // gives a negative count and falls into the MM月dd日 branch.
        int day = daysOfTwo(new Date(time), new Date());
        // format_MM_dd and format are static fields declared further down. They are set when the
        // class loads, before any of these methods can run.
        if (day == 0) {
            //显示  23:11
            return String.format("%s ", timeStr);
        } else if (day == 1) {
            //显示   昨天 14:30
            return "昨天 " + String.format("%s ", timeStr);
        } else if (day - 1 < 365) {
            //显示  07月15日
            return format_MM_dd.format(new Date(time));
        } else {
            //显示   2018年07月15日 14:30
            return format.format(new Date(time));
        }
    }

    /**
     * 显示会话列表时间
     */
    public static String getListShowTime(long time) {
        String timeStr = showMsgTimeTimeFormat.format(new Date(time));
        // Uses the same day count, but from two days back it tests the calendar year rather than a
        // 365-day limit: the same year gives MM月dd日 and other years yyyy年MM月dd日.
        int day = daysOfTwo(new Date(time), new Date());
        if (day == 0) {
            //显示  23:11
            return String.format("%s ", timeStr);
        } else if (day == 1) {
            //显示   昨天
            return "昨天 ";
        } else if (sameYear(new Date(time), new Date())) {
            //显示  07月15日
            return format_MM_dd.format(new Date(time));
        } else {
            //显示   2018年07月15日
            return format_yyyy_MM_dd.format(new Date(time));
        }
    }


    public static String getTreatShowTime(long time) {
        String timeStr = showMsgTimeTimeFormat.format(new Date(time));
        // Works like getMsgShowTime, except that yesterday has no trailing space and dates up to
        // 365 days back carry the time, e.g. "07-15 16:30".
        int day = daysOfTwo(new Date(time), new Date());
        if (day == 0) {
            //显示  23:11
            return String.format("%s ", timeStr);
        } else if (day == 1) {
            //显示   昨天 14:30
            return "昨天 " + timeStr;
        } else if (day - 1 < 365) {
            //显示  07-15 16:30
            return format_MM_dd_HH_mm.format(new Date(time));
        } else {
            //显示   2018年07月15日
            return format_yyyy_MM_dd.format(new Date(time));
        }
    }

    /**
     * 显示我的链接消息发送时间
     */
    public static String getMsgCartShowTime(long time) {
        String timeStr = showMsgTimeTimeFormat.format(new Date(time));
        // Works like getListShowTime, but 昨天 has no trailing space and it uses the 365-day limit
        // instead of the same-year test.
        int day = daysOfTwo(new Date(time), new Date());
        if (day == 0) {
            //显示  23:11
            return String.format("%s ", timeStr);
        } else if (day == 1) {
            //显示   昨天
            return "昨天";
        } else if (day - 1 < 365) {
            //显示  07月15日
            return format_MM_dd.format(new Date(time));
        } else {
            //显示   2018年07月15日
            return format_yyyy_MM_dd.format(new Date(time));
        }
    }

    /**
     * 是否相同年份
     */
    public static boolean sameYear(Date date1, Date date2){
        // Compares only the YEAR fields, in the default time zone.
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(date1);
        int year1 = aCalendar.get(Calendar.YEAR);
        aCalendar.setTime(date2);
        int year2 = aCalendar.get(Calendar.YEAR);
        return year1 == year2;
    }

    //转星期 日期转化为星期   yyyy-MM-dd
    public static String dateToWeek(String date){
        // Expects yyyy-MM-dd; any text after the day is ignored by the parse.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // If parsing fails, an empty string is returned.
        Calendar cal = Calendar.getInstance(); // 获得一个日历
        Date date1 = null;// 初始日期
        try {
            date1 = sdf.parse(date);
            cal.setTime(date1);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
        String week = "";// 按一个星期的第几天取星期名
        // DAY_OF_WEEK 1 is Sunday (星期天) through 7 for Saturday. Exactly one of these tests
        // matches, so week ends up as a single name.
        if (cal.get(Calendar.DAY_OF_WEEK) == 1) {
            week = week + "星期天";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 2) {
            week = week + "星期一";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 3) {
            week = week + "星期二";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 4) {
            week = week + "星期三";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 5) {
            week = week + "星期四";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 6) {
            week = week + "星期五";
        }
        if (cal.get(Calendar.DAY_OF_WEEK) == 7) {
            week = week + "星期六";
        }
        return week;
    }

    /**
     * Built once at class load with the default locale and shared by every caller; the two public
     * formatters can also be used from outside the class.
     */
    private static final SimpleDateFormat format_yyyy_MM_dd = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    private static final SimpleDateFormat format_MM_dd = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    private static final SimpleDateFormat format_MM_dd_HH_mm = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
    private static final SimpleDateFormat pattern = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat format_yyyy_MM_dd_HH_mm_ssSSS = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    public static final SimpleDateFormat format_yyyy_MM_dd_HH = new SimpleDateFormat("yyyy年MM月dd日HH时", Locale.getDefault());
    private static SimpleDateFormat showMsgTimeWeekFormat = new SimpleDateFormat("EEEE");

    /**
     * 判断两个时间是不是同一天
     */
    public static boolean isSameData(long time1, long time2) {
        // Each millisecond value is formatted and parsed back with the same pattern, which drops
        // the milliseconds. isSameDay then compares the calendar days in the default time zone,
        // and any exception yields false.
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();

            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");

            String string1 = sdf1.format(time1);
            String string2 = sdf2.format(time2);

            Date date1 = sdf1.parse(string1);
            Date date2 = sdf2.parse(string2);

            cal1.setTime(date1);
            cal2.setTime(date2);

            return isSameDay(cal1, cal2);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * 判断两个日期是不是一天
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        // A null Calendar on either side gives false. Otherwise ERA, YEAR and DAY_OF_YEAR must all
        // match, so only the date counts, not the time.
        if (cal1 != null && cal2 != null) {
            return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
                    && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }

    public static String dateTrans(String input, String outputPattern) {
        // A null or empty input yields "".
        if (TextUtils.isEmpty(input)) {
            return "";
        }
        //日期格式转换
        SimpleDateFormat format = new SimpleDateFormat(outputPattern);
        try {
            // The same pattern both parses and formats, so the input must already start in that
            // pattern. The result is normalised, e.g. "2018-6-1" with yyyy-MM-dd becomes
            // "2018-06-01", and a mismatch returns "".
            Date date = format.parse(input);
            return format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }

    }
    public static String dateTrans(long input, String outputPattern) {
        // Zero and negative timestamps give "" rather than a date in 1970 or earlier.
        if (input <= 0) {
            return "";
        }
        //日期格式转换
        Date date = new Date(input);
        SimpleDateFormat format = new SimpleDateFormat(outputPattern);
        try {
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

    }
}
