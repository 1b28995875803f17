/*
 * Serializable data holders for a month of calendar entries. MonthCalendars holds a list of
 * DayCalendarInfo, and each of these pairs a day string with that day's SchemeInfo list. Lombok
 * generates the constructors, accessors, equals and hashCode. The handwritten toString methods
 * replace Lombok's.
 */
package cn.valvalio.xtsdk.core.calender;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 月度日程数据
 */
@NoArgsConstructor
@Data
public class MonthCalendars implements Serializable {

    private static final long serialVersionUID = 7499994746304834650L;

    private List<DayCalendarInfo> calendars;

    @Override
    public String toString() {
        return "MonthCalendars{calendars=" + calendars + "}";
    }

    /**
     * Exposes the fixed serialization id and has no effect on serialization itself.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * 日程数据
     */
    @NoArgsConstructor
    @Data
    public static class DayCalendarInfo implements Serializable {
        private static final long serialVersionUID = 2889571936426962578L;
        private String dayStr;
        private List<SchemeInfo> dayCalendarData;

        @Override
        public String toString() {
            return "DayCalendarInfo{dayStr='" + dayStr + "', dayCalendarData=" + dayCalendarData + "}";
        }

        public static long getSerialVersionUID() {
            return serialVersionUID;
        }
    }
}
