/*
 * Draws one PCM chunk at a time as a line across the full width. setWaveData stores the array and
 * posts a redraw, so it may be called from any thread; onDraw maps each 16-bit sample to a height
 * between the top and bottom edges.
 */
package com.evledex.asrsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the latest chunk of 16-bit little-endian PCM as an oscilloscope line; null clears it.
 */
public class AudioView extends View {
    private byte[] waveData;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#2b7fff"));
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setWaveData(byte[] data) {
        waveData = data;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        // The field is read once, so an array set while this pass runs cannot mix into it.
        byte[] data = waveData;
        int samples = data == null ? 0 : data.length / 2;
        if (samples < 2) {
            canvas.drawLine(0, mid, getWidth(), mid, linePaint);
            return;
        }
        // The samples-1 gaps span the whole width, so the last point lands on the right edge: 3
        // samples on 100 px give a step of 50 and x values of 0, 50 and 100.
        float step = (float) getWidth() / (samples - 1);
        float lastX = 0;
        float lastY = mid;
        for (int i = 0; i < samples; i++) {
            // The low byte is masked and the high byte keeps its sign, so the bytes 0x00, 0x80
            // give -32768, which is drawn at the bottom edge.
            short sample = (short) ((data[2 * i] & 0xFF) | (data[2 * i + 1] << 8));
            float x = i * step;
            float y = mid - sample / 32768f * mid;
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, linePaint);
            }
            lastX = x;
            lastY = y;
        }
    }
}
