/*
 * ImageView whose height always equals its measured width, so images occupy a square.
 */
package com.zj.mobile.bingo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 文 件 名: SquaredImageView
 * 功    能:
 * 显示的是正方形的图片
 */

public class SquaredImageView extends ImageView {

    public SquaredImageView(Context context) {
        super(context);
    }

    public SquaredImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored: if the parent offers width 200 and height 80, the view still
        // measures 200 by 200.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
