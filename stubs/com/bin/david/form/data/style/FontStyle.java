// Stands in for SmartTable (com.bin.david.form.data.style.FontStyle): text size and colour.
package com.bin.david.form.data.style;

import android.content.Context;

public class FontStyle extends com.bin.david.form.b.d.a_2 {
    public FontStyle() {
        super();
    }

    public FontStyle(Context context, int sp, int textColor) {
        super(context, sp, textColor);
    }
}
