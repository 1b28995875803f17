package cn.valvalio.xtsdk.core.base.baseadapter;

import android.util.SparseIntArray;

import cn.valvalio.xtsdk.core.base.baseadapter.entity.ItemTypeProvider;
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder;

import java.util.List;

/**
 * List adapter with one layout per item type; each item reports its type, and addItemType
 * registers the layout of a type.
 */
public abstract class BaseMultiItemAdapter<T extends ItemTypeProvider, VH extends BaseViewHolder> extends BaseAdapter2<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public BaseMultiItemAdapter() {
        this(null);
    }

    public BaseMultiItemAdapter(List<T> data) {
        super(0, data);
    }

    protected void addItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
    }

    @Override
    public int getItemViewType(int position) {
        T item = getItem(position);
        return item == null ? super.getItemViewType(position) : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return layouts.get(viewType);
    }
}
