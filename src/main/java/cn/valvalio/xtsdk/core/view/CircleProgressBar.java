/*
 * Draws a progress ring and a status glyph in onDraw from three pieces of state: progress, max and
 * status. Each setter stores its value and invalidates, so the next frame reflects the change.
 * setMax re-clamps the current progress so that progress stays within 0..max. The ring radius
 * comes from setRadiu in dp or, when that is 0, from the view size.
 */
package cn.valvalio.xtsdk.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round download progress: a ring filled to progress out of max (100 unless set) with a pause sign while loading
 * and a play sign while paused; a tap usually toggles the status.
 */
public class CircleProgressBar extends View {

    public enum Status {Loading, Pause}

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private Status status = Status.Loading;
    private int progress;
    private int max = 100;
    private float radius;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke width of 3dp converted to pixels with the screen density; it also serves as the
        // inset of the fitted ring.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamps to 0..max; with max 100, -5 becomes 0 and 150 becomes 100.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        // At least 1, so the sweep division in onDraw never divides by zero; the current progress
        // is then re-clamped to the new max.
        this.max = Math.max(1, max);
        setProgress(progress);
    }

    /**
     * Radius of the ring in dp; 0 fits the ring into the view.
     */
    public void setRadiu(int radiusDp) {
        this.radius = radiusDp * getResources().getDisplayMetrics().density;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The fitted radius leaves one stroke width of margin: a 100x80 view with a 3px stroke
        // gives min(50, 40) - 3 = 37.
        float r = radius > 0 ? radius : Math.min(cx, cy) - paint.getStrokeWidth();
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(0xFF32AAFF);
        // The sweep starts at -90 degrees (12 o'clock) and runs clockwise; progress 25 of 100
        // gives 90 degrees. The float multiply comes before the divide, so integer division does
        // not truncate.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        // s is a third of the radius; the pause bars and the play triangle both fit in a 2s square
        // around the centre.
        float s = r / 3;
        if (status == Status.Loading) {
            // Two bars, each 2s/3 wide, separated by a 2s/3 gap centred on cx.
            canvas.drawRect(cx - s, cy - s, cx - s / 3, cy + s, paint);
            canvas.drawRect(cx + s / 3, cy - s, cx + s, cy + s, paint);
        } else {
            Path play = new Path();
            play.moveTo(cx - s * 0.7f, cy - s);
            play.lineTo(cx + s, cy);
            play.lineTo(cx - s * 0.7f, cy + s);
            play.close();
            canvas.drawPath(play, paint);
        }
    }
}
