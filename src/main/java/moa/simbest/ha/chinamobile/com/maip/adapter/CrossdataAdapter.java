/*
 * Abstract base for lists bound into bjmy_crossdata_item rows; subclasses supply the binding for
 * their item type T.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.BjmyCrossdataItemBinding;
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils;

public abstract class CrossdataAdapter<T> extends
		BindingListAdapter<T, BjmyCrossdataItemBinding> {

	public CrossdataAdapter(Context context, List<T> items) {
		super(context, items);
	}

	/**
	 * Refills the adapter's own list in place instead of keeping the given list, so later changes
	 * to that list are not seen. An empty list leaves no rows.
	 */
	public void setItems(List<T> list) {

		items.clear();
		if (!CommonUtils.isListEmpty(list)) {
			items.addAll(list);
		}
		notifyDataSetChanged();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.bjmy_crossdata_item;
	}
}
