/*
 * Groups reminder entries under a title per row, with each row holding its own inner list built by
 * a TixingListAdapter from the entries an ItemListProvider returns for the item. Taps in an inner
 * list are turned into the tapped MptmsTixingListData.ContentBean and passed to the
 * BeanClickListener.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemTixingMainLayoutBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemListProvider;
import moa.simbest.ha.chinamobile.com.maip.model.mptms.MptmsTixingListData;

public class TixingMainAdapter<B> extends SelectableRecyclerAdapter<B, ItemTixingMainLayoutBinding> {

    private int colorRes;
    private BeanClickListener beanClickListener = null;
    private ItemListProvider<B> dataProvider;
    private String selectedType;

    public TixingMainAdapter(Context context, List<B> items, ItemListProvider<B> dataProvider) {
        super(context, items);
        this.dataProvider = dataProvider;
    }

    @Override
    protected void bindItem(B item, final ItemTixingMainLayoutBinding binding, final int position) {
        String title = dataProvider.getItemTitle(item);
        binding.itemDate.setText(title);

        final List listDatas = dataProvider.getItemListDatas(item);

        // A fresh inner adapter is created on every bind, so a recycled row always shows the
        // entries of the item now bound.
        TixingListAdapter listAdapter = new TixingListAdapter(context, listDatas);
        binding.itemList.setAdapter(listAdapter);
        listAdapter.setItemClickListener(new TixingListAdapter.ItemClickCallback() {
            @Override
            public void onItemClicked(View v, int position) {
                // Each inner entry must be a MptmsTixingListData.ContentBean or the cast throws;
                // the listener is called without a null check, so setOnBeanClickListener must be
                // called before any inner tap.
                MptmsTixingListData.ContentBean bean = (MptmsTixingListData.ContentBean) listDatas.get(position);
                beanClickListener.onBeanClick(bean);
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_tixing_main_layout;
    }

    @Override
    public void onBindHolder(final GroupedViewHolder holder, final ItemTixingMainLayoutBinding binding) {
        super.onBindHolder(holder, binding);
    }

    public void setOnBeanClickListener(BeanClickListener beanClickListener) {
        this.beanClickListener = beanClickListener;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setSelectedType(String selectedType) {
        this.selectedType = selectedType;
    }

    public interface BeanClickListener {
        void onBeanClick(MptmsTixingListData.ContentBean bean);
    }
}
