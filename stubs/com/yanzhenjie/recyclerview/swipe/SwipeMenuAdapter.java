// Stands in for SwipeRecyclerView 1.x (com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter): an adapter
// whose item views get the swipe menus of the SwipeMenuRecyclerView showing them. Subclasses make the
// content view (onCreateContentView) and the holder around the possibly wrapped view
// (onCompatCreateViewHolder).
package com.yanzhenjie.recyclerview.swipe;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SwipeMenuAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private SwipeMenuRecyclerView recyclerView;

    public abstract View onCreateContentView(ViewGroup parent, int viewType);

    public abstract VH onCompatCreateViewHolder(View realContentView, int viewType);

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView instanceof SwipeMenuRecyclerView) this.recyclerView = (SwipeMenuRecyclerView) recyclerView;
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View contentView = onCreateContentView(parent, viewType);
        if (recyclerView != null && recyclerView.hasSwipeMenuCreator()) {
            SwipeMenu left = new SwipeMenu(), right = new SwipeMenu();
            recyclerView.createMenu(left, right, viewType);
            if (!left.items.isEmpty() || !right.items.isEmpty()) {
                contentView = new SwipeItemLayout(parent.getContext(), contentView, left, right, recyclerView);
            }
        }
        return onCompatCreateViewHolder(contentView, viewType);
    }
}
