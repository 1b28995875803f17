/*
 * Binds each BMListModel into an item_bm_list row of a selectable recycler list. The remarks
 * become the title and the subtitle fills the second line. The last-updated date passes through
 * DateUtils2.normalizeDateTime before it is shown.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListBinding;
import moa.simbest.ha.chinamobile.com.maip.model.BMListModel;
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2;

public class BmListAdapter extends SelectableRecyclerAdapter<BMListModel, ItemBmListBinding> {

    public BmListAdapter(Context context, List<BMListModel> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bm_list;
    }

    @Override
    protected void bindItem(BMListModel item, ItemBmListBinding binding, int position) {
        // The position argument is not used here, so every row is bound from its model alone.
        binding.itemPmTitle.setText(item.getRemarks());
        binding.itemPmApartment.setText(item.getSubTitle());
        binding.itemPmDate.setText(DateUtils2.normalizeDateTime(item.getLastUpdatedDate()));
    }
}
