// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator, shrunk
// spelling i_2): fills the left and right swipe menus of an item of a view type.
package com.yanzhenjie.recyclerview.swipe;

public interface i_2 {
    void a(g_2 leftMenu, g_2 rightMenu, int viewType);
}
