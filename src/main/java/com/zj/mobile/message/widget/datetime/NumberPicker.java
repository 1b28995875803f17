package com.zj.mobile.message.widget.datetime;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Wheel of the date/time picker. It is the platform NumberPicker (whose two-digit formatter the
 * hour wheel uses) with the picker's own listener and formatter types (their callbacks get this
 * class), a whole-hour formatter, and
 * notifyValues to redraw the labels when a formatter's output changed (e.g. the weekday of the
 * days after the month moved).
 */
public class NumberPicker extends android.widget.NumberPicker {

    private Formatter formatter;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Whole hours: "08:00" for 8.
     */
    public static Formatter getIntegralPointFormatter() {
        return value -> String.format(Locale.getDefault(), "%02d:00", value);
    }

    public void setFormatter(Formatter formatter) {
        this.formatter = formatter;
        super.setFormatter(formatter == null ? null : formatter::format);
    }

    /**
     * Reformats the shown values with the current formatter.
     */
    public void notifyValues() {
        super.setFormatter(null);
        setFormatter(formatter);
        invalidate();
    }

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null
                : (picker, oldVal, newVal) -> listener.onValueChange(this, oldVal, newVal));
    }

    public void setOnScrollListener(OnScrollListener listener) {
        super.setOnScrollListener(listener == null ? null
                : (view, scrollState) -> listener.onScrollStateChange(this, scrollState));
    }

    public interface Formatter {
        String format(int value);
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    public interface OnScrollListener {
        /**
         * scrollState is 0 when the wheel stopped.
         */
        void onScrollStateChange(NumberPicker view, int scrollState);
    }
}
