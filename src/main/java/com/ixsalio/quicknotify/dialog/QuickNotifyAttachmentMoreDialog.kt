/*
 * Defines a dialog of actions for an existing attachment: look over, send by email, save, share
 * and cancel. Every option dismisses it through dialogDismiss with the clicked view.
 */
package com.ixsalio.quicknotify.dialog

import android.widget.TextView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseDialog

class QuickNotifyAttachmentMoreDialog : BaseDialog() {

    override fun getLayoutResId(): Int {
        return R.layout.qn_dialog_notify_attachment_more
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.let {
            val tvLook = it.getView<TextView>(R.id.tv_look_over)
            val tvSend = it.getView<TextView>(R.id.tv_send_email)
            val tvSave = it.getView<TextView>(R.id.tv_save)
            val tvShare = it.getView<TextView>(R.id.tv_share_im)
            val tvCancel = it.getView<TextView>(R.id.tv_cancel)

            // All four actions pass false and differ only in the view handed over; only cancel
            // passes true, so any new action added here should follow the same pattern.
            tvLook.setOnClickListener { dialogDismiss(false, tvLook) }
            tvSend.setOnClickListener { dialogDismiss(false, tvSend) }
            tvSave.setOnClickListener { dialogDismiss(false, tvSave) }
            tvShare.setOnClickListener { dialogDismiss(false, tvShare) }
            tvCancel.setOnClickListener { dialogDismiss(true, tvCancel) }
        }
    }
}
