package com.zj.mobile.bingo.view.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemMovementListener {

    /**
     * The directions are separate bits, so they can be combined with OR. For example, UP | DOWN
     * gives 3, and 0 means no direction.
     */
    int INVALID = 0;

    /**
     *  上滑动
     */
    int UP = 1;

    /**
     * 下滑动
     */
    int DOWN = 2;

    /**
     * 左滑动
     */
    int LEFT = 4;

    /**
     * 右滑动
     */
    int RIGHT = 8;

    /**
     * 返回拖拽的flags
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    /**
     * 返回滑动的flags
     * @param recyclerView
     * @param viewHolder
     * @return
     */
    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
