/*
 * Draws a line under each RecyclerView item. getItemOffsets reserves dividerSize pixels below
 * every child, and onDraw paints into that gap before the children themselves are drawn. The line
 * can come from the theme's list divider drawable, from a solid colour paint set up by the
 * five-argument constructor, or from both; with both, the paint is drawn over the drawable. The
 * line runs from the list's left padding plus paddingOffset to its right padding edge.
 */
package com.zj.mobile.bingo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView分割线
 */

public class RecyclerDivider extends RecyclerView.ItemDecoration {

    /**
     * 分割线Drawable的属性
     */
    private static final int[] ATTRS = {
            android.R.attr.listDivider
    };

    /**
     * 绘制列表item的分割线Drawable对象
     */
    private Drawable divider;

    /**
     * 布局的样式，横向还是竖向
     */
    private int orientation;

    /**
     * 分割线的大小
     */
    private int dividerSize = 2;
    /**
     * 偏移量
     */
    private int paddingOffset = 0;
    /**
     * 分割线的画笔
     */
    private Paint dividerPaint;

    /**
     * 分割线样式
     *
     * @param context     上下文
     * @param orientation 方向 LinearLayoutManager里面的常量
     */
    public RecyclerDivider(Context context, int orientation) {
        // Only LinearLayoutManager.VERTICAL or HORIZONTAL are accepted; any other value fails
        // construction before the theme is read.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        this.orientation = orientation;

        // Reads android:listDivider from the context's theme. If the theme sets none, divider
        // stays null and the draw loops skip it. The TypedArray is recycled right after, as the
        // framework requires.
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        a.recycle();
    }

    /**
     * @param context     上下文
     * @param orientation 方向 LinearLayoutManager里面的常量
     * @param paddingLen  偏移量
     * @param dividerSize 分割线的大小
     * @param dividerColor 分割线的颜色
     */
    public RecyclerDivider(Context context, int orientation, int paddingLen, int dividerSize, int dividerColor) {
        // Runs the two-argument constructor first, so the theme drawable is still loaded; the
        // paint created here is the only way dividerPaint becomes non-null.
        this(context, orientation);
        this.dividerSize = dividerSize;
        paddingOffset = paddingLen;
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is always reserved below each item, where the line is drawn.
        outRect.set(0, 0, 0, dividerSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Both orientations draw the line beneath each child, matching the bottom-only space
        // reserved in getItemOffsets.
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawHorizontal(c, parent);
        }

    }

    /**
     * 绘制竖向的界限
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        // The line is a vertical strip to the right of each child, spanning the list's padded
        // height.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            if (dividerPaint != null) {
                c.drawRect(left,top,right,bottom, dividerPaint);
            }
        }
    }

    /**
     * 绘制横向的分割线
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        // Only the left end is shifted by paddingOffset. For example, width 1080, no padding and
        // offset 32 give a line from x 32 to 1080.
        final int left = parent.getPaddingLeft() + paddingOffset;
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The line starts just below the child's bottom margin. For example, child bottom 500,
            // margin 0 and size 2 fill y 500 to 502, which is the gap reserved by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (divider != null) {
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
            // Drawn after the drawable, so when both are set the colour covers the theme line
            // within the same bounds.
            if (dividerPaint != null) {
                c.drawRect(left,top,right,bottom, dividerPaint);
            }
        }
    }
}
