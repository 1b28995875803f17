/*
 * Base RecyclerView adapter: subclasses give a layout id per view type and fill each row in
 * convert, while this class owns the item list, inflates rows and routes row clicks and long
 * clicks to the listeners. The list passed to the constructor is kept and edited in place by
 * setItems, clearItems and removeItem, and each of them calls notifyDataSetChanged. Click
 * listeners are attached only when a holder is created, so they must be set before the
 * RecyclerView creates its rows. ViewHolder caches child views by id, so repeated binding skips
 * most findViewById calls.
 */
package com.ixsalio.quicknotify.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * description: RecyclerView 的 adapter，用于记录一些共同。
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.ViewHolder> {
    protected final String simpleName = getClass().getSimpleName();
    protected OnItemClickListener<T> itemClickListener;
    protected OnItemLongClickListener<T> itemLongClickListener;
    protected Context context;
    protected LayoutInflater inflater;
    protected List<T> items;
    protected int viewType;

    /**
     * Keeps the caller's list itself, so edits made through this adapter also change that list; a
     * null list becomes a new empty ArrayList.
     */
    public BaseRecyclerAdapter(Context ctx, List<T> list) {
        context = ctx;
        if (null == list) {
            list = new ArrayList<>();
        }
        items = list;
        inflater = LayoutInflater.from(ctx);
    }

    /**
     * Called once per created holder with the type from getItemViewType, which is 0 for every row
     * unless a subclass overrides it.
     */
    public abstract int getItemLayoutId(int viewType);

    /**
     * data is null when position is at or past the end of items, so implementations must handle
     * null.
     */
    public abstract void convert(ViewHolder holder, int position, T data);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder's third argument receives the view type, which ViewHolder stores in its
        // position field.
        final ViewHolder viewHolder = new ViewHolder(context, inflater.inflate(getItemLayoutId(viewType), parent, false), viewType);
        if (itemClickListener != null) {
            viewHolder.itemView.setOnClickListener(v -> notifyItemClick(viewHolder, v));
        }
        // A fresh holder has no adapter position yet (-1), which is always below items.size(), so
        // in practice only the listener check decides.
        if (itemLongClickListener != null && viewHolder.getAdapterPosition() < items.size()) {
            viewHolder.itemView.setOnLongClickListener(v -> notifyItemLongClick(viewHolder, v));
        }

        return viewHolder;
    }

    private void notifyItemClick(ViewHolder viewHolder, View v) {
        // Reports the layout position but reads the item at the adapter position; with no position or
        // past the end of items the item is null. The holder's view type is passed as the item type.
        itemClickListener.onItemClick(v, viewHolder.getLayoutPosition(), viewHolder.getAdapterPosition() >= 0 && viewHolder.getAdapterPosition() < items.size() ? items.get(viewHolder.getAdapterPosition()) : null, viewHolder.getItemViewType());
    }

    private boolean notifyItemLongClick(ViewHolder viewHolder, View v) {
        itemLongClickListener.onItemLongClick(v, viewHolder.getLayoutPosition(), viewHolder.getAdapterPosition() >= 0 && viewHolder.getAdapterPosition() < items.size() ? items.get(viewHolder.getAdapterPosition()) : null);
        // Returning true marks the long click as consumed, so no normal click fires when the
        // finger lifts.
        return true;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (position < items.size()) {
            convert(holder, position, items.get(position));
        } else {
            convert(holder, position, null);
        }
    }

    @Override
    public int getItemCount() {
        return null == this.items ? 0 : this.items.size();
    }

    /**
     * Matches by identity (==), not equals, removes every occurrence and calls
     * notifyDataSetChanged once per removal; with no match the list and view are left alone.
     */
    public void removeItem(T item) {
        Iterator<T> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (item == iterator.next()) {
                iterator.remove();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Passing the adapter's own list only refreshes, because clearing it first would also empty
     * the source. A null or empty list clears. Any other list is copied into the existing one, so
     * the two stay separate objects.
     */
    public void setItems(List<T> items) {
        if (this.items == items) {
            notifyDataSetChanged();
        } else if (items == null || items.isEmpty()) {
            clearItems();
        } else {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener<T> listener) {
        this.itemLongClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item, int itemType);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(View view, int position, T item);
    }

    @SuppressWarnings("unchecked")
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private SparseArray<View> views;
        private int position;

        public ViewHolder(Context ctx, View itemView, int position) {
            super(itemView);
            this.context = ctx;
            this.views = new SparseArray<>();
            this.position = position;
        }

        /**
         * The first lookup of an id goes to findViewById and the result is cached; a null result
         * reads back as null, so a missing id is searched again on every call.
         */
        private <T extends View> T findViewCached(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (T) view;
        }

        public View getView(int viewId) {
            return findViewCached(viewId);
        }

        public ViewHolder setText2(int viewId, String text) {
            ((TextView) findViewCached(viewId)).setText(text);
            return this;
        }

        public ViewHolder setImageResource2(int viewId, int iconId) {
            ((ImageView) findViewCached(viewId)).setImageResource(iconId);
            return this;
        }

        public ViewHolder setOnClickListener2(int viewId, View.OnClickListener listener) {
            findViewCached(viewId).setOnClickListener(listener);
            return this;
        }
    }
}
