/*
 * A red notification badge that sets its own layout size from its text. It draws a dot, a circle
 * holding one character, or a pill holding longer text. setBadgeNumber turns a count into text,
 * recomputes textBounds, fontMetrics and the layout width and height, then invalidates. onDraw
 * then places the center from the text and draws the shape, an optional white outline and the
 * text. Null text draws nothing, and an empty string draws a small dot.
 */
package com.ixsalio.quicknotify.widget;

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

import com.blankj.utilcode.util.SizeUtils;

public class MessageBadgeView extends View {

    private TextPaint textPaint;
    private Paint fillPaint;
    private Paint strokePaint;
    private RectF textBounds;
    private RectF badgeBounds;
    //圆心
    private PointF center;
    /**
     * Set only when the text is non-empty, which is the only case in which drawBadge reads it.
     */
    private Paint.FontMetrics fontMetrics;

    /**
     * Also used as the horizontal padding on each side of the pill's text.
     */
    private float baseRadius;//保证圆角badge和圆形消息具有相同半径
    private String badgeText;
    private boolean whiteOut = false;

    public MessageBadgeView(Context context) {
        this(context, null);
    }

    public MessageBadgeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MessageBadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void initPaints() {
        textBounds = new RectF();
        badgeBounds = new RectF();
        center = new PointF();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setFakeBoldText(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SizeUtils.dp2px(11f));

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xfff84742);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(SizeUtils.dp2px(1f));
        strokePaint.setColor(Color.WHITE);

        baseRadius = SizeUtils.dp2px(5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (badgeText != null) {
            updateCenter();
            drawBadge(canvas, center, getBadgeCircleRadius());
        }
    }

    private void updateCenter() {
        // The center is placed at the middle of the layout box: 5dp for the 10dp dot and 8dp for
        // the 16dp circle.
        if (badgeText.isEmpty()) {
            center.x = baseRadius;
            center.y = baseRadius;
        } else if (badgeText.length() == 1) {
            center.x = SizeUtils.dp2px(8f);
            center.y = SizeUtils.dp2px(8f);

        } else {
            // For example, at density 2 with "99+" measuring 20px, the width is 20+20=40px, and
            // center x is 10+10=20, which is half of it.
            center.x = baseRadius + textBounds.width() / 2;
            center.y = SizeUtils.dp2px(8f);
        }
    }


    private void drawBadge(Canvas canvas, PointF center, float radius) {
        if (badgeText.isEmpty() || badgeText.length() == 1) {
            // The (int) cast drops fractional pixels from the bounds, while drawCircle uses the
            // exact radius.
            badgeBounds.left = center.x - (int) radius;
            badgeBounds.top = center.y - (int) radius;
            badgeBounds.right = center.x + (int) radius;
            badgeBounds.bottom = center.y + (int) radius;

            canvas.drawCircle(center.x, center.y, radius, fillPaint);
            if (whiteOut)
                canvas.drawCircle(center.x, center.y, radius, strokePaint);
        } else {
            // The pill is the text width plus baseRadius on each side, which matches the layout
            // width set in updateLayoutParams.
            badgeBounds.left = center.x - (textBounds.width() / 2 + baseRadius);
            badgeBounds.top = center.y - (int) radius;
            badgeBounds.right = center.x + (textBounds.width() / 2 + baseRadius);
            badgeBounds.bottom = center.y + (int) radius;
            // Using half the height as the corner radius makes both ends fully round.
            float cornerRadius = badgeBounds.height() / 2;

            canvas.drawRoundRect(badgeBounds, cornerRadius, cornerRadius, fillPaint);
            if (whiteOut)
                canvas.drawRoundRect(badgeBounds, cornerRadius, cornerRadius, strokePaint);

        }
        if (!badgeText.isEmpty()) {
            // Centers the baseline vertically: the bounds' midpoint minus the midpoint of the
            // font's top and bottom. For example, bounds 0..32 with top -30 and bottom 8 give
            // (32+22)/2=27.
            canvas.drawText(badgeText, center.x, (badgeBounds.bottom + badgeBounds.top - fontMetrics.bottom - fontMetrics.top) / 2f, textPaint);
        }
    }

    /**
     * Any text uses 8dp, so the badge is 16dp tall, matching the layout height.
     */
    private float getBadgeCircleRadius() {
        if (badgeText.isEmpty())
            return baseRadius;
        else
            return SizeUtils.dp2px(8f);
    }

    private void updateLayoutParams() {
        // Layout params must already exist, meaning the view has been given params, before
        // setBadgeNumber runs; otherwise writing params.width throws.
        ViewGroup.LayoutParams params = getLayoutParams();
        textBounds.left = 0;
        textBounds.top = 0;
        // TextUtils.isEmpty covers both null and "", so a zero count and a negative count both get
        // the 10dp box.
        if (TextUtils.isEmpty(badgeText)) {
            textBounds.right = 0;
            textBounds.bottom = 0;
            params.width = SizeUtils.dp2px(10f);
            params.height = SizeUtils.dp2px(10f);
        } else {
            textBounds.right = textPaint.measureText(badgeText);
            fontMetrics = textPaint.getFontMetrics();
            textBounds.bottom = fontMetrics.descent - fontMetrics.ascent;
            // A single character gets a fixed 16dp circle.
            if (badgeText.length() == 1) {//数字
                params.width = SizeUtils.dp2px(16f);
            } else {
                params.width = SizeUtils.dp2px(10f) + (int) textBounds.width();
            }
            params.height = SizeUtils.dp2px(16f);
        }
        setLayoutParams(params);
    }

    public void setBadgeNumber(int badgeNumber) {
        // Mapping: negative gives "" (a dot), 0 gives null (nothing drawn), 1 to 99 give the
        // digits, and above 99 gives "99+". For example, 150 becomes "99+", drawn as a pill.
        if (badgeNumber < 0)
            badgeText = "";
        else if (badgeNumber > 99) {
            badgeText = "99+";
        } else if (badgeNumber > 0) {
            badgeText = String.valueOf(badgeNumber);
        } else {
            badgeText = null;
        }

        // The view has no onMeasure of its own, so its size comes from these params.
        updateLayoutParams();//wrap_content
        invalidate();
    }


    public void setWhiteOut(boolean whiteOut) {
        // No invalidate here, so the outline change shows at the next draw.
        this.whiteOut = whiteOut;
    }
}
