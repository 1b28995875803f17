package com.zj.mobile.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * Live level bars of the voice recording dialog. Each added sample of the recorded PCM becomes a
 * bar whose height follows its loudness; the newest bar is drawn at the right and old ones scroll
 * off to the left.
 */
public class RecordWaveView extends View {

    private final LinkedList<Integer> samples = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barWidth;
    private final float barGap;

    public RecordWaveView(Context context) {
        this(context, null);
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barWidth = 2 * density;
        barGap = 2 * density;
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(barWidth);
    }

    /**
     * Adds one sample byte; its magnitude (0-128) gives the bar height.
     */
    public synchronized void addData(byte data) {
        samples.add(Math.abs((int) data));
        int max = getWidth() > 0 ? (int) (getWidth() / (barWidth + barGap)) + 1 : 64;
        while (samples.size() > max) {
            samples.removeFirst();
        }
        postInvalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float minHalf = barWidth / 2;
        float x = getWidth() - barWidth / 2;
        for (int i = samples.size() - 1; i >= 0 && x > 0; i--) {
            float half = Math.max(minHalf, samples.get(i) / 128f * (getHeight() / 2f));
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
            x -= barWidth + barGap;
        }
    }
}
