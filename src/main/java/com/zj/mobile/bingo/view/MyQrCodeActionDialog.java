/*
 * Action sheet for a QR code with send, save and cancel rows. The first two close it through
 * dialogDismiss with true and the tapped view. Cancel uses the no-argument dialogDismiss.
 */
package com.zj.mobile.bingo.view;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

public class MyQrCodeActionDialog extends BaseDialog {
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_moa_my_qr_code_action;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        holder.getView(R.id.tv_send_im).setOnClickListener((view) -> dialogDismiss(true, view));
        holder.getView(R.id.tv_save_picture).setOnClickListener((view) -> dialogDismiss(true, view));
        holder.getView(R.id.tv_cancel).setOnClickListener((view) -> dialogDismiss());
    }
}
