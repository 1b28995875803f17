/*
 * Collects its options through Builder. show then builds a horizontal row of NumberPicker columns
 * inside an AlertDialog. Each column maps a wheel index to a value: days to a list of midnight
 * timestamps, hours directly, and minutes to index times the interval. The starting time is the
 * set date clamped into the range. On confirm, the picked fields are written onto a copy of that
 * time, seconds and milliseconds are zeroed, and the listener receives the result. Each call to
 * show builds a fresh dialog from the same settings.
 */
package cn.valvalio.xtsdk.core.view.pickview.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Date/time picker dialog with one wheel per column chosen by the type flags: TYPE_DAY (a date
 * within the range), TYPE_HOUR and TYPE_MINUTE (in steps of the minute interval). Confirming reports
 * the picked time to the OnTimeSelectListener.
 */
public class TimePicker {

    /**
     * Bit flags combined with |; TYPE_DAY | TYPE_HOUR shows a day wheel and an hour wheel, and
     * other bits add no column.
     */
    public static final int TYPE_MINUTE = 8;
    public static final int TYPE_HOUR = 16;
    public static final int TYPE_DAY = 32;

    /**
     * A fixed 24-hour day, used only to compute the default end of the day list; the list itself
     * steps by calendar days.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    private final Context context;
    private final int type;
    private final OnTimeSelectListener listener;
    private boolean cancelable = true;
    private long date = System.currentTimeMillis();
    private int minuteInterval = 1;
    /**
     * MIN_VALUE and MAX_VALUE mark an unset bound; show tests for these exact values to choose its
     * defaults.
     */
    private long rangeStart = Long.MIN_VALUE;
    private long rangeEnd = Long.MAX_VALUE;
    private LabelFormatter labelFormatter = new LabelFormatter();
    private PickerStyler pickerStyler;

    private TimePicker(Builder builder) {
        context = builder.context;
        type = builder.type;
        listener = builder.listener;
        cancelable = builder.cancelable;
        date = builder.date;
        // Intervals below 1 become 1, so the minute label count 60 / interval never divides by
        // zero.
        minuteInterval = Math.max(1, builder.minuteInterval);
        rangeStart = builder.rangeStart;
        rangeEnd = builder.rangeEnd;
        if (builder.labelFormatter != null) {
            labelFormatter = builder.labelFormatter;
        }
        pickerStyler = builder.pickerStyler;
    }

    public void show() {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        Calendar current = Calendar.getInstance();
        // The starting time is the date clamped into the range; a date after rangeEnd starts at
        // rangeEnd.
        current.setTimeInMillis(Math.max(rangeStart, Math.min(rangeEnd, date)));

        List<Long> days = new ArrayList<>();
        NumberPicker dayPicker = null;
        if ((type & TYPE_DAY) != 0) {
            // Days start at midnight of the range start, or of the starting time when no start is
            // set. Without an end they run on for 365 * DAY_MILLIS, which gives 366 entries when
            // no clock shift falls in between.
            Calendar day = startOfDay(rangeStart == Long.MIN_VALUE ? current.getTimeInMillis() : rangeStart);
            long last = rangeEnd == Long.MAX_VALUE ? day.getTimeInMillis() + 365 * DAY_MILLIS : rangeEnd;
            while (day.getTimeInMillis() <= last) {
                days.add(day.getTimeInMillis());
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            // The formatter gets the day's index and its midnight timestamp; the default formatter
            // prints it as MM-dd.
            String[] labels = new String[days.size()];
            int selected = 0;
            long currentDay = startOfDay(current.getTimeInMillis()).getTimeInMillis();
            for (int i = 0; i < labels.length; i++) {
                labels[i] = labelFormatter.format(this, TYPE_DAY, i, days.get(i)).toString();
                // Compares midnight timestamps; if no day matches, the first day stays selected.
                if (days.get(i) == currentDay) {
                    selected = i;
                }
            }
            dayPicker = addColumn(root, labels, selected);
        }
        NumberPicker hourPicker = null;
        if ((type & TYPE_HOUR) != 0) {
            // Every hour label gets the starting time as its date; only the hour value differs.
            String[] labels = new String[24];
            for (int h = 0; h < 24; h++) {
                labels[h] = labelFormatter.format(this, TYPE_HOUR, h, current.getTimeInMillis()).toString();
            }
            hourPicker = addColumn(root, labels, current.get(Calendar.HOUR_OF_DAY));
        }
        NumberPicker minutePicker = null;
        if ((type & TYPE_MINUTE) != 0) {
            // Integer division: an interval of 15 gives 4 entries (0, 15, 30, 45), and an interval
            // of 7 gives 8 entries up to 49.
            String[] labels = new String[60 / minuteInterval];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = labelFormatter.format(this, TYPE_MINUTE, i * minuteInterval, current.getTimeInMillis()).toString();
            }
            // The current minute rounds down to its step: 37 with an interval of 15 selects index
            // 2, which is shown as 30.
            minutePicker = addColumn(root, labels, current.get(Calendar.MINUTE) / minuteInterval);
        }
        // Copied into effectively final locals so the confirm lambda can read them; a null column
        // means that field keeps its value from the starting time.
        final NumberPicker dayColumn = dayPicker;
        final NumberPicker hourColumn = hourPicker;
        final NumberPicker minuteColumn = minutePicker;
        new AlertDialog.Builder(context)
                .setView(root)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    Calendar picked = Calendar.getInstance();
                    // Begins from the clamped starting time, so fields without a column, such as
                    // the date when only hour and minute are shown, keep their values.
                    picked.setTimeInMillis(current.getTimeInMillis());
                    if (dayColumn != null) {
                        Calendar day = Calendar.getInstance();
                        day.setTimeInMillis(days.get(dayColumn.getValue()));
                        // Takes only year, month and day from the chosen midnight, so the hour and
                        // minute come from the starting time or from the other wheels.
                        picked.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                    }
                    if (hourColumn != null) {
                        picked.set(Calendar.HOUR_OF_DAY, hourColumn.getValue());
                    }
                    if (minuteColumn != null) {
                        picked.set(Calendar.MINUTE, minuteColumn.getValue() * minuteInterval);
                    }
                    // Seconds and milliseconds are zeroed so the result falls on a whole minute.
                    picked.set(Calendar.SECOND, 0);
                    picked.set(Calendar.MILLISECOND, 0);
                    if (listener != null) {
                        // Inside the lambda, this still refers to the TimePicker, because lambdas
                        // do not rebind this.
                        listener.onTimeSelect(this, picked.getTime());
                    }
                })
                .show();
    }

    private NumberPicker addColumn(LinearLayout root, String[] labels, int selected) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        // The selection is clamped to the label range, so an out-of-range index lands on the
        // nearest end.
        picker.setValue(Math.max(0, Math.min(labels.length - 1, selected)));
        // Keeps focus away from the picker's inner edit field, so the wheel cannot be typed into
        // and no keyboard opens.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Width 0 with weight 1 gives each column an even share of the row; the styler may adjust
        // these params before the column is added.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        if (pickerStyler != null) {
            pickerStyler.style(new PickerView(picker), params);
        }
        root.addView(picker, params);
        return picker;
    }

    /**
     * Returns a Calendar set to 00:00:00.000 of the same day in the default time zone.
     */
    private static Calendar startOfDay(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(TimePicker picker, Date date);
    }

    /**
     * Text of one wheel entry: value is the hour or minute (the day index for TYPE_DAY), date the
     * day the entry stands for. The default shows "MM-dd" days and two-digit hours and minutes.
     */
    public static class LabelFormatter {
        /**
         * Locale.US keeps the two-digit hour and minute labels in ASCII digits; day labels use the
         * MM-dd pattern.
         */
        public CharSequence format(TimePicker picker, int type, int value, long date) {
            if (type == TYPE_DAY) {
                return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
            }
            return String.format(Locale.US, "%02d", value);
        }
    }

    /**
     * Styles a wheel before it is added.
     */
    public interface PickerStyler {
        void style(PickerView view, LinearLayout.LayoutParams layoutParams);
    }

    /**
     * Styling handle of one wheel.
     */
    public static class PickerView {
        private final NumberPicker picker;

        PickerView(NumberPicker picker) {
            this.picker = picker;
        }

        /**
         * Setting NumberPicker's text colour needs API 29 or later; on earlier versions this call
         * does nothing.
         */
        public void setColor(int selectedColor, int normalColor) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                picker.setTextColor(selectedColor);
            }
        }

        public void setDrawIndicator(boolean draw) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Divider height is 2 pixels when shown and 0 to hide it; API 29 and later only.
                picker.setSelectionDividerHeight(draw ? 2 : 0);
            }
        }

        public void setTextSize(int normalSp, int selectedSp) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Converts selectedSp from sp to pixels for the wheel text; API 29 and later only.
                picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, selectedSp,
                        picker.getResources().getDisplayMetrics()));
            }
        }
    }

    /**
     * Holds the same defaults as the picker; build passes them to the picker's constructor, which
     * clamps the minute interval.
     */
    public static class Builder {
        private final Context context;
        private final int type;
        private final OnTimeSelectListener listener;
        private boolean cancelable = true;
        private long date = System.currentTimeMillis();
        private int minuteInterval = 1;
        private long rangeStart = Long.MIN_VALUE;
        private long rangeEnd = Long.MAX_VALUE;
        /**
         * Left null, the picker keeps its default LabelFormatter.
         */
        private LabelFormatter labelFormatter;
        private PickerStyler pickerStyler;

        public Builder(Context context, int type, OnTimeSelectListener listener) {
            this.context = context;
            this.type = type;
            this.listener = listener;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDate(long date) {
            this.date = date;
            return this;
        }

        public Builder setMinuteInterval(int minuteInterval) {
            this.minuteInterval = minuteInterval;
            return this;
        }

        public Builder setRange(long start, long end) {
            this.rangeStart = start;
            this.rangeEnd = end;
            return this;
        }

        public Builder setLabelFormatter(LabelFormatter labelFormatter) {
            this.labelFormatter = labelFormatter;
            return this;
        }

        public Builder setPickerStyler(PickerStyler pickerStyler) {
            this.pickerStyler = pickerStyler;
            return this;
        }

        public TimePicker build() {
            return new TimePicker(this);
        }
    }
}
