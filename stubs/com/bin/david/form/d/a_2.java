// Stands in for SmartTable (com.bin.david.form.utils.DensityUtils, shrunk spelling d.a_2):
// a = dp to px, b = sp to px.
package com.bin.david.form.d;

import android.content.Context;

public class a_2 {
    public static int a(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int b(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
