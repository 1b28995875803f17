// Stands in for SmartTable (com.bin.david.form.data.format.bg.ICellBackgroundFormat): per-cell
// background. a = draw the cell background, b = text colour of the cell (0 keeps the style's colour).
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ICellBackgroundFormat<T> {
    void a(Canvas canvas, Rect rect, T t, Paint paint);

    int b(T t);
}
