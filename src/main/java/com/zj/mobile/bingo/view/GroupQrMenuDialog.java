/*
 * Shows a three-option menu for a group QR code. Share and save both dismiss with true and pass
 * the tapped view along, which is how the two are told apart, while cancel dismisses with false.
 */
package com.zj.mobile.bingo.view;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

/**
 * 群聊二维码选择弹窗
 */
public class GroupQrMenuDialog extends BaseDialog {

    private LinearLayout llShare;
    private LinearLayout llSave;
    private TextView tvCancel;

    @Override
    public int getLayoutResId() {
        return R.layout.moa_dialog_group_qr_menu;
    }

    @Override
    public void convertView(ViewHolder viewHolder, BaseDialog baseDialog) {
        llShare = (LinearLayout) viewHolder.findView(R.id.ll_share);
        llSave = (LinearLayout) viewHolder.findView(R.id.ll_save);
        tvCancel = (TextView) viewHolder.findView(R.id.tv_cancel);
        // Both options use the same call, so the passed view is what separates share from save.
        llShare.setOnClickListener(v -> dialogDismiss(true, v));
        llSave.setOnClickListener(v -> dialogDismiss(true, v));
        tvCancel.setOnClickListener(v -> dialogDismiss(false));
    }
}
