/*
 * Fixes the row layout for dialog list adapters on the data-bound list base; it stays abstract, so
 * each subclass binds its own item type T.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemDialogListBinding;

public abstract class DialogListAdapter<T> extends BindingListAdapter<T, ItemDialogListBinding> {
    public DialogListAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_dialog_list;
    }
}
