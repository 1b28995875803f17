/*
 * Formats a message timestamp relative to the device's current day, using the default time zone of
 * Calendar.getInstance.
 */
package cn.valvalio.xtsdk.im.media;

import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {
    // 当天只显示时间，昨天加"昨天"前缀，更早显示完整日期
    public static String formatChatTime(long timeMillionSeconds) {
        // Zero means no time and gives an empty string.
        if (timeMillionSeconds == 0) return "";
        String ret = "";
        Date timeDate = new Date(timeMillionSeconds);
        Calendar calendar = Calendar.getInstance();
        int todayDays = calendar.get(Calendar.DAY_OF_YEAR);
        int todayYears = calendar.get(Calendar.YEAR);
        Calendar yesterday = (Calendar) calendar.clone();
        // Yesterday comes from a clone moved back one day, so on the first day of a year it
        // compares against the previous year's last day.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        int yesterdayDays = yesterday.get(Calendar.DAY_OF_YEAR);
        int yesterdayYears = yesterday.get(Calendar.YEAR);
        calendar.setTime(timeDate);
        int currDays = calendar.get(Calendar.DAY_OF_YEAR);
        int currYears = calendar.get(Calendar.YEAR);

        int minute = calendar.get(Calendar.MINUTE);
        // The hour is not padded and the minute is padded to two digits, so 9 and 5 give "9:05";
        // older times come out as year/month/day, then that time and a trailing space.
        ret += calendar.get(Calendar.HOUR_OF_DAY)+":";
        if(minute < 10){
            ret += 0;
        }
        ret += minute;

        calendar.get(Calendar.DAY_OF_WEEK);
        if(todayDays == currDays && todayYears == currYears){
            return ret;
        }else if(currDays == yesterdayDays && currYears == yesterdayYears){
            return "昨天"+ret;
        }else {
            return currYears + "/" + (calendar.get(Calendar.MONTH) + 1) + "/" + calendar.get(Calendar.DAY_OF_MONTH) + " "+ret+" ";
        }
    }
}
