// Stands in for Android-PickerView (com.bigkoo.pickerview.builder.TimePickerBuilder, shrunk spelling
// b.a_2): configures a time picker. a(boolean[6]) = which of year, month, day, hour, minute, second
// are shown; a(int) = gravity of the wheel text; a(boolean) = whether wheels wrap around;
// a(start, end) = selectable range; a() = build.
package com.bigkoo.pickerview.b;

import android.content.Context;

import com.bigkoo.pickerview.d.e_2;

import java.util.Calendar;

public class a_2 {
    final Context context;
    final e_2 listener;
    boolean[] type = {true, true, true, false, false, false};
    int gravity = android.view.Gravity.CENTER;
    boolean cyclic = true;
    Calendar startDate;
    Calendar endDate;

    public a_2(Context context, e_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    public a_2 a(boolean[] type) {
        this.type = type;
        return this;
    }

    public a_2 a(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public a_2 a(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public a_2 a(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public com.bigkoo.pickerview.view.a_2 a() {
        return new com.bigkoo.pickerview.view.a_2(context, listener, type, gravity, cyclic, startDate, endDate);
    }
}
