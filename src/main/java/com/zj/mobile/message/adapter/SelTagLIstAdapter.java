/*
 * Binds tag choices as list rows: each EditTagBean's tagName fills tv_name, and its isSel flag
 * picks the selected or unchecked oval image. The caller supplies the row layout, which must
 * contain both views.
 */
package com.zj.mobile.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.EditTagBean;

public class SelTagLIstAdapter extends BaseQuickAdapter<EditTagBean, BaseViewHolder> {

    public SelTagLIstAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EditTagBean item) {
        bindTag(helper, item);
    }


    protected void bindTag(BaseViewHolder helper, EditTagBean isTag) {
        helper.setText(R.id.tv_name, isTag.tagName);

        helper.setImageResource(R.id.iv_oval, isTag.isSel ? R.drawable.msg_selected : R.drawable.msg_select_unckeck_oval);
    }

}
