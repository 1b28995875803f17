// Stands in for Android-PickerView (com.bigkoo.pickerview.view.TimePickerView): a bottom dialog with
// one number wheel per shown field (year, month, day, hour, minute, second) and cancel / confirm
// buttons; confirm reports the picked time, kept inside the range. setDate = initial time.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A bottom dialog whose show builds one NumberPicker for each true flag in type, in the order
 * year, month, day, hour, minute, second. Each wheel change runs onWheelChanged, which copies the
 * wheels into date, clamps it to the range and rewrites every wheel's bounds and value; confirm
 * reports date both as a Date and as formatted text.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final boolean cyclic;
    private final Calendar startDate;
    private final Calendar endDate;
    private final int gravity;
    private Calendar date = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, int gravity, boolean cyclic, Calendar startDate, Calendar endDate) {
        this.context = context;
        this.listener = listener;
        this.type = type;
        this.gravity = gravity;
        this.cyclic = cyclic;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public void setDate(Calendar date) {
        this.date = (Calendar) date.clone();
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button("取消");
        TextView confirm = button("确定");
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(gravity);
        clamp();
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= type.length || !type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            wheel.setOnValueChangedListener((picker, oldVal, newVal) -> onWheelChanged());
        }
        root.addView(row);
        updateWheels();
        cancel.setOnClickListener(v -> dialog.dismiss());
        confirm.setOnClickListener(v -> {
            dialog.dismiss();
            listener.onTimeSelect(date.getTime(), v);
            listener.onTimeSelect(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date.getTime()), v);
        });
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private TextView button(String text) {
        TextView view = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        view.setText(text);
        view.setTextColor(Color.parseColor("#057dff"));
        return view;
    }

    private void onWheelChanged() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] == null) continue;
            if (FIELDS[i] == Calendar.DAY_OF_MONTH) continue;
            // Wheels show months as 1 to 12 while Calendar counts from 0, so a wheel value of 3
            // becomes MONTH 2, March; the day is set after the loop so it can be capped to the
            // month's length.
            date.set(FIELDS[i], wheels[i].getValue() - (FIELDS[i] == Calendar.MONTH ? 1 : 0));
        }
        if (wheels[2] != null) {
            int max = date.getActualMaximum(Calendar.DAY_OF_MONTH);
            date.set(Calendar.DAY_OF_MONTH, Math.min(wheels[2].getValue(), max));
        }
        clamp();
        updateWheels();
    }

    private void clamp() {
        if (startDate != null && date.before(startDate)) date = (Calendar) startDate.clone();
        if (endDate != null && date.after(endDate)) date = (Calendar) endDate.clone();
    }

    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = wheels[i];
            if (wheel == null) continue;
            int min, max, value = date.get(FIELDS[i]);
            switch (FIELDS[i]) {
                case Calendar.YEAR:
                    min = startDate != null ? startDate.get(Calendar.YEAR) : 1900;
                    max = endDate != null ? endDate.get(Calendar.YEAR) : 2100;
                    break;
                case Calendar.MONTH:
                    min = 1;
                    max = 12;
                    value += 1;
                    break;
                case Calendar.DAY_OF_MONTH:
                    min = 1;
                    max = date.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case Calendar.HOUR_OF_DAY:
                    min = 0;
                    max = 23;
                    break;
                default:
                    min = 0;
                    max = 59;
            }
            wheel.setMinValue(min);
            wheel.setMaxValue(max);
            wheel.setValue(value);
            wheel.setWrapSelectorWheel(cyclic);
        }
    }
}
