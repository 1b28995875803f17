/*
 * RecyclerView adapter that routes each position to a delegate chosen by view type. Subclasses map
 * an item to a type in getItemViewType2 and a type to a delegate in getDelegate.
 * onCreateViewHolder wraps the delegate's view in a DelegateViewHolder that remembers its
 * delegate, and each bind call hands the item back to that same delegate.
 */
package com.cmcc.miguhelpersdk;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class MultiItemAdapter<E> extends RecyclerView.Adapter implements ItemTypeManager<E> {
    public List<E> items;

    public MultiItemAdapter() {
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show through
     * getItemCount and binding.
     */
    public MultiItemAdapter<E> setItems(List<E> items) {
        this.items = items;
        return this;
    }

    /**
     * Inconsistent position check.
     *
     * @param position position in the RecyclerView
     * @return Return true if the position is invalid, otherwise false
     */
    public final boolean isInvalidPosition(int position) {
        return items == null || position < 0 || position >= items.size();
    }


    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isInvalidPosition(position)) {
            // An out-of-range position yields type -1, which RecyclerView then passes on to
            // getDelegate.
            return -1;
        }
        return getItemViewType2(items.get(position), position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDelegateViewHolder(parent, viewType);
    }

    public DelegateViewHolder createDelegateViewHolder(ViewGroup parent, int viewType) {
        RecyclerItemDelegate<? extends E> delegate = getDelegate(viewType);
        DelegateViewHolder holder = new DelegateViewHolder(delegate.createView(parent), delegate, this);
        delegate.onViewHolderCreated(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns DelegateViewHolder
        // instances.
        bindViewHolder((DelegateViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position,
                                 List payloads) {
        bindViewHolder((DelegateViewHolder) holder, position, payloads);
    }

    public void bindViewHolder(DelegateViewHolder holder, int position) {
        if (isInvalidPosition(position)) {
            return;
        }
        holder.delegate.bindView(holder, items.get(position), position);
    }

    public void bindViewHolder(DelegateViewHolder holder, int position, List<Object> payloads) {
        if (isInvalidPosition(position)) {
            return;
        }
        // With no payloads, the base adapter's handler runs; it calls the two-argument
        // onBindViewHolder and so does a full bind through bindView. Otherwise only
        // bindViewWithPayloads runs.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            holder.delegate.bindViewWithPayloads(holder, items.get(position), position, payloads);
        }
    }
}
