package cn.valvalio.xtsdk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Loading sign shown over a media preview while it downloads: a pie sector that keeps filling and
 * starting over (one round per second) as long as the view is visible.
 */
public class XTSectorProgressView extends View {

    private static final long ROUND_MILLIS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public XTSectorProgressView(Context context) {
        this(context, null);
    }

    public XTSectorProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float sweep = 360f * (SystemClock.uptimeMillis() % ROUND_MILLIS) / ROUND_MILLIS;
        oval.set(0, 0, getWidth(), getHeight());
        canvas.drawArc(oval, -90, sweep, true, paint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
