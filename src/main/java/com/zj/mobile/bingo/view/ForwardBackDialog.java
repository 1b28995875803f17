package com.zj.mobile.bingo.view;

import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

/**
 * Shown after a forward: go back to the chat the message went to (positive) or stay (negative).
 */
public class ForwardBackDialog extends BaseDialog {

    @Override
    public int getLayoutResId() {
        return R.layout.moa_dialog_forward_back;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        TextView tvBack = viewHolder.getView(R.id.tv_sure);
        TextView tvStay = viewHolder.getView(R.id.tv_cancel);
        tvBack.setOnClickListener(v -> dialogDismiss(true, v));
        tvStay.setOnClickListener(v -> dialogDismiss(false, v));
    }
}
