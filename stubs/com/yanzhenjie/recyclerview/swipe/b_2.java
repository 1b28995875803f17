// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener,
// shrunk spelling b_2): a tap on a swipe menu button. a(bridge, adapter position, button index,
// direction: -1 right menu, 1 left menu).
package com.yanzhenjie.recyclerview.swipe;

public interface b_2 {
    void a(a_2 menuBridge, int adapterPosition, int menuPosition, int direction);
}
