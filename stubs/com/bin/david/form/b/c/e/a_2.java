// Stands in for SmartTable (com.bin.david.form.data.format.selected.BaseSelectFormat, shrunk
// spelling b.c.e.a_2): marks the cell last tapped with a translucent fill and a border.
package com.bin.david.form.b.c.e;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class a_2 {
    public void draw(Canvas canvas, Rect rect, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(40, 0, 120, 215));
        canvas.drawRect(rect, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.rgb(0, 120, 215));
        canvas.drawRect(rect, paint);
    }
}
