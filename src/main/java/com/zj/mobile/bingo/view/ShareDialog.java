/*
 * Share sheet with up to three target rows and a cancel row. Each row is shown or hidden according
 * to flags from InjectionWrapper's temporary injection. Each target row closes the dialog through
 * dialogDismiss with true and the tapped view.
 */
package com.zj.mobile.bingo.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.init.InjectionWrapper;
import com.zj.mobile.message.R;

public class ShareDialog extends BaseDialog {
    @Override
    public int getLayoutResId() {
        return R.layout.moa_dialog_share;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseDialog dialog) {
        LinearLayout llGallery = (LinearLayout) holder.getView(R.id.ll_send_sms);
        LinearLayout llCamera = (LinearLayout) holder.getView(R.id.ll_send_wx);
        LinearLayout llZxbb = (LinearLayout) holder.getView(R.id.ll_send_zx);
        TextView tvCancel = (TextView) holder.getView(R.id.tv_cancel);

        // The ll_send_zx row is hidden only when myContactAuthFlag returns exactly "2". Any other
        // value shows it.
        llZxbb.setVisibility(InjectionWrapper.getTempInjection().myContactAuthFlag().equals("2")?View.GONE:View.VISIBLE);

        // The ll_send_wx row is hidden when running as an outside SDK and is otherwise left as the
        // layout defines it.
        if (InjectionWrapper.getTempInjection().isOutSDK()) {
            llCamera.setVisibility(View.GONE);
        }
        llGallery.setOnClickListener((view) -> dialogDismiss(true, view));
        llCamera.setOnClickListener((view) -> dialogDismiss(true, view));
        llZxbb.setOnClickListener((view) -> dialogDismiss(true, view));
        tvCancel.setOnClickListener((view) -> dialogDismiss());
    }
}
