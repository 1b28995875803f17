// Stands in for HappyBubble (com.xujiaji.happybubble.BubbleLayout): a frame drawn as a speech bubble,
// a rounded body with a pointer ("look") on its top or bottom edge at lookPosition.
package com.xujiaji.happybubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BubbleLayout extends FrameLayout {
    /**
     * Only TOP and BOTTOM exist here and the enum is package-private; HappyBubble's public Look
     * also has LEFT and RIGHT.
     */
    enum Look { TOP, BOTTOM }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Look look = Look.BOTTOM;
    private int lookPosition = -1;
    private int lookWidth;
    private int lookLength;
    private int bubbleColor = Color.WHITE;
    private int shadowColor = Color.GRAY;
    private int bubbleRadius;
    private int arrowTopLeftRadius, arrowTopRightRadius, arrowDownLeftRadius, arrowDownRightRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        lookWidth = (int) (17 * density);
        lookLength = (int) (17 * density);
        bubbleRadius = (int) (7 * density);
        applyPadding();
    }

    public void setBubbleColor(int bubbleColor) {
        this.bubbleColor = bubbleColor;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setLookLength(int lookLength) {
        this.lookLength = lookLength;
        applyPadding();
    }

    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public void setArrowTopLeftRadius(int radius) {
        arrowTopLeftRadius = radius;
        invalidate();
    }

    public void setArrowTopRightRadius(int radius) {
        arrowTopRightRadius = radius;
        invalidate();
    }

    public void setArrowDownLeftRadius(int radius) {
        arrowDownLeftRadius = radius;
        invalidate();
    }

    public void setArrowDownRightRadius(int radius) {
        arrowDownRightRadius = radius;
        invalidate();
    }

    void setLook(Look look, int lookPosition) {
        this.look = look;
        this.lookPosition = lookPosition;
        applyPadding();
    }

    private void applyPadding() {
        int pad = bubbleRadius / 2;
        setPadding(pad, pad + (look == Look.TOP ? lookLength : 0), pad, pad + (look == Look.BOTTOM ? lookLength : 0));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        float top = look == Look.TOP ? lookLength : 0, bottom = look == Look.BOTTOM ? h - lookLength : h;
        float center = lookPosition < 0 ? w / 2f : Math.max(bubbleRadius + lookWidth / 2f, Math.min(lookPosition, w - bubbleRadius - lookWidth / 2f));
        path.reset();
        path.addRoundRect(new RectF(0, top, w, bottom), bubbleRadius, bubbleRadius, Path.Direction.CW);
        if (look == Look.TOP) {
            path.moveTo(center - lookWidth / 2f, top);
            path.lineTo(center, 0);
            path.lineTo(center + lookWidth / 2f, top);
        } else {
            path.moveTo(center - lookWidth / 2f, bottom);
            path.lineTo(center, h);
            path.lineTo(center + lookWidth / 2f, bottom);
        }
        path.close();
        paint.setColor(bubbleColor);
        if (Color.alpha(shadowColor) != 0) paint.setShadowLayer(bubbleRadius / 2f, 0, 0, shadowColor);
        else paint.clearShadowLayer();
        canvas.drawPath(path, paint);
    }
}
