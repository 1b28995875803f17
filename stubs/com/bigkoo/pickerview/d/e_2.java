// Stands in for Android-PickerView (com.bigkoo.pickerview.listener.OnTimeSelectListener, shrunk
// spelling d.e_2): the confirmed time, as a Date and as "yyyy-MM-dd HH:mm:ss" text.
package com.bigkoo.pickerview.d;

import android.view.View;

import java.util.Date;

public interface e_2 {
    void a(Date date, View v);

    void a(String time, View v);
}
