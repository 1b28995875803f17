/*
 * Defines a draft prompt dialog offering save, don't save and cancel, each closing it via
 * dialogDismiss with the tapped view.
 */
package com.ixsalio.quicknotify.dialog

import android.widget.TextView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseDialog

class QuickNotifyDraftDialog : BaseDialog() {

    override fun getLayoutResId(): Int {
        return R.layout.qn_dialog_notify_draft_save
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.let {
            val tvSave = it.getView<TextView>(R.id.tv_save)
            val tvNotSave = it.getView<TextView>(R.id.tv_not_save)
            val tvCancel = it.getView<TextView>(R.id.tv_cancel)

            // Save and don't save both pass false and differ only by view; cancel alone passes
            // true.
            tvSave.setOnClickListener { dialogDismiss(false, tvSave) }
            tvNotSave.setOnClickListener { dialogDismiss(false, tvNotSave) }
            tvCancel.setOnClickListener { dialogDismiss(true, tvCancel) }
        }
    }
}
