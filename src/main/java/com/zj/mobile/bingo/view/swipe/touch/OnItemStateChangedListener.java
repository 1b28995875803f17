/*
 * Declares a callback for a RecyclerView item's change of action state, with integer constants for
 * the idle (0), swipe (1) and drag (2) states.
 */
package com.zj.mobile.bingo.view.swipe.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemStateChangedListener {

    /**
     * 默认状态
     */
    int ACTION_STATE_IDLE = 0;

    /**
     * 滑动状态
     */
    int ACTION_STATE_SWIPE = 1;

    /**
     * 拖拽状态
     */
    int ACTION_STATE_DRAG = 2;

    /**
     * 当Item的状态发生变化时调用
     *
     * @param viewHolder
     * @param actionState
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
}
