/*
 * Adds nothing to BaseAdapter2: both constructors pass the row layout, and optionally the starting
 * list, straight through, leaving rows to a subclass's convert().
 */
package cn.valvalio.xtsdk.core.base.baseadapter;

import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * Single-layout list adapter of the meeting screens.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends BaseAdapter2<T, VH> {

    public BaseRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
