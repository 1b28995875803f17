// Stands in for SmartTable (com.bin.david.form.data.format.bg.ICellBackgroundFormat, shrunk spelling
// b.c.a.d_2): per-cell background. a = draw the cell background, b = text colour of the cell
// (0 keeps the style's colour).
package com.bin.david.form.b.c.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface d_2<T> {
    void a(Canvas canvas, Rect rect, T t, Paint paint);

    int b(T t);
}
