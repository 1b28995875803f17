package com.zj.mobile.bingo.view.swipe;

/**
 * Click on a swipe menu button of a list item.
 */
public interface OnSwipeMenuItemClickListener {

    /**
     * @param closeable       closes the menu that was clicked
     * @param adapterPosition adapter position of the item
     * @param menuPosition    index of the button within its menu
     * @param direction       side of the menu that was open
     */
    void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction);
}
