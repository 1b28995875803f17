/*
 * Fixes the row layout of a data-bound list for flow detail screens. Being abstract and generic
 * over T, it has to be subclassed, and it adds only the layout id to BindingListAdapter.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemWlgjdetailListBinding;

/**
 * <pre>
 *     desc   : 流程详情界面的列表适配器
 * </pre>
 */
public abstract class WlgjdetailAdapter<T> extends BindingListAdapter<T, ItemWlgjdetailListBinding> {

    public WlgjdetailAdapter(Context context, List<T> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_wlgjdetail_list;
    }
}
