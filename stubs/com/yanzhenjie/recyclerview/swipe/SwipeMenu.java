// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenu): the buttons of
// one side of an item's swipe menu. addMenuItem(item) adds a button.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
