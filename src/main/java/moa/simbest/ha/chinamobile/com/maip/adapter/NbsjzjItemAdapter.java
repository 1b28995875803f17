/*
 * Abstract BindingListAdapter that fixes the nbsjzj_item row layout for any item type and leaves
 * the per-row binding to subclasses; setItems replaces the contents and refreshes the list.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.NbsjzjItemBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public abstract class NbsjzjItemAdapter<T> extends BindingListAdapter<T,NbsjzjItemBinding> {
    public NbsjzjItemAdapter(Context context, List<T> list) {
        super(context,list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nbsjzj_item;
    }

    /**
     * Clears and refills the base class's items list rather than keeping listData, so later
     * changes to listData do not show up. An input that CommonUtils.isListEmpty reports as empty
     * leaves the adapter empty.
     */
    public void setItems(List<T> listData){
        items.clear();
        if(!CommonUtils.isListEmpty(listData)){
            items.addAll(listData);
        }
        notifyDataSetChanged();
    }
}
