/*
 * Draws a filled rectangle behind its children whose width is currentProgress percent of the view
 * width. In auto mode, start posts a runnable on the main looper that raises the progress by one
 * every 50ms while running is true. stop and cancel clear running, drop the pending step and set
 * 100 or 0. Only start reads autoProgress, so the mode has to be chosen before start.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.progressLayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 背景按进度(0-100)从左向右填充的布局。自动模式下start后自行走到100；手动模式由setCurrentProgress给出进度。
 * stop填满，cancel清空。
 */
public class ProgressLayout extends FrameLayout {

    /**
     * One point per step, so an auto run from 0 reaches 100 after 100 steps, about 5 seconds.
     */
    private static final int AUTO_STEP_MS = 50;

    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean autoProgress = true;
    private boolean running;
    private int currentProgress;

    private final Runnable autoStep = new Runnable() {
        @Override
        public void run() {
            // The chain ends by itself at 100, and it also ends once running is false, even if a
            // step was already queued.
            if (running && currentProgress < 100) {
                setCurrentProgress(currentProgress + 1);
                handler.postDelayed(this, AUTO_STEP_MS);
            }
        }
    };

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default; without this the progress rectangle would never be
        // drawn.
        setWillNotDraw(false);
        progressPaint.setColor(0x553498DB);
    }

    public void setAutoProgress(boolean autoProgress) {
        this.autoProgress = autoProgress;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        currentProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts from 0.
     */
    public void start() {
        running = true;
        // Drops any step left from an earlier run, so two chains never advance the progress at
        // once.
        handler.removeCallbacks(autoStep);
        setCurrentProgress(0);
        if (autoProgress) {
            handler.postDelayed(autoStep, AUTO_STEP_MS);
        }
    }

    /**
     * Ends as finished: the background is full.
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(autoStep);
        setCurrentProgress(100);
    }

    /**
     * Ends without finishing: the background is empty again.
     */
    public void cancel() {
        running = false;
        handler.removeCallbacks(autoStep);
        setCurrentProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (currentProgress > 0) {
            // A 300px wide view at progress 40 fills x from 0 to 120. Children are drawn after
            // onDraw, so they appear over the fill.
            canvas.drawRect(0, 0, getWidth() * currentProgress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the queued step so no further steps run after the view leaves the window.
        handler.removeCallbacks(autoStep);
        super.onDetachedFromWindow();
    }
}
