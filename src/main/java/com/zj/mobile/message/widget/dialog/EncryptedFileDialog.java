/*
 * A BaseDialog picker with camera, album, file and cancel entries. Each of the three choice
 * entries closes it through dialogDismiss(true, v), passing the tapped view.
 */
package com.zj.mobile.message.widget.dialog;

import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

public class EncryptedFileDialog extends BaseDialog {
    @Override
    public int getLayoutResId() {
        return R.layout.dialog_encrypted_file;
    }

    @Override
    public void convertView(ViewHolder holder, BaseDialog dialog) {
        TextView tv_camera = holder.getView(R.id.tv_camera);
        TextView tv_album = holder.getView(R.id.tv_album);
        TextView tv_file = holder.getView(R.id.tv_file);
        TextView tv_cancel = holder.getView(R.id.tv_cancel);
        tv_camera.setOnClickListener(v -> {
            dialogDismiss(true, v);
        });
        tv_album.setOnClickListener(v -> dialogDismiss(true, v));
        tv_file.setOnClickListener(v -> dialogDismiss(true, v));
        // Cancel uses the argument-free dialogDismiss(), so it passes no view, unlike the three
        // choices.
        tv_cancel.setOnClickListener(v -> dialogDismiss());
    }
}
