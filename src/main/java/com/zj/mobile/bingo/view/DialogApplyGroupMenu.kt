/*
 * Shows the group-apply menu layout and wires only its cancel button, which dismisses the dialog;
 * other views keep what the layout defines.
 */
package com.zj.mobile.bingo.view

import android.view.View
import com.zj.mobile.bingo.base.BaseDialog
import com.zj.mobile.message.R

/**
 * 加入群消息弹框
 */
class DialogApplyGroupMenu:BaseDialog(){
    override fun getLayoutResId(): Int = R.layout.dialog_group_apply_menu
    var onCommitFunc :((String)->Unit)?=null

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        holder.getView<View>(R.id.cancel).setOnClickListener {
            dialogDismiss()
        }
    }
}
