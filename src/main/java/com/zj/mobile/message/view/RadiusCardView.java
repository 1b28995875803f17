/*
 * Gives a CardView four separately sized rounded corners by clipping its drawing to a
 * rounded-rectangle path. The constructor sets the card's own uniform radius to zero and reads the
 * four corner radii from XML attributes, each defaulting to 0. It then gives the view a
 * ColorDrawable background. Each onDraw builds the path from the current drawing rect and clips to
 * it before the card draws.
 */
package com.zj.mobile.message.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.zj.mobile.message.R;

public class RadiusCardView extends CardView {
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;

    public RadiusCardView(Context context) {
        this(context, null);
    }

    public RadiusCardView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.materialCardViewStyle);
    }

    public RadiusCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With CardView's own corner radius at 0, only the per-corner clip in onDraw rounds the
        // card.
        setRadius(0f);//去掉四周弧角
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RadiusCardView);
        topLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topLeftRadiu, 0f);
        topRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_topRightRadiu, 0f);
        bottomRightRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomRightRadiu, 0f);
        bottomLeftRadius = typedArray.getDimension(R.styleable.RadiusCardView_rcv_bottomLeftRadiu, 0f);
        typedArray.recycle();
        // A non-null background keeps the view from being flagged to skip drawing, so onDraw, and
        // with it the clip, runs.
        setBackground(new ColorDrawable());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rectF = getRectF();
        // The radii array holds an x and y radius for each corner, in clockwise order from
        // top-left; repeating each value makes every corner circular.
        path.addRoundRect(rectF, new float[]{
                topLeftRadius, topLeftRadius,//左上角圆角半径
                topRightRadius, topRightRadius,//右上角圆角半径
                bottomRightRadius, bottomRightRadius,//右下角圆角半径
                bottomLeftRadius, bottomLeftRadius,//左下角圆角半径
        }, Path.Direction.CW);
        // The clip stays on the canvas while super.onDraw draws, so that drawing is cut to the
        // rounded shape.
        canvas.clipPath(path, Region.Op.INTERSECT);
        super.onDraw(canvas);
    }

    private RectF getRectF() {
        Rect drawingRect = new Rect();
        // getDrawingRect includes the scroll offset, so the path lines up with the canvas
        // coordinates onDraw receives, even when the view is scrolled.
        getDrawingRect(drawingRect);
        return new RectF(drawingRect);
    }
}
