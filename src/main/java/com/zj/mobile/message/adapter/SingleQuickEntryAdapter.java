/*
 * Lists quick-entry labels with BaseQuickAdapter, and each row shows its label text and an icon
 * chosen only by the row's layout position.
 */
package com.zj.mobile.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;

public class SingleQuickEntryAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SingleQuickEntryAdapter() {
        super(R.layout.item_single_quickentry);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindQuickEntry(helper, item);
    }

    /**
     * The icon follows the position, not the label text, so labels must come in the order the six
     * icons expect. Positions 6 and above match no case and keep whatever icon the layout or a
     * recycled row already had.
     */
    protected void bindQuickEntry(BaseViewHolder holder, String data) {
        holder.setText(R.id.tv_quickentry_name, data);

        switch (holder.getLayoutPosition()) {
            case 0:
                holder.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_pics);
                break;
            case 1:
                holder.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_files);
                break;
            case 2:
                holder.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_pics_encryption);
                break;
            case 3:
                holder.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_files_encryption);
                break;
            case 4:
                holder.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_links);
                break;
            case 5:
                holder.setImageResource(R.id.imv_quickentry_head, R.drawable.ic_group_search);
                break;
        }
    }
}
