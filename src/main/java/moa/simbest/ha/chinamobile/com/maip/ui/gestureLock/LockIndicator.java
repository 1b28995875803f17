/*
 * Draws a small 3x3 preview of nine circles, filling each circle whose index digit appears in the
 * path string. setPath stores the string and redraws. onMeasure asks for just enough room for the
 * grid plus stroke and padding. onDraw centres the grid in whatever size it receives.
 */
package moa.simbest.ha.chinamobile.com.maip.ui.gestureLock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 设置手势密码页顶部的小九宫格：显示已画出的手势经过了哪些点。
 * setPath传入经过的点的序号（0-8，如"0124"），这些点画成实心，其余为空心圆。
 */
public class LockIndicator extends View {

    private static final int COUNT = 3;
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius and gap between circles, fixed in dp at construction.
     */
    private final float radius;
    private final float spacing;
    /**
     * Never null, so onDraw can search it directly.
     */
    private String path = "";

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = dp(5);
        spacing = dp(8);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(dp(1));
        strokePaint.setColor(Color.parseColor("#999999"));
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(Color.parseColor("#1E88E5"));
    }

    /** 手势经过的点，序号0-8组成的字符串；null或空为全部空心 */
    public void setPath(String path) {
        this.path = path == null ? "" : path;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three diameters, two gaps and room for the stroke on both sides; at density 2 that is 3
        // * 20 + 2 * 16 + 2 * 2 = 96px.
        int size = (int) (COUNT * radius * 2 + (COUNT - 1) * spacing + strokePaint.getStrokeWidth() * 2);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float grid = COUNT * radius * 2 + (COUNT - 1) * spacing;
        // The grid is centred, so any extra space is split evenly; padding only changes the
        // requested size, not where the grid is drawn.
        float left = (getWidth() - grid) / 2f;
        float top = (getHeight() - grid) / 2f;
        for (int row = 0; row < COUNT; row++) {
            for (int col = 0; col < COUNT; col++) {
                int index = row * COUNT + col;
                // Centres step by one diameter plus one gap, e.g. at density 2 column 2 lies 10 +
                // 2 * 36 = 82px right of left.
                float cx = left + radius + col * (radius * 2 + spacing);
                float cy = top + radius + row * (radius * 2 + spacing);
                // Character.forDigit turns indexes 0-8 into '0'-'8'; the test only asks whether
                // the digit occurs, so order and repeats in the path do not matter.
                if (path.indexOf(Character.forDigit(index, 10)) >= 0) {
                    canvas.drawCircle(cx, cy, radius, fillPaint);
                } else {
                    canvas.drawCircle(cx, cy, radius, strokePaint);
                }
            }
        }
    }

    private float dp(float v) {
        // Returns unrounded pixels, so sizes keep their fractions until onMeasure casts the total.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }
}
