/*
 * Defines a delete confirmation dialog with delete and cancel options, each dismissing it and
 * handing over the clicked view.
 */
package com.ixsalio.quicknotify.dialog

import android.widget.TextView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseDialog

class QuickNotifyDeleteDialog : BaseDialog() {

    override fun getLayoutResId(): Int {
        return R.layout.qn_dialog_notify_delete
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.let {
            val tvDelete = it.getView<TextView>(R.id.tv_delete)
            val tvCancel = it.getView<TextView>(R.id.tv_cancel)

            // Delete passes false and cancel passes true, mirroring the other option dialogs.
            tvDelete.setOnClickListener { dialogDismiss(false, tvDelete) }
            tvCancel.setOnClickListener { dialogDismiss(true, tvCancel) }
        }
    }
}
