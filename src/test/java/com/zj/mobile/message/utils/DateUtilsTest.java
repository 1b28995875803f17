/*
 * Checks three things in DateUtils: the list-time format by age, the calendar-day difference
 * between two dates, and the empty results for missing or unparseable input.
 */
package com.zj.mobile.message.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The times shown in the conversation list and next to messages. */
public class DateUtilsTest {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void conversationListShowsTimeYesterdayOrDateByAge() {
        long now = System.currentTimeMillis();
        // Today's time carries a trailing space, as does the yesterday label.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now) + " ", DateUtils.getListShowTime(now));
        assertEquals("昨天 ", DateUtils.getListShowTime(now - DAY));
        // 400 days is more than any year, so the full year-month-day form is expected.
        long longAgo = now - 400 * DAY;
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(longAgo), DateUtils.getListShowTime(longAgo));
    }

    @Test
    public void daysAreCalendarDaysAlsoAcrossNewYear() {
        // These times are two minutes apart yet count as one day, because the count goes by
        // calendar date across the year change.
        assertEquals(1, DateUtils.daysOfTwo(at(2025, Calendar.DECEMBER, 31, 23, 59), at(2026, Calendar.JANUARY, 1, 0, 1)));
        assertEquals(0, DateUtils.daysOfTwo(at(2026, Calendar.MARCH, 5, 0, 1), at(2026, Calendar.MARCH, 5, 23, 59)));
        // 2026 is not a leap year, so Feb 28 to Mar 2 passes only Mar 1 and gives 2.
        assertEquals(2, DateUtils.daysOfTwo(at(2026, Calendar.FEBRUARY, 28, 12, 0), at(2026, Calendar.MARCH, 2, 12, 0)));
    }

    @Test
    public void missingTimesShowNothing() {
        assertEquals("", DateUtils.dateTrans(0L, "yyyy-MM-dd"));
        assertEquals("", DateUtils.dateTrans("", "yyyy-MM-dd"));
        // Text that does not parse with the pattern yields an empty string, like a zero time or an
        // empty input.
        assertEquals("", DateUtils.dateTrans("5 March", "yyyy-MM-dd"));
    }

    private static java.util.Date at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }
}
