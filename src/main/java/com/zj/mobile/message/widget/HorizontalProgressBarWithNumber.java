/*
 * Draws a horizontal progress bar as three parts on one centre line: a reachedColor line up to the
 * progress, the percentage text right after it, and an unreachedColor line for the rest. The range
 * is set to 0-100 at construction. onMeasure takes the height from the taller of the bar and the
 * text, and onDraw splits the padded width into the three parts. The fields are protected so a
 * subclass can recolour and reshape the bar, as RoundProgressBarWidthNumber does.
 */
package com.zj.mobile.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal transfer bar of a file bubble: a thin reached/unreached track with the percentage
 * written where the two meet.
 */
public class HorizontalProgressBarWithNumber extends ProgressBar {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int reachedColor = Color.parseColor("#1F8BFF");
    protected int unreachedColor = Color.parseColor("#E5E5E5");
    protected int textColor = Color.parseColor("#1F8BFF");
    protected float barHeight;
    protected float textOffset;

    public HorizontalProgressBarWithNumber(Context context) {
        this(context, null);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        barHeight = 2 * density;
        textOffset = 4 * density;
        // Scaled pixels, so the text follows the user's font size setting.
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        setMax(100);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int textHeight = (int) (paint.descent() - paint.ascent());
        // The height is the taller of the bar stroke and the text line, plus vertical padding; the
        // width is taken from the spec unchanged.
        int height = (int) Math.max(barHeight, textHeight) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int usable = getWidth() - getPaddingLeft() - getPaddingRight();
        // Integer percentage; Math.max stops a max of 0 from dividing by zero. For example,
        // progress 37 of 100 gives "37%".
        String text = getProgress() * 100 / Math.max(1, getMax()) + "%";
        float textWidth = paint.measureText(text);
        float reached = usable * getProgress() / (float) Math.max(1, getMax());
        // If the text would run past the right end, end is pulled back so the text finishes at the
        // edge. Example: usable 200, text 20 wide, progress 95 gives reached 190; 190+20 > 200, so
        // end becomes 180.
        boolean roomForText = reached + textWidth <= usable;
        float centerY = getHeight() / 2f;
        float left = getPaddingLeft();
        float end = roomForText ? reached : usable - textWidth;
        paint.setColor(reachedColor);
        paint.setStrokeWidth(barHeight);
        // The reached line stops textOffset before the text; at low progress that length is zero
        // or less, so the line is skipped.
        if (end - textOffset > 0) {
            canvas.drawLine(left, centerY, left + end - textOffset, centerY, paint);
        }
        paint.setColor(textColor);
        // Shifting the baseline by half of descent+ascent centres the text vertically on centerY.
        canvas.drawText(text, left + end, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        // The unreached line starts textOffset after the text and is drawn only if it still lies
        // before the right end.
        float unreachedStart = end + textWidth + textOffset;
        if (unreachedStart < usable) {
            paint.setColor(unreachedColor);
            canvas.drawLine(left + unreachedStart, centerY, left + usable, centerY, paint);
        }
    }
}
