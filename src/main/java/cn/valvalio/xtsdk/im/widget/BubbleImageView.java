/*
 * Draws the picture first, then an optional translucent shade and a centred percentage over it.
 * The three fields hold that state, and each setter stores its value and calls invalidate so
 * onDraw repaints.
 */
package cn.valvalio.xtsdk.im.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Picture of an image message. While the picture transfers it can show a dark shade (shadow or
 * loading) and the transferred percentage in the middle.
 */
public class BubbleImageView extends AppCompatImageView {

    private final Paint shadePaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean progressVisible;
    private boolean shade;
    private int percent;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Black with alpha 0x70, so the picture stays visible under the shade.
        shadePaint.setColor(0x70000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setPercent(int percent) {
        this.percent = percent;
        invalidate();
    }

    public void setProgressVisible(boolean visible) {
        this.progressVisible = visible;
        invalidate();
    }

    /**
     * setLoading and setShadowVisible write the same flag, so whichever is called last decides
     * whether the shade shows.
     */
    public void setLoading(boolean loading) {
        this.shade = loading;
        invalidate();
    }

    public void setShadowVisible(boolean visible) {
        this.shade = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so the shade covers the picture rather than sitting beneath it.
        if (shade) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        }
        if (progressVisible) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // The percent is shown exactly as set, with no clamping, so 42 gives "42%";
            // Align.CENTER centres it horizontally and the font metrics centre it vertically.
            canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (fm.ascent + fm.descent) / 2, textPaint);
        }
    }
}
