/*
 * Draws a circular progress indicator: a stroked ring in the centre of the view with a filled pie
 * sector inside it that starts at the top and sweeps clockwise in proportion to progress.
 * setProgress clamps the value and requests a redraw. onDraw recomputes all the geometry from the
 * current size on every pass.
 */
package com.zj.mobile.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Download progress of the file screens: a grey disc with a pie sector that grows with the
 * progress (0-100).
 */
public class LoadingCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public LoadingCircleView(Context context) {
        this(context, null);
    }

    public LoadingCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped: 150 becomes 100 (a full circle) and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = 2 * getResources().getDisplayMetrics().density;
        // The radius leaves room for the stroke inside the smaller side of the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.parseColor("#1F8BFF"));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setStyle(Paint.Style.FILL);
        // The sector is inset one and a half strokes from the ring, so a gap shows between the
        // two.
        float inner = radius - stroke * 1.5f;
        oval.set(cx - inner, cy - inner, cx + inner, cy + inner);
        // -90 degrees is twelve o'clock, and each percent is 3.6 degrees, so 25 draws a 90-degree
        // quarter.
        canvas.drawArc(oval, -90, progress * 3.6f, true, paint);
    }
}
