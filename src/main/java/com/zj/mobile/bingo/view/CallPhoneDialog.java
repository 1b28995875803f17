package com.zj.mobile.bingo.view;

import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

/**
 * Bottom dialog that shows a phone number with call and cancel. Call closes it with a positive
 * choice; the caller opens the dialer.
 */
public class CallPhoneDialog extends BaseDialog {
    private TextView tvPhone;
    private String phone;

    @Override
    public int getLayoutResId() {
        return R.layout.moa_dialog_call_phone;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        tvPhone = viewHolder.getView(R.id.tv_phone);
        TextView tvCall = viewHolder.getView(R.id.tv_sure);
        TextView tvCancel = viewHolder.getView(R.id.tv_cancel);
        tvPhone.setText(phone);
        tvCall.setOnClickListener(v -> dialogDismiss(true, v));
        tvCancel.setOnClickListener(v -> dialogDismiss(false));
    }

    /**
     * The number shown; may be set before or after the views exist.
     */
    public void setTvPhone(String phone) {
        this.phone = phone;
        if (tvPhone != null) {
            tvPhone.setText(phone);
        }
    }
}
