/*
 * Draws a circular progress ring: a translucent white rim and a white arc from the top whose sweep
 * is the clamped progress. The ring is fitted as the largest centred square inside the padding,
 * and it is redrawn on each setProgress.
 */
package com.zj.mobile.bingo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress indicator: a faint rim with an arc over it whose sweep is the progress, from 0
 * (nothing) to 1 (the full circle).
 */
public class ProgressWheel extends View {
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke of 3 dp in pixels, e.g. 6 px at density 2.
        float width = 3 * getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(width);
        rimPaint.setColor(0x33FFFFFF);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(width);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(Color.WHITE);
    }

    /**
     * @param progress 0..1; values outside are clamped
     */
    public void setProgress(float progress) {
        // E.g. 1.4 draws the full circle and -0.2 draws nothing.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the stroke width, so a stroke drawn centred on the bounds stays inside the view.
        float inset = rimPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        // E.g. with a 200 x 120 content area, size is 120 and the left offset is 40.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        bounds.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // Starts at twelve o'clock; progress 0.25 sweeps 90 degrees clockwise.
        canvas.drawArc(bounds, -90, progress * 360, false, barPaint);
    }
}
