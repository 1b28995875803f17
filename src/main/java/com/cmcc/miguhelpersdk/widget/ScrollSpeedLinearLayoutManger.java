/*
 * Layout manager whose smooth scrolls run at a speed set by scrollFactor. smoothScrollToPosition
 * builds a scroller that divides scrollFactor by screen density to get milliseconds per pixel and
 * asks this manager for the direction to the target.
 */
package com.cmcc.miguhelpersdk.widget;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 主要速度控制类，时间控制类
 *
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {
    public float scrollFactor = 0.03f;
    public Context context;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
    }

    public static float getScrollFactor(ScrollSpeedLinearLayoutManger manger) {
        return manger.scrollFactor;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            //返回滚动1像素所花费的时间
            @Override
            public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scrollFactor / displayMetrics.density;
            }

            //方法是获取从当前item -> 目标item的滚动向量
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }


    public void updateScrollFactor() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Density cancels out in calculateSpeedPerPixel: at density 3, 0.9 / 3 = 0.3 ms per pixel,
        // so 1000 px takes about 300 ms on any screen; before this call, 0.03 / 3 gives 0.01 ms
        // per pixel.
        scrollFactor = dm.density * 0.30f;
    }
}
