// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge): handed to
// the menu click listener; closeMenu() closes the item's menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {
    private final SwipeItemLayout layout;

    SwipeMenuBridge(SwipeItemLayout layout) {
        this.layout = layout;
    }

    public void closeMenu() {
        layout.closeMenu();
    }
}
