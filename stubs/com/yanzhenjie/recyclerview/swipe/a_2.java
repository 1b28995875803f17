// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge, shrunk
// spelling a_2): handed to the menu click listener; a() closes the item's menu.
package com.yanzhenjie.recyclerview.swipe;

public class a_2 {
    private final SwipeItemLayout layout;

    a_2(SwipeItemLayout layout) {
        this.layout = layout;
    }

    public void a() {
        layout.closeMenu();
    }
}
