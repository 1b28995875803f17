package com.evledex.asrsdk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Waveform of a whole recording: one vertical bar per level byte (0..127), 3dp apart. The data
 * arrives in chunks; setWaveRange sizes the view and waveData, then each chunk is put into
 * waveData and drawn with refreshWave.
 */
public class PcmFileWaveView extends View {
    public byte[][] waveData;
    private int levelCount;
    private final float barSpacing;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PcmFileWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        barSpacing = 3 * density;
        barPaint.setColor(Color.parseColor("#cccccc"));
        barPaint.setStrokeWidth(2 * density);
    }

    /**
     * levelCount is the number of level bytes of the recording and chunkSize the bytes per chunk.
     */
    public void setWaveRange(int levelCount, int chunkSize) {
        this.levelCount = levelCount;
        waveData = new byte[chunkSize <= 0 ? 0 : (levelCount + chunkSize - 1) / chunkSize][];
        requestLayout();
    }

    public void refreshWave() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (levelCount > 0) {
            setMeasuredDimension((int) (levelCount * barSpacing), getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float mid = getHeight() / 2f;
        float x = 0;
        if (waveData != null) {
            for (byte[] chunk : waveData) {
                if (chunk == null) {
                    break;
                }
                for (byte level : chunk) {
                    float half = Math.max(1f, level / 127f * mid);
                    canvas.drawLine(x, mid - half, x, mid + half, barPaint);
                    x += barSpacing;
                }
            }
        }
        if (x < getWidth()) {
            canvas.drawLine(x, mid, getWidth(), mid, barPaint);
        }
    }
}
