package com.zj.mobile.bingo.view.swipe;

/**
 * Closes the swipe menu of an item, with animation.
 */
public interface Closeable {

    void smoothCloseMenu();

    /**
     * Closes the menu of the item at position.
     */
    void smoothCloseMenu(int position);

    void smoothCloseLeftMenu();

    void smoothCloseRightMenu();
}
