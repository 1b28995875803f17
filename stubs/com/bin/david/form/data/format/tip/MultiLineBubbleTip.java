// Stands in for SmartTable (com.bin.david.form.data.format.tip.MultiLineBubbleTip): a bubble with
// several lines of text shown over a tapped cell: isShowTip says whether the cell gets a bubble,
// format gives its lines; setColorFilter and setAlpha set the bubble's colour and opacity.
package com.bin.david.form.data.format.tip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.bin.david.form.data.style.FontStyle;

public abstract class MultiLineBubbleTip<C> {
    private final Context context;
    private final int bubbleRes;
    private final int arrowRes;
    private final FontStyle fontStyle;
    private int colorFilter = 0;
    private float alpha = 1f;

    public MultiLineBubbleTip(Context context, int bubbleRes, int arrowRes, FontStyle fontStyle) {
        this.context = context;
        this.bubbleRes = bubbleRes;
        this.arrowRes = arrowRes;
        this.fontStyle = fontStyle;
    }

    public abstract boolean isShowTip(C column, int position);

    public abstract String[] format(C column, int position);

    public void setColorFilter(int colorFilter) {
        this.colorFilter = colorFilter;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** Draws the bubble above (or, without room, below) the cell, its arrow pointing at the cell. */
    public void draw(Canvas canvas, Rect cell, Rect bounds, C column, int position, Paint paint) {
        String[] lines = format(column, position);
        if (lines == null || lines.length == 0) return;
        fontStyle.fillPaint(paint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        float textWidth = 0;
        for (String line : lines) textWidth = Math.max(textWidth, paint.measureText(line == null ? "" : line));
        int pad = (int) (lineHeight / 2);
        int arrow = pad;
        int w = (int) textWidth + pad * 2;
        int h = (int) (lineHeight * lines.length) + pad * 2;
        int left = Math.max(bounds.left, Math.min(cell.centerX() - w / 2, bounds.right - w));
        boolean above = cell.top - h - arrow >= bounds.top;
        int top = above ? cell.top - h - arrow : cell.bottom + arrow;
        RectF box = new RectF(left, top, left + w, top + h);
        int alphaInt = (int) (alpha * 255);
        Drawable bubble = bubbleRes == 0 ? null : ContextCompat.getDrawable(context, bubbleRes);
        Drawable arrowDrawable = arrowRes == 0 ? null : ContextCompat.getDrawable(context, arrowRes);
        if (bubble != null) {
            bubble = bubble.mutate();
            if (colorFilter != 0) bubble.setColorFilter(new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN));
            bubble.setAlpha(alphaInt);
            bubble.setBounds(left, top, left + w, top + h);
            bubble.draw(canvas);
        } else {
            Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
            bg.setColor(colorFilter != 0 ? colorFilter : 0xff333333);
            bg.setAlpha(alphaInt);
            canvas.drawRoundRect(box, pad, pad, bg);
        }
        int ax = cell.centerX();
        if (arrowDrawable != null) {
            arrowDrawable = arrowDrawable.mutate();
            if (colorFilter != 0) arrowDrawable.setColorFilter(new PorterDuffColorFilter(colorFilter, PorterDuff.Mode.SRC_IN));
            arrowDrawable.setAlpha(alphaInt);
            int aTop = above ? top + h : top - arrow;
            arrowDrawable.setBounds(ax - arrow, aTop, ax + arrow, aTop + arrow);
            if (!above) {
                canvas.save();
                canvas.rotate(180, ax, aTop + arrow / 2f);
                arrowDrawable.draw(canvas);
                canvas.restore();
            } else {
                arrowDrawable.draw(canvas);
            }
        }
        fontStyle.fillPaint(paint);
        paint.setTextAlign(Paint.Align.LEFT);
        float y = top + pad - fm.ascent;
        for (String line : lines) {
            canvas.drawText(line == null ? "" : line, left + pad, y, paint);
            y += lineHeight;
        }
    }
}
