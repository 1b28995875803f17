// Stands in for SmartTable (com.bin.david.form.data.format.bg.ICellBackgroundFormat): per-cell
// background and text colour of the cell (0 keeps the style's colour).
package com.bin.david.form.data.format.bg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public interface ICellBackgroundFormat<T> {
    void drawBackground(Canvas canvas, Rect rect, T t, Paint paint);

    int getTextColor(T t);
}
