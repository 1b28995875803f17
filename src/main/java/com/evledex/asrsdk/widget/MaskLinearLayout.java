package com.evledex.asrsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dims the whole screen for a guide and leaves the highlighted areas clear, as rounded
 * rectangles with the set corner radius; children are drawn above the mask.
 */
public class MaskLinearLayout extends LinearLayout {
    public final List<RectF> highlightRects = new ArrayList<>();
    private int radius;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(0x99000000);
        for (RectF rect : highlightRects) {
            canvas.drawRoundRect(rect, radius, radius, clearPaint);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}
