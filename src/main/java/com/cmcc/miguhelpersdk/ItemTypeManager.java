package com.cmcc.miguhelpersdk;

/**
 * Maps item data to a view type, and each view type back to its delegate. getDelegate must handle
 * every value getItemViewType2 can return.
 */
public interface ItemTypeManager<E> {

    /**
     * Gets the item view type based on item data.
     *
     * @param data     Item corresponding data object
     * @param position The position of an Item in the RecyclerView
     * @return Return the item view type
     */
    int getItemViewType2(E data, int position);

    /**
     * Gets the item view delegate based on item view type.
     *
     * @param itemViewType The item view type
     * @return Return the item view delegate
     */
    RecyclerItemDelegate<? extends E> getDelegate(int itemViewType);
}
