package com.evledex.asrsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Scrolling level meter of a recording: the newest level bytes (0..127) sit in a queue that holds
 * one screen width of 3dp-spaced bars; the caller drops the oldest when it is full.
 */
public class WaveView extends View {
    public final ArrayBlockingQueue<Byte> queue;
    private final float barSpacing;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barSpacing = 3 * density;
        barPaint.setColor(Color.parseColor("#2b7fff"));
        barPaint.setStrokeWidth(2 * density);
        queue = new ArrayBlockingQueue<>(Math.max(1, (int) (context.getResources().getDisplayMetrics().widthPixels / barSpacing)));
    }

    public void reset() {
        queue.clear();
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        float x = 0;
        for (Byte level : queue) {
            float half = Math.max(1f, level / 127f * mid);
            canvas.drawLine(x, mid - half, x, mid + half, barPaint);
            x += barSpacing;
        }
    }
}
