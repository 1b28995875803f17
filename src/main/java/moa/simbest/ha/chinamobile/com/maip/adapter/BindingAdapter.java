/*
 * Base for list adapters whose rows all use the item_ccpndetail_list layout and its generated
 * binding, leaving the binding of each row to subclasses; it changes the inherited items list in
 * place and refreshes the whole list after each change.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCcpndetailListBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public abstract class BindingAdapter<T> extends BindingListAdapter<T, ItemCcpndetailListBinding> {


    public BindingAdapter(Context context, List<T> data) {
        super(context, data);
    }

    /**
     * The list is cleared first, so a null or empty argument leaves it empty rather than
     * unchanged.
     */
    public void replaceAll(List<T> newItems) {
        items.clear();
        if (!CommonUtils.isEmpty(newItems)) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void removeItem(T data) {
        items.remove(data);
        notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_ccpndetail_list;
    }
}
