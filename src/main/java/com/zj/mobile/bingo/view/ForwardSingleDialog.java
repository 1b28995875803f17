package com.zj.mobile.bingo.view;

import android.view.View;
import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

/**
 * Bottom menu of a single message's detail page: forward it one by one, or cancel. The caller
 * tells the choice by the id of the view passed on.
 */
public class ForwardSingleDialog extends BaseDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.moa_dialog_forward_single;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        View llForwardByItem = viewHolder.getView(R.id.ll_forward_by_item);
        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
        llForwardByItem.setOnClickListener(v -> dialogDismiss(true, v));
        tvCancel.setOnClickListener(v -> dialogDismiss(false));
    }
}
