/*
 * Action sheet with two option rows and a cancel row. Tapping an option calls dialogDismiss with
 * true and the tapped view, while cancel calls the no-argument dialogDismiss.
 */
package com.zj.mobile.bingo.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

public class PhotoSelectorDialog extends BaseDialog {
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_photo_selector;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        // These casts require the ids in dialog_photo_selector to be LinearLayout and TextView
        // views.
        LinearLayout llSendToIm = (LinearLayout) holder.getView(R.id.ll_send_sms);
        LinearLayout llSendQrCode = (LinearLayout) holder.getView(R.id.ll_send_wx);
        TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);

        llSendToIm.setOnClickListener((view) -> dialogDismiss(true, view));
        llSendQrCode.setOnClickListener((view) -> dialogDismiss(true, view));
        tvCancel.setOnClickListener((view) -> dialogDismiss());
    }
}
