/*
 * Binds one generic item type to the crossdata sub-row layout. It stays abstract, so concrete
 * subclasses supply whatever BindingListAdapter leaves unimplemented.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ScbywglCrossdataSubItemBinding;

public abstract class CrossdataSubAdapter<T> extends BindingListAdapter<T, ScbywglCrossdataSubItemBinding> {

    public CrossdataSubAdapter(Context context, List<T> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scbywgl_crossdata_sub_item;
    }

}
