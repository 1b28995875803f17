/*
 * Renders one row per item of a generic type, asking an ItemListProvider for the row title and its
 * reminder entries. The same title fills the month, day and week views. A non-empty entry list is
 * shown through a new WeekUnderAdapter, while a null or empty one swaps in the no-data view.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemRcWeekMainLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemListProvider;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsTixingListData;

public class WeekMainAdapter<B> extends SelectableRecyclerAdapter<B, ItemRcWeekMainLayoutBinding> {

    private ItemListProvider<B> dataProvider;

    @Override
    public void onBindHolder(GroupedViewHolder holder, ItemRcWeekMainLayoutBinding item) {
        super.onBindHolder(holder, item);
    }

    @Override
    protected void bindItem(B b, ItemRcWeekMainLayoutBinding binding, int i) {
        String title = dataProvider.getItemTitle(b);
        binding.month.setText(title);
        binding.day.setText(title);
        binding.week.setText(title);
        List<MptmsTixingListData.ContentBean> listDatas = dataProvider.getItemListDatas(b);
        if(listDatas != null && listDatas.size() > 0) {
            binding.nodata.setVisibility(View.GONE);
            binding.list.setVisibility(View.VISIBLE);
            // Each bind creates a new inner adapter over the provider's list rather than updating
            // an existing one.
            WeekUnderAdapter adapter = new WeekUnderAdapter(context, listDatas);
            binding.list.setAdapter(adapter);
        } else {
            binding.nodata.setVisibility(View.VISIBLE);
            binding.list.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rc_week_main_layout;
    }

    /**
     * Protected, so only subclasses or code in this package build it. The provider that bindItem
     * relies on must be non-null before the first bind.
     */
    protected WeekMainAdapter(Context context, List<B> items, ItemListProvider<B> dataProvider) {
        super(context, items);
        this.dataProvider = dataProvider;
    }
}
