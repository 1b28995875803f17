// Stands in for SmartTable (com.bin.david.form.data.format.selected.BaseSelectFormat): marks the cell
// last tapped with a translucent fill and a border.
package com.bin.david.form.data.format.selected;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class BaseSelectFormat {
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
