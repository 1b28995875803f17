// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView): a
// RecyclerView whose SwipeMenuAdapter items get swipe menus from its menu creator, with taps on
// menu buttons going to its menu click listener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private i_2 creator;
    private SwipeMenuCreator namedCreator;
    private b_2 menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeMenuCreator(i_2 creator) {
        this.creator = creator;
        this.namedCreator = null;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        this.namedCreator = creator;
        this.creator = null;
    }

    public void setSwipeMenuItemClickListener(b_2 listener) {
        this.menuItemClickListener = listener;
    }

    b_2 getSwipeMenuItemClickListener() {
        return menuItemClickListener;
    }

    boolean hasSwipeMenuCreator() {
        return creator != null || namedCreator != null;
    }

    void createMenu(SwipeMenu left, SwipeMenu right, int viewType) {
        if (creator != null) creator.a(left, right, viewType);
        else if (namedCreator != null) namedCreator.onCreateMenu(left, right, viewType);
    }
}
