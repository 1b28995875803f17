/*
 * Reuses the progress values, paint and colour fields of HorizontalProgressBarWithNumber, but
 * measures itself square and draws a ring. The ring is a full circle in unreachedColor, overlaid
 * by an arc in reachedColor that runs clockwise from the top for the progress, with the percentage
 * centred inside. The constructor swaps the colours and thickens the stroke after the parent's
 * setup has run.
 */
package com.zj.mobile.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Round upload progress over an image or video bubble: a ring that fills clockwise with the
 * percentage in its middle.
 */
public class RoundProgressBarWidthNumber extends HorizontalProgressBarWithNumber {

    private final RectF oval = new RectF();

    public RoundProgressBarWidthNumber(Context context) {
        this(context, null);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBarWidthNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        reachedColor = Color.WHITE;
        unreachedColor = Color.parseColor("#80FFFFFF");
        textColor = Color.WHITE;
        // Here barHeight is the stroke width of the ring.
        barHeight = 3 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default side is 40dp. The result is squared to the smaller resolved side, so a wide
        // layout still gets a circle.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Subtracting the stroke keeps its outer half inside the view.
        float radius = (Math.min(getWidth(), getHeight()) - barHeight) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The style is set on each pass because the same paint is switched to FILL for the text
        // further down.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(barHeight);
        paint.setColor(unreachedColor);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(reachedColor);
        // The sweep is the progress share of 360 degrees: 50 of 100 draws a half ring from twelve
        // o'clock to six.
        canvas.drawArc(oval, -90, getProgress() * 360f / Math.max(1, getMax()), false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        // Centred horizontally by the measured text width and vertically by half of
        // descent+ascent.
        canvas.drawText(text, cx - paint.measureText(text) / 2, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
