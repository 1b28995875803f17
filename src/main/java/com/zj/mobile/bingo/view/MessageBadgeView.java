/*
 * Draws a red count badge and resizes its own layout params to fit it. setBadgeNumber turns a
 * count into badge text. updateSize then measures that text and sets the view to 10dp, 16dp or
 * 10dp plus the text width. invalidate leads to onDraw, which places the center and draws a circle
 * for a dot or a single digit and a pill for longer text. textBounds and fontMetrics are written
 * only by updateSize and read while drawing, so a number must be set before anything is drawn.
 */
package com.zj.mobile.bingo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zj.mobile.message.utils.ToolsUtils;

/**
 * 利用代码方式定义消息数量
 */
public class MessageBadgeView extends View {

    /**
     * Measured text width and height with the origin at 0,0. Both are 0 when there is no text.
     */
    private RectF textBounds;
    private RectF badgeRect;
    /**
     * Center of the shape, recomputed on every draw.
     */
    private PointF badgeCenter;
    /**
     * Set only for non-empty text, which is the only case in which drawBadge reads it.
     */
    private Paint.FontMetrics fontMetrics;
    /**
     * Null draws nothing, empty draws a plain dot, and otherwise the digits or "99+" are drawn.
     */
    private String badgeText;
    /**
     * When true, a white 1dp outline is drawn over the fill. It takes effect on the next draw.
     */
    private boolean whiteOut = false;

    private TextPaint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;

    /**
     * 5dp. It is the dot radius and the horizontal inset of the pill around its text.
     */
    private float padding;

    public MessageBadgeView(Context context) {
        this(context, null);
    }

    public MessageBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageBadgeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textBounds = new RectF();

        badgeRect = new RectF();

        badgeCenter = new PointF();

        //TextPaint used to measure and draw text.
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 11dp
        textPaint.setTextSize(ToolsUtils.dp2px(getContext(), 11));
        //Paint used to draw the circle.
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xfff84742);


        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(ToolsUtils.dp2px(getContext(), 1));
        strokePaint.setColor(0xFFFFFFFF);

        padding = ToolsUtils.dp2px(getContext(), 5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.badgeText != null) {
            calculateCenter();
            drawBadge(canvas, badgeCenter, getBadgeCircleRadius());
        }
    }


    /**
     * Keeps the shape flush with the view's top-left corner. A dot of 5dp radius centered at 5dp
     * fills the 10dp view, and a digit centered at 8dp fills the 16dp view. For longer text the
     * center sits at padding plus half the text width, so the pill's left edge lands at 0. For
     * example, with padding 10px and text 20px wide, x is 20 and the pill spans 0 to 40, matching
     * the 40px width that updateSize set.
     */
    private void calculateCenter() {
        if (badgeText.isEmpty()) {
            badgeCenter.x = padding;
            badgeCenter.y = padding;
        } else {
            if (badgeText.length() == 1) {
                badgeCenter.x = ToolsUtils.dp2px(getContext(), 8);
                badgeCenter.y = ToolsUtils.dp2px(getContext(), 8);
            } else {
                badgeCenter.x = padding + textBounds.width() / 2;
                badgeCenter.y = ToolsUtils.dp2px(getContext(), 8);
            }
        }
    }

    private void drawBadge(Canvas canvas, PointF center, float radius) {
        if (badgeText.isEmpty() || badgeText.length() == 1) {
            this.badgeRect.left = center.x - (int) radius;
            this.badgeRect.top = center.y - (int) radius;
            this.badgeRect.right = center.x + (int) radius;
            this.badgeRect.bottom = center.y + (int) radius;
            canvas.drawCircle(center.x, center.y, radius, fillPaint);
            if (whiteOut) {
                canvas.drawCircle(center.x, center.y, radius, strokePaint);
            }
        } else {
            // The pill is the text width plus padding on each side, and twice the 8dp radius tall,
            // the same 16dp as the view.
            this.badgeRect.left = center.x - (textBounds.width() / 2 + padding);
            this.badgeRect.top = center.y - (int) radius;
            this.badgeRect.right = center.x + (textBounds.width() / 2 + padding);
            this.badgeRect.bottom = center.y + (int) radius;
            // A corner radius of half the height gives fully round ends.
            float x = this.badgeRect.height() / 2;
            canvas.drawRoundRect(this.badgeRect, x, x, fillPaint);
            if (whiteOut) {
                canvas.drawRoundRect(this.badgeRect, x, x, strokePaint);
            }
        }
        if (!badgeText.isEmpty()) {
            // The baseline is the shape's vertical middle minus the midpoint of the font's top and
            // bottom, which centers the glyph box on the shape.
            canvas.drawText(badgeText, center.x, (this.badgeRect.bottom + this.badgeRect.top - fontMetrics.bottom - fontMetrics.top) / 2, textPaint);
        }
    }

    /**
     * Returns 5dp for an empty dot and 8dp otherwise. For a pill, 8dp serves as the half-height.
     */
    private float getBadgeCircleRadius() {
        if (badgeText.isEmpty()) {
            return padding;
        } else {
            return ToolsUtils.dp2px(getContext(), 8);
        }
    }

    /**
     * Needs non-null layout params, so the view must already have them, for example from being
     * added to a parent, before setBadgeNumber runs.
     */
    private void updateSize() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        textBounds.left = 0;
        textBounds.top = 0;

        if (TextUtils.isEmpty(badgeText)) {
            textBounds.right = 0;
            textBounds.bottom = 0;
            layoutParams.width = ToolsUtils.dp2px(getContext(), 10);
            layoutParams.height = ToolsUtils.dp2px(getContext(), 10);
        } else {
            textBounds.right = textPaint.measureText(badgeText);
            fontMetrics = textPaint.getFontMetrics();
            textBounds.bottom = fontMetrics.descent - fontMetrics.ascent;
            if (badgeText.length() == 1) {
                layoutParams.width = ToolsUtils.dp2px(getContext(), 16);
            } else {
                layoutParams.width = ToolsUtils.dp2px(getContext(), 10) + (int) textBounds.width();
            }
            layoutParams.height = ToolsUtils.dp2px(getContext(), 16);
        }
        setLayoutParams(layoutParams);
    }

    /**
     * Negative counts show a dot, 0 hides the badge, 1 to 99 show the number, and larger counts
     * show "99+". The size is recomputed before invalidate so that the redraw uses fresh
     * measurements.
     */
    public void  setBadgeNumber(int number) {
        if (number < 0) {
            badgeText = "";
        } else if (number > 99) {
            badgeText = "99+";
        } else if (number > 0) {
            badgeText = String.valueOf(number);
        } else {
            badgeText = null;
        }
        updateSize();
        invalidate();
    }

    public void setWhiteOut(boolean whiteOut) {
        this.whiteOut = whiteOut;
    }
}
