/*
 * Binds generic items to the titled crossdata row and keeps a parallel list of titles matched to
 * items by index.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.BindingListAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ScbywglCrossdataItemBinding;

public abstract class TitledCrossdataAdapter<T> extends BindingListAdapter<T, ScbywglCrossdataItemBinding> {

    private List<String> titles;

    public TitledCrossdataAdapter(Context context, List<T> items, List<String> titles) {
        super(context, items);
        this.titles = titles;
    }

    /**
     * Finds the item with indexOf, so the first equal item decides the title, and an item not in
     * the list gives null. For example, an item at index 2 returns titles.get(2).
     */
    public String getTitleFor(T model) {
        int index = items.indexOf(model);
        if (index == -1) return null;
        return titles.get(index);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.scbywgl_crossdata_item;
    }

}
