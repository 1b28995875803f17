/*
 * Binds EditMsgConvenientBean entries to rows that show a name, a check box and a head icon. The
 * text size given to the constructor, or 18 by default, is applied to every row's name. The head
 * icon is chosen by the row's position in the list rather than by the bean.
 */
package com.zj.mobile.message.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.EditMsgConvenientBean;

/**
 * <pre>
 *     desc   : 常用选单编辑列表adapter
 * </pre>
 */
public class EditMsgConvenientAdapter extends BaseQuickAdapter<EditMsgConvenientBean, BaseViewHolder> {
    private int textSize = 18;

    public EditMsgConvenientAdapter() {
        super(R.layout.item_edit_msg_convenient);
    }

    public EditMsgConvenientAdapter(int textSize) {
        super(R.layout.item_edit_msg_convenient);
        this.textSize = textSize;
    }

    @Override
    protected void convert(BaseViewHolder helper, EditMsgConvenientBean item) {
        bindItem(helper, item);
    }

    /**
     * 绘制item
     */
    protected void bindItem(BaseViewHolder helper, EditMsgConvenientBean item) {
        TextView nameTV = helper.getView(R.id.tv_msg_convenient_name);
        // TextView.setTextSize(float) treats the value as sp, so the default of 18 means 18 sp.
        nameTV.setTextSize(this.textSize);
        helper.setText(R.id.tv_msg_convenient_name, item.getName()); // 名称
        // Checked only when openCollection equals 1; any other value leaves the box unchecked.
        helper.setChecked(R.id.cb_convenient_bck, item.getOpenCollection() == 1);
        // 前三项使用固定图标
        int index = helper.getLayoutPosition();
        switch (index) {
            case 0:
                helper.setImageResource(R.id.imv_msg_convenient_head, R.drawable.ic_msg_convenient_at);
                break;
            case 1:
                helper.setImageResource(R.id.imv_msg_convenient_head, R.drawable.ic_msg_convenient_later);
                break;
            case 2:
                helper.setImageResource(R.id.imv_msg_convenient_head, R.drawable.ic_msg_convenient_file);
                break;
            default:
                helper.setImageResource(R.id.imv_msg_convenient_head, 0);
                break;
        }
    }

}
