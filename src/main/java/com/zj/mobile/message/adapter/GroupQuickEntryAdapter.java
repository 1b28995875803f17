/*
 * Shows quick-entry tiles for a group, each labelled with its string item and given an icon picked
 * only by the tile's layout position.
 */
package com.zj.mobile.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;

public class GroupQuickEntryAdapter extends BaseQuickAdapter {
    public GroupQuickEntryAdapter() {
        super(R.layout.item_group_quickentry);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be Strings; any other type fails this cast.
        bindEntry(helper, (String) item);
    }

    protected void bindEntry(BaseViewHolder helper, String itemName) {
        helper.setText(R.id.tv_quickentry_name, itemName);
        // The layout position is used rather than the label text, so reordering or inserting
        // entries changes which icon each label gets.
        int pos = helper.getLayoutPosition();
        // The icons depend on the order of the data. Position 4 and any position from 6 up get no
        // icon here, so any icon left on a recycled view is cleared.
        switch (pos) {
            case 0:
                // For example the tile at position 0 always gets the pictures icon, whatever its
                // label says.
                helper.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_pics);
                break;
            case 1:
                helper.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_files);
                break;
            case 2:
                helper.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_links);
                break;
            case 3:
                helper.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_search);
                break;
            case 5:
                helper.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_ring);
                break;
            default:
                helper.setImageResource(R.id.imv_quickentry_head, 0);
                break;
        }
    }
}
