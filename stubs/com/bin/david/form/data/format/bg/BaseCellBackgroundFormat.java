// Stands in for SmartTable (com.bin.david.form.data.format.bg.BaseCellBackgroundFormat): per-cell
// background from a colour. a(T) = background colour (0 = none), b(T) = text colour (0 = the style's
// colour).
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class BaseCellBackgroundFormat<T> implements ICellBackgroundFormat<T> {
    public abstract int a(T t);

    @Override
    public int b(T t) {
        return 0;
    }

    @Override
    public void a(Canvas canvas, Rect rect, T t, Paint paint) {
        int color = a(t);
        if (color == 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(rect, paint);
    }
}
