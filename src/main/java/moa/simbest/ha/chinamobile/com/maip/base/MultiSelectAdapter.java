/*
 * Shows one row per room entry with only its name; the subtitle and date views of the shared row
 * layout are hidden. The base adapter keeps the selection state, and this class only shows or
 * hides the check icon and picks its drawable, redrawing all rows when the mode changes.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;
import moa.simbest.ha.chinamobile.com.maip.model.jfgd.JfgdRoomListResult;

/**
 * 机房多选列表的适配器：每行显示机房名称（TERMINALNAME），设置选择模式后行尾的勾选框
 * 跟随选中状态（点击切换由使用方调用toggleSelect）。
 */
public class MultiSelectAdapter extends SelectableRecyclerAdapter<JfgdRoomListResult.ContentBean, ItemBmListBinding> {

    /**
     * Null hides the check icon on every row.
     */
    private SelectModeType selectMode;

    public MultiSelectAdapter(Context context, List<JfgdRoomListResult.ContentBean> items) {
        super(context, items);
    }

    public void setSelectMode(SelectModeType selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public SelectModeType getSelectMode() {
        return selectMode;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bm_list;
    }

    @Override
    protected void bindItem(JfgdRoomListResult.ContentBean item, ItemBmListBinding binding, int position) {
        binding.itemPmTitle.setText(item.TERMINALNAME);
        // Hidden on each bind so the shared layout shows a single line of text.
        binding.itemPmApartment.setVisibility(View.GONE);
        binding.itemPmDate.setVisibility(View.GONE);
        updateItem(item, binding, position);
    }

    @Override
    protected void updateItem(JfgdRoomListResult.ContentBean item, ItemBmListBinding binding, int position) {
        if (selectMode == null) {
            binding.iconCheckBtn.setVisibility(View.GONE);
            return;
        }
        binding.iconCheckBtn.setVisibility(View.VISIBLE);
        // Checked drawable for positions the base adapter holds as selected, normal drawable
        // otherwise.
        binding.iconCheckBtn.setImageResource(isSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
    }
}
