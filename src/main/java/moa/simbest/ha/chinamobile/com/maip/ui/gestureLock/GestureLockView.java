/*
 * Implements a 3x3 pattern pad. Touch events add each point the finger comes near to an ordered
 * list. onDraw paints that list as filled dots joined by lines, plus a trailing line to the
 * finger. On up or cancel the list becomes a digit string for the listener. The caller then uses
 * clearPath to show the path red or in the normal colour before a delayed task wipes it; a new
 * touch-down also wipes it at once.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.gestureLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 手势密码九宫格：点按1-9编号（从左上起逐行），手指抬起时把经过的点组成的字符串（如"12369"）交给回调，
 * 与存于"clockkey"的手势密码同一格式。
 */
public class GestureLockView extends View {

    public interface OnGestureFinishListener {
        void onGestureFinish(String path);
    }

    /**
     * Points per row and per column; the pad has COUNT * COUNT points numbered from 1.
     */
    private static final int COUNT = 3;
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Point numbers in the order they were hit; each appears at most once because hitPoint skips
     * numbers already present.
     */
    private final List<Integer> selected = new ArrayList<>();
    /**
     * cell and radius come from onSizeChanged; touchX and touchY hold the latest finger position
     * for the trailing line.
     */
    private float cell, radius, touchX, touchY;
    /**
     * touching enables the trailing line; error switches the drawing colour to red.
     */
    private boolean touching, error;
    private OnGestureFinishListener listener;

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
    }

    public void setOnGestureFinishListener(OnGestureFinishListener listener) {
        this.listener = listener;
    }

    /** 绘制错误时以红色显示本次轨迹，delayMillis后清除 */
    public void clearPath(boolean showError, long delayMillis) {
        // The chosen colour shows at once; the delayed task then resets it and empties the path.
        error = showError;
        invalidate();
        postDelayed(new Runnable() {
            @Override
            public void run() {
                error = false;
                selected.clear();
                invalidate();
            }
        }, delayMillis);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The view is square, with its height set to the width the parent offers, whatever height
        // spec arrived.
        int w = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(w, w);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The smaller side sets the cell so all points fit, e.g. a 900px square gives 300px cells
        // and a 60px dot radius.
        cell = Math.min(w, h) / (float) COUNT;
        radius = cell / 5;
    }

    /**
     * The remainder of num - 1 gives the column, e.g. point 6 has column 2 and its centre is at x
     * = 2.5 * cell.
     */
    private float cx(int num) {
        return ((num - 1) % COUNT) * cell + cell / 2;
    }

    /**
     * The quotient of num - 1 gives the row, e.g. point 6 has row 1 and its centre is at y = 1.5 *
     * cell.
     */
    private float cy(int num) {
        return ((num - 1) / COUNT) * cell + cell / 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled pad neither reacts to nor consumes touches.
        if (!isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                error = false;
                touching = true;
                hitPoint();
                break;
            case MotionEvent.ACTION_MOVE:
                hitPoint();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                // A gesture that hit no point does not call the listener.
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder path = new StringBuilder();
                    // Each number is a single digit, so the string joins them with no separators.
                    for (int num : selected) path.append(num);
                    listener.onGestureFinish(path.toString());
                }
                break;
        }
        invalidate();
        return true;
    }

    private void hitPoint() {
        for (int num = 1; num <= COUNT * COUNT; num++) {
            // A point counts when the finger is within 1.5 dot radii of its centre, e.g. 90px with
            // 300px cells. Only the current finger position is tested, and several points hit in
            // one event are added in ascending number order.
            if (!selected.contains(num) && Math.hypot(touchX - cx(num), touchY - cy(num)) <= radius * 1.5) {
                selected.add(num);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int color = error ? Color.parseColor("#F44336") : Color.parseColor("#1E88E5");
        for (int num = 1; num <= COUNT * COUNT; num++) {
            boolean on = selected.contains(num);
            // Selected points are filled dots at half radius in the path colour; the others are
            // grey outlines at full radius.
            pointPaint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
            pointPaint.setStrokeWidth(linePaint.getStrokeWidth() / 2);
            pointPaint.setColor(on ? color : Color.parseColor("#999999"));
            canvas.drawCircle(cx(num), cy(num), on ? radius / 2 : radius, pointPaint);
        }
        linePaint.setColor(color);
        // Segments join consecutive entries in hit order.
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(cx(selected.get(i - 1)), cy(selected.get(i - 1)), cx(selected.get(i)), cy(selected.get(i)), linePaint);
        }
        // The segment from the last point to the finger is drawn only while the finger is down.
        if (touching && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(cx(last), cy(last), touchX, touchY, linePaint);
        }
    }
}
