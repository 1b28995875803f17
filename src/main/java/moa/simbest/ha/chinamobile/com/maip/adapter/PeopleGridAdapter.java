/*
 * Shows people in a grid, with each check icon drawn from the model's isChecked flag.
 * bindRecyclerView installs the parent's click and long-click listeners. A tap flips the tapped
 * person, first clearing all others in single selection mode, then refreshes every cell and
 * forwards the tap with the RecyclerView to the outer listener. A long press is only forwarded.
 * Selection here is kept in the models' isChecked flags.
 */
package moa.simbest.ha.chinamobile.com.maip.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.base.SelectableRecyclerAdapter;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemSelectPeopleBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.OnRecyclerItemListener;
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel;

/**
 * 人员宫格：点击切换人员的选中状态(isChecked)，再通知列表的监听者。
 */
public class PeopleGridAdapter extends SelectableRecyclerAdapter<SelectPeopleModel, ItemSelectPeopleBinding> {

    /**
     * Defaults to true, so at most one person stays checked unless this is turned off.
     */
    private boolean singleSelection = true;

    public PeopleGridAdapter(Context context, List<SelectPeopleModel> items) {
        super(context, items);
    }

    /**
     * In single selection a tap clears every other person first.
     */
    public void setSingleSelection(boolean singleSelection) {
        this.singleSelection = singleSelection;
    }

    /**
     * Taps flip the person's isChecked before the listener hears of them, so the listener reads
     * the new state.
     */
    public void bindRecyclerView(final RecyclerView recyclerView, final OnRecyclerItemListener listener) {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                SelectPeopleModel item = items.get(position);
                // The new state is taken before the others are cleared. So in single mode, tapping
                // the only checked person turns true into false, then clears everyone, leaving
                // nobody checked.
                boolean checked = !item.isChecked;
                if (singleSelection) {
                    for (SelectPeopleModel other : items) {
                        other.isChecked = false;
                    }
                }
                item.isChecked = checked;
                // A full refresh, because single selection can change cells other than the tapped
                // one.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemClick(recyclerView, position);
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View view, int position) {
                if (listener != null) {
                    listener.onItemLongClick(recyclerView, position);
                }
            }
        });
    }

    @Override
    protected void bindItem(SelectPeopleModel item, ItemSelectPeopleBinding binding, int position) {
        binding.setItem(item);
        // The icon is set from the flag on every bind, so a recycled cell never keeps another
        // person's state.
        binding.selectPic.setImageResource(item.isChecked ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_select_people;
    }
}
