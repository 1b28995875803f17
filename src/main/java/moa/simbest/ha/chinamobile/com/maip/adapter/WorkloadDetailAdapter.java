/*
 * Binds workload models into selectable rows using data binding. Each row's checkbox icon follows
 * isSelected for its position, and the model count view is hidden when hideSelector is set. Every
 * bind installs a click listener that calls refreshSelection and then toggleSelect on the tapped
 * position.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemWorkloadDetailBinding;
import moa.simbest.ha.chinamobile.com.maip.model.urmp.workload.WorkLoadModel;

public class WorkloadDetailAdapter extends SelectableRecyclerAdapter<WorkLoadModel, ItemWorkloadDetailBinding> {

    /**
     * Fixed at construction; true hides modelCount on every row.
     */
    boolean hideSelector  = false;

    public WorkloadDetailAdapter(Context context, List<WorkLoadModel> listData, boolean hideSelector) {
        super(context, listData);
        this.hideSelector = hideSelector;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_workload_detail;
    }

    @Override
    protected void bindItem(WorkLoadModel item, ItemWorkloadDetailBinding viewBinding, int pos) {
        viewBinding.setItem(item);
        viewBinding.modelCount.setVisibility( hideSelector ? View.GONE:View.VISIBLE);
        // The icon is reset in both branches so a recycled row never shows a stale check state.
        if (isSelected(pos)){
            viewBinding.selectIcon.setImageResource(R.drawable.bm_checkbox_checked);
        }else {
            viewBinding.selectIcon.setImageResource(R.drawable.bm_checkbox_normal);
        }
    }

    /**
     * The listener is installed again on every bind; each copy does the same thing, so the last
     * one set is the one that runs.
     */
    @Override
    public void onBindHolder(GroupedViewHolder holder, ItemWorkloadDetailBinding editable) {
        super.onBindHolder(holder, editable);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                refreshSelection();
                toggleSelect(position);
            }
        });
    }

}
