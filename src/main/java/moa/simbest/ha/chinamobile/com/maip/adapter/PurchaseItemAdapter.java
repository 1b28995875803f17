/*
 * Abstract BindingListAdapter that fixes the ywzd_purchase_item row layout for any item type and
 * leaves the per-row binding to subclasses; setItems swaps the contents and refreshes.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.YwzdPurchaseItemBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public abstract class PurchaseItemAdapter<T> extends BindingListAdapter<T,YwzdPurchaseItemBinding> {
    public PurchaseItemAdapter(Context context, List<T> list) {
        super(context,list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywzd_purchase_item;
    }

    /**
     * Copies the elements into the base items list after clearing it, so the caller's list is not
     * held. When CommonUtils.isListEmpty reports listData as empty, the adapter ends up with no
     * rows.
     */
    public void setItems(List<T> listData){
        items.clear();
        if(!CommonUtils.isListEmpty(listData)){
            items.addAll(listData);
        }
        notifyDataSetChanged();
    }
}
