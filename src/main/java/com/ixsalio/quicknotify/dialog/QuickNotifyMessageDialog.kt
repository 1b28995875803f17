/*
 * Shows a message dialog that puts the given info string in a text view. It has one button that
 * only dismisses the dialog and a check button that dismisses it while passing the clicked view.
 * showDialog configures and shows the dialog, and convertView wires the clicks and captures both
 * text views.
 */
package com.ixsalio.quicknotify.dialog

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseDialog

/**
 * 推送列表-简讯弹窗
 */
class QuickNotifyMessageDialog : BaseDialog() {

    override fun getLayoutResId(): Int {
        return R.layout.qn_dialog_quick_notify_message
    }
    lateinit var tvInfo:TextView
    lateinit var tvCheck:TextView
    /**
     * The bindViewListener lambda writes tvInfo, which only convertView assigns, so it depends on
     * convertView having run first.
     */
    fun showDialog(supportFragmentManager: FragmentManager, info: String) {
        setWidthAndHeight(-1, -1)
            .bindViewListener { view->
                tvInfo.text = info
            }
            .show(supportFragmentManager)
    }

    override fun convertView(holder: ViewHolder?, dialog: BaseDialog?) {
        holder?.findViewById<View>(R.id.tv_not_handle)?.setOnClickListener{
            dialogDismiss()
        }
        holder?.findViewById<View>(R.id.tv_check)?.setOnClickListener {
            dialogDismiss(false, it)
        }
        tvInfo = holder?.findViewById(R.id.tv_info) as TextView
        tvCheck = holder?.findViewById(R.id.tv_check) as TextView
    }
}
