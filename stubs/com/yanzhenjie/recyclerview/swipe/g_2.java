// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenu, shrunk spelling
// g_2): the buttons of one side of an item's swipe menu. a(item) adds a button.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class g_2 {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void a(SwipeMenuItem item) {
        items.add(item);
    }
}
