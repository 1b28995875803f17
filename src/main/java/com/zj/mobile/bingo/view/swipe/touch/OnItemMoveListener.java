package com.zj.mobile.bingo.view.swipe.touch;

/**
 * Callbacks for moving or dismissing a list item; both positions are adapter indices.
 */
public interface OnItemMoveListener {


    /**
     * When the Item changes position
     * @param fromPosition
     * @param toPosition
     * @return
     */
    boolean onItemMove(int fromPosition, int toPosition);

    /**
     * Item滑动处理
     * @param position
     */
    void onItemDismiss(int position);
}
