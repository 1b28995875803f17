/*
 * Shows a dialog with a text field whose title and hint can be overridden, and hands the typed
 * text to a caller-supplied commit callback. Cancel dismisses the dialog, but commit does not, so
 * the callback decides whether to close it.
 */
package com.zj.mobile.bingo.view

import android.widget.EditText
import android.widget.TextView
import android.view.View
import com.zj.mobile.bingo.base.BaseDialog
import com.zj.mobile.message.R

class DialogApplyGroup:BaseDialog(){
    /**
     * When title or hint is null, the layout's own text is kept. They are read only when
     * convertView binds the view, so set them beforehand.
     */
    var title:String?=null
    var hint:String?=null

    override fun getLayoutResId(): Int = R.layout.dialog_apply_group
    var onCommitFunc :((String)->Unit)?=null

    override fun convertView(holder: ViewHolder, dialog: BaseDialog) {
        title?.let { (holder.getView<View>(R.id.title) as TextView).setText(it) }
        hint?.let { (holder.getView<View>(R.id.edit) as TextView).setHint(it) }
        holder.getView<View>(R.id.commit).setOnClickListener {
            // onCommitFunc is looked up at click time, so it may be assigned after binding; the
            // text is passed as typed, possibly empty.
            onCommitFunc?.invoke((holder.getView<View>(R.id.edit) as EditText).text.toString())
        }
        holder.getView<View>(R.id.cancel).setOnClickListener {
            dialogDismiss()
        }
    }
}
