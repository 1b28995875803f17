// Stands in for CalendarView (com.haibin.calendarview1.Calendar, the app's copy of
// com.haibin.calendarview.Calendar): one day cell of the calendar, with its marks (schemes).
package com.haibin.calendarview1;

import java.io.Serializable;
import java.util.List;

/**
 * Equality stays Object identity in this stub, while CalendarView's Calendar counts two days equal
 * when year, month and day match.
 */
public class Calendar implements Serializable {
    private int year;
    private int month;
    private int day;
    private boolean currentMonth;
    private String lunar = "";
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    public void setCurrentMonth(boolean currentMonth) {
        this.currentMonth = currentMonth;
    }

    public String getLunar() {
        return lunar;
    }

    public void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    public void setSchemes(List<Scheme> schemes) {
        this.schemes = schemes;
    }

    /**
     * Only the schemes list counts here; CalendarView's Calendar also counts a non-empty single
     * scheme string as a mark.
     */
    public boolean hasScheme() {
        return schemes != null && !schemes.isEmpty();
    }

    /** One mark on a day: its type, colour, label (scheme) and text (other). */
    public static class Scheme implements Serializable {
        private int type;
        private int shcemeColor;
        private String scheme;
        private String other;

        public Scheme(int type, int shcemeColor, String scheme, String other) {
            this.type = type;
            this.shcemeColor = shcemeColor;
            this.scheme = scheme;
            this.other = other;
        }

        public int getType() {
            return type;
        }

        public int getShcemeColor() {
            return shcemeColor;
        }

        public String getScheme() {
            return scheme;
        }

        public String getOther() {
            return other;
        }
    }
}
