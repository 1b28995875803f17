/*
 * Draws a horizontal bar from left to right as a thick reached line, the percentage text, then a
 * thin unreached line. setProgress clamps into 0..max and setMax ignores non-positive values, so
 * onDraw can divide by max without a zero check. Both setters redraw by invalidating. onMeasure
 * sizes the height to one line of text plus vertical padding and takes the full width offered.
 */
package moa.simbest.ha.chinamobile.com.maip.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 带百分比数字的横向进度条(0-100)：已完成段、数字、未完成段
 */
public class NumberProgressBar extends View {

    /**
     * Stays above zero because setMax rejects 0 and negatives; onDraw divides by it.
     */
    private int max = 100;
    private int progress;
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFF3498DB);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(0xFFCCCCCC);
        unreachedPaint.setStrokeWidth(1 * density);
        textPaint.setColor(0xFF3498DB);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Clamped to 0..max.
     */
    public void setProgress(int progress) {
        // Clamps against the max in force at call time, e.g. with max 100, 150 becomes 100 and -5
        // becomes 0.
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Descent minus ascent (ascent is negative) is the line height, so the bar is just tall
        // enough for the percentage; resolveSize still honours an exact or smaller limit from the
        // parent.
        int height = (int) (textPaint.descent() - textPaint.ascent()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer division rounds down, e.g. progress 37 of max 120 gives 3700 / 120 = 30%.
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerY = getHeight() / 2f;
        float gap = 3 * getResources().getDisplayMetrics().density;
        // The line only spans the width left after the text and one gap on each side, so at full
        // progress the text ends at the right padding edge. Example: 300px inner width, 40px text
        // and 9px gaps at 50% give 0.5 * (300 - 40 - 18) = 121px past the left padding.
        float reachedEnd = getPaddingLeft() + (width - textWidth - 2 * gap) * progress / max;
        // At 0% the reached line would have no length, so it is skipped.
        if (reachedEnd > getPaddingLeft()) {
            canvas.drawLine(getPaddingLeft(), centerY, reachedEnd, centerY, reachedPaint);
        }
        float textStart = reachedEnd + gap;
        // Moving the baseline by half of ascent plus descent centres the text vertically on the
        // lines.
        canvas.drawText(text, textStart, centerY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        float unreachedStart = textStart + textWidth + gap;
        // At full progress this start lands exactly on the right padding edge, so no unreached
        // line is drawn.
        if (unreachedStart < getWidth() - getPaddingRight()) {
            canvas.drawLine(unreachedStart, centerY, getWidth() - getPaddingRight(), centerY, unreachedPaint);
        }
    }
}
