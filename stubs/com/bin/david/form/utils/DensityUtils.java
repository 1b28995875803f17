// Stands in for SmartTable (com.bin.david.form.utils.DensityUtils): dp/sp to px.
package com.bin.david.form.utils;

import android.content.Context;

public class DensityUtils extends com.bin.david.form.d.a_2 {
    public static int dp2px(Context context, float dpValue) {
        return a(context, dpValue);
    }
}
