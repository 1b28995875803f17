/*
 * Shows each tag row's tagName in the tv_name view of whatever layout the caller passes in, so
 * that layout must contain this id.
 */
package com.zj.mobile.message.adapter;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zj.mobile.message.R;
import com.zj.mobile.message.bean.TagListBean;

public class TagLIstAdapter extends BaseQuickAdapter<TagListBean.ResultBean.RowsBean, BaseViewHolder> {
    public TagLIstAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    @Override
    protected void convert(BaseViewHolder helper, TagListBean.ResultBean.RowsBean item) {
        bindTag(helper, item);
    }

    protected void bindTag(BaseViewHolder holder, TagListBean.ResultBean.RowsBean data) {
        holder.setText(R.id.tv_name, data.tagName);
    }
}
