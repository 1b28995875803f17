/*
 * Draws a translucent black pie slice that starts at twelve o'clock and grows clockwise with
 * progress, as a loading overlay. setProgress sets the sweep angle and triggers a redraw.
 */
package com.ixsalio.quicknotify.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingRectView extends View {
    private Paint paint;
    /**
     * -90 degrees points straight up, since Canvas angles start at three o'clock.
     */
    private float startAngle = -90f;
    private float sweepAngle = 0f;

    public LoadingRectView(Context context) {
        super(context);
        initPaint();
    }

    public LoadingRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public LoadingRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#80000000"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both sides are taken from the width, so the pie is a circle as wide as the view whatever
        // its height.
        RectF oval = new RectF(0, 0, getMeasuredWidth(), getMeasuredWidth());

        canvas.drawArc(oval, startAngle, sweepAngle, true, paint);
    }

    public void setProgress(int progress) {
        // Each percent is 3.6 degrees: progress 25 gives 90, a quarter circle, and 100 gives the
        // full 360. The value is not clamped.
        sweepAngle = (float) (3.6 * progress);
        invalidate();
    }
}
