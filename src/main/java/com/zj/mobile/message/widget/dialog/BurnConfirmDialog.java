/*
 * A BaseDialog confirmation built from a fixed layout, where both buttons close the dialog through
 * dialogDismiss(true, v) with the tapped view. setText replaces the layout's wording with
 * view-once message text and relies on convertView having already bound the TextView fields.
 */
package com.zj.mobile.message.widget.dialog;

import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

public class BurnConfirmDialog extends BaseDialog {

    private TextView dialog_cancel;
    private TextView dialog_ok;
    private TextView tvTop;
    private TextView tvBottom;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_burn_confirm;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        dialog_cancel = holder.getView(R.id.dialog_cancel);
        dialog_ok = holder.getView(R.id.dialog_ok);
        dialog_cancel.setOnClickListener(v -> {
            dialogDismiss(true, v);
        });
        dialog_ok.setOnClickListener(v -> dialogDismiss(true, v));
        tvTop = holder.getView(R.id.tv_top);
        tvBottom = holder.getView(R.id.tv_bottom);
    }

    /**
     * Call only after convertView has run, because tvTop, tvBottom and dialog_ok are assigned
     * there and are null before then.
     */
    public void setText() {
        tvTop.setText("收到阅后即焚消息");
        tvBottom.setText("聊天信息查看后自动删除");
        dialog_ok.setText("查看");
    }
}
