/*
 * Defines a feedback dialog whose only wired control is an OK view that dismisses it.
 */
package com.ixsalio.quicknotify.dialog

import android.view.View
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseDialog

class FeedbackSimpleDialog : BaseDialog() {
    override fun getLayoutResId(): Int {
        return R.layout.qn_dialog_feedback_simple
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.let {
            // The safe call skips wiring when the layout lacks that id, so the dialog then has no
            // dismiss button.
            holder.getView<View>(R.id.tv_ok)?.setOnClickListener {
                this.dialogDismiss()
            }
        }
    }
}
