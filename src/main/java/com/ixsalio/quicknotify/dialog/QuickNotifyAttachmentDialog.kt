/*
 * Defines an attachment picker dialog that offers file, image and cancel options, and closes with
 * the tapped view passed to dialogDismiss.
 */
package com.ixsalio.quicknotify.dialog

import android.widget.TextView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseDialog

class QuickNotifyAttachmentDialog : BaseDialog() {

    override fun getLayoutResId(): Int {
        return R.layout.qn_dialog_notify_attachment
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.let {
            val tvFile = it.getView<TextView>(R.id.tv_file)
            val tvImage = it.getView<TextView>(R.id.tv_image)
            val tvCancel = it.getView<TextView>(R.id.tv_cancel)

            // File and image pass false and cancel passes true; the view argument is what tells
            // the two non-cancel options apart.
            tvFile.setOnClickListener { dialogDismiss(false, tvFile) }
            tvImage.setOnClickListener { dialogDismiss(false, tvImage) }
            tvCancel.setOnClickListener { dialogDismiss(true, tvCancel) }
        }
    }
}
