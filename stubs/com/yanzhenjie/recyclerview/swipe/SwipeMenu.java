// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenu): the buttons of
// one side of an item's swipe menu.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenu extends g_2 {
}
