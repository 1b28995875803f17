/*
 * Base class for binding one item type in a list. A subclass names a layout, which createView
 * inflates into the parent without attaching it, and fills holders in bindView. Payload binding
 * and holder setup are optional hooks that do nothing by default.
 */
package com.cmcc.miguhelpersdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecyclerItemDelegate<E> {

    public abstract int getLayoutId();

    public abstract void bindView(DelegateViewHolder holder, E data, int position);

    public void bindViewWithPayloads(DelegateViewHolder holder, E data, int position, List<Object> payloads) {
    }

    public void onViewHolderCreated(DelegateViewHolder holder) {
        // 子类可重写此方法初始化ViewHolder
    }

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(getLayoutId(), parent, false);
    }
}
