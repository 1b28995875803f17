/*
 * Maps list items to view types for MultiItemAdapter: ImageItem2 items become type 1, which
 * DefaultItemDelegate serves, and every other item is type 0, for which getDelegate returns null.
 */
package com.cmcc.miguhelpersdk;

public class ItemTypeAdapter extends MultiItemAdapter<Object> {
    @Override
    public int getItemViewType2(Object item, int posotion) {
        int type = 0;
        if (item instanceof ImageItem2) {
            type = 1;
        }
        return type;
    }

    @Override
    public RecyclerItemDelegate getDelegate(int type) {
        switch (type) {
            case 1:
                return new DefaultItemDelegate();
            default:
                return null;
        }
    }
}
