/*
 * Tag action dialog built on BaseDialog: it inflates dialog_tag, shows the tag name as its title
 * and wires the edit, delete and cancel buttons.
 */
package com.zj.mobile.bingo.view;

import android.widget.TextView;

import com.zj.mobile.bingo.base.BaseDialog;
import com.zj.mobile.message.R;

/**
 * 文 件 名: TagDialog
 * 功    能: 标签管理弹窗
 */

public class TagDialog extends BaseDialog {
    private String name;

    public TagDialog(String name) {
        this.name = name;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_tag;
    }

    private TextView tv_title;
    private TextView tv_del;
    private TextView tv_canle;
    private TextView tv_edit;

    @Override
    public void convertView(ViewHolder vh, BaseDialog dialog) {
        tv_title = (TextView) vh.getView(R.id.tv_title);
        tv_edit = (TextView) vh.getView(R.id.tv_edit);
        tv_del = (TextView) vh.getView(R.id.tv_del);
        tv_canle = (TextView) vh.getView(R.id.tv_canle);

        tv_title.setText(name);
        // All three buttons make the same call; the clicked view passed along is the only thing
        // that tells them apart.
        tv_edit.setOnClickListener(v -> {
            dialogDismiss(true, v);
        });
        tv_del.setOnClickListener(v -> {
            dialogDismiss(true, v);
        });
        tv_canle.setOnClickListener(v -> {
            dialogDismiss(true, v);
        });

    }
}
