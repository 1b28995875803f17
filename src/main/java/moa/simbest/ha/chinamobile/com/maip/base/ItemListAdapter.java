/*
 * Binds list items of any type B into the shared row layout, taking the title, subtitle and date
 * text from an ItemInfoProvider. SelectableRecyclerAdapter keeps which positions are selected;
 * this class only decides whether the check icon shows and which drawable it gets. Changing the
 * select mode or the background redraws every row, while keyString is only stored for the caller.
 */
package moa.simbest.ha.chinamobile.com.maip.base;

import android.content.Context;
import android.view.View;

import java.util.List;

import moa.simbest.ha.chinamobile.com.maip.R;
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemBmListBinding;
import moa.simbest.ha.chinamobile.com.maip.interf.DataChangeListener;
import moa.simbest.ha.chinamobile.com.maip.interf.ItemInfoProvider;
import moa.simbest.ha.chinamobile.com.maip.interf.SelectModeType;

/**
 * 通用待办列表行：标题、副标题、日期由ItemInfoProvider给出；选择模式下显示勾选框
 */
public class ItemListAdapter<B> extends SelectableRecyclerAdapter<B, ItemBmListBinding> {

    /**
     * Called for every bound row with no null check, so the constructor must be given a non-null
     * provider.
     */
    private final ItemInfoProvider<B> provider;
    /**
     * Null means no selection mode: rows show no check box.
     */
    private SelectModeType selectModeType;
    /**
     * Row background colour, 0 for the layout's own.
     */
    private int itemBackground;
    /**
     * The business type of the list, kept for the screen's click handling.
     */
    private String keyString = "";

    public ItemListAdapter(Context context, List<B> items, ItemInfoProvider<B> provider) {
        super(context, items);
        this.provider = provider;
    }

    public void setSelectModeType(SelectModeType type) {
        this.selectModeType = type;
        // Every visible row's icon depends on the mode, so all rows are rebound; without this,
        // rows already on screen keep the old icon until they are scrolled.
        notifyDataSetChanged();
    }

    public void setMode(SelectModeType type) {
        setSelectModeType(type);
    }

    public void setItemBackGround(int color) {
        this.itemBackground = color;
        notifyDataSetChanged();
    }

    public void setKeyString(String keyString) {
        // No redraw here, since binding never reads keyString.
        this.keyString = keyString;
    }

    public String getKeyString() {
        return keyString;
    }

    public SelectModeType getSelectModeType() {
        return selectModeType;
    }

    public void setDataChangeListener(DataChangeListener listener) {
        setSelectListener(listener);
    }

    public List<B> getData() {
        return getItems();
    }

    public List<B> getDataList() {
        return getItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_bm_list;
    }

    @Override
    protected void bindItem(B item, ItemBmListBinding binding, int position) {
        binding.itemPmTitle.setText(provider.getItemTitle(item));
        binding.itemPmApartment.setText(provider.getItemSubTitle(item));
        binding.itemPmDate.setText(provider.getItemDate(item));
        if (itemBackground != 0) {
            // A zero colour skips this call, so the row keeps the layout's background.
            binding.itemRoot.setBackgroundColor(itemBackground);
        }
        // Binding ends in the same step a partial refresh uses, so both paths draw the check icon
        // the same way.
        updateItem(item, binding, position);
    }

    /**
     * Only the check box follows the selection, so a "status" payload redraws just that.
     */
    @Override
    protected void updateItem(B item, ItemBmListBinding binding, int position) {
        if (selectModeType == null) {
            binding.iconCheckBtn.setVisibility(View.GONE);
            return;
        }
        binding.iconCheckBtn.setVisibility(View.VISIBLE);
        // isSelected reads the base adapter's state for this position; e.g. with position 2
        // selected in any mode, row 2 gets the checked drawable.
        binding.iconCheckBtn.setImageResource(isSelected(position) ? R.drawable.bm_checkbox_checked : R.drawable.bm_checkbox_normal);
    }
}
