// Stands in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener): the
// confirmed time, as a Date and as "yyyy-MM-dd HH:mm:ss" text.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);

    void onTimeSelect(String time, View v);
}
