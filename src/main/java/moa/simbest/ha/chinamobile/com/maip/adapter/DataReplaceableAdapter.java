/*
 * Base for list adapters that bind items of any type to the nask_item layout and can swap their
 * whole data set in one call. Subclasses supply the binding of each item.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.NaskItemBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

/**
 * 可直接替换数据的基类Adapter
 */
public abstract class DataReplaceableAdapter<T>
        extends BindingListAdapter<T, NaskItemBinding> {

    public DataReplaceableAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nask_item;
    }

    /**
     * Clears the current entries and copies in the new ones, so the adapter does not share the
     * caller's list; a list judged empty by CommonUtils.isListEmpty leaves the adapter empty, and
     * either way the whole list is redrawn.
     */
    public void replaceData(List<T> items) {
        this.items.clear();
        if (!CommonUtils.isListEmpty(items)) {
            // 当数据不为空的情况下，才直接修改数据
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
