/*
 * Defines a confirm dialog that inflates the content-info layout and wires its cancel and OK text
 * views so that each click dismisses the dialog and passes along the view that was tapped.
 */
package com.ixsalio.quicknotify.dialog

import android.widget.TextView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseDialog

class ContentConfirmDialog : BaseDialog() {

    /**
     * These lateinit views are assigned only inside convertView; if that method never ran or got a
     * null holder, reading them throws.
     */
    lateinit var tvContent: TextView
    lateinit var tvCancel: TextView
    lateinit var tvOk: TextView

    override fun getLayoutResId(): Int {
        return R.layout.qn_dialog_content_info
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.let {
            tvContent = holder.getView(R.id.tv_info)
            tvCancel = holder.getView(R.id.tv_cancel)
            tvOk = holder.getView(R.id.tv_ok)

            // Cancel passes true and OK passes false to dialogDismiss.
            tvCancel.setOnClickListener {
                this.dialogDismiss(true, tvCancel)
            }
            tvOk.setOnClickListener {
                this.dialogDismiss(false, tvOk)
            }
        }
    }
}
