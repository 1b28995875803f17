package com.zj.mobile.message.activity.commongroup.drag;

/**
 * Positions are layout positions read when the gesture happens.
 */
public interface GroupDragListener {
    /**
     * 当Item被移动时调用
     * @param formPosition Item原来的position
     * @param toPosition   Item新的position
     */
    void onItemMoved(int formPosition, int toPosition);

    /**
     * 当Item被滑动删除时调用
     * @param position 被删除的Item的position
     */
    void onItemRemoved(int position);
}
