/*
 * Holds one RecyclerView row together with the RecyclerItemDelegate that binds it, and caches
 * child views by id so repeated lookups skip the view-tree search.
 */
package com.cmcc.miguhelpersdk;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class DelegateViewHolder extends RecyclerView.ViewHolder {

    public final SparseArray<View> views;
    public RecyclerItemDelegate delegate;

    /**
    * 实际holder的itemView
    * */
    public DelegateViewHolder(View rootView,RecyclerItemDelegate delegate,RecyclerView.Adapter adapter) {
        super(rootView);
        this.views = new SparseArray<>();
        this.delegate = delegate;
    }

    /**
     * The cast to T is unchecked, so asking for the wrong view type fails with ClassCastException
     * where the result is used.
     */
    public <T extends View> T findView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

}
