/*
 * Shows a tip dialog, 80% of the screen wide, with a title, content text and cancel and confirm
 * buttons. The setters return the dialog so calls can be chained before show(); both buttons run
 * their stored action, if any, and then dismiss.
 */
package ixbevio

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.evledex.asrsdk.R

class ScaleAudioTipDialog(context: Context) : Dialog(context, R.style.dialogOptions) {
    private var confirmAction: (() -> Unit)? = null
    private var cancelAction: (() -> Unit)? = null

    init {
        setContentView(R.layout.dialog_scale_audio_picker_tip)
        // Set on the root view after setContentView, so the layout's own width is replaced by 80%
        // of the screen, e.g. 864 px on a 1080 px display.
        val width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        val root: LinearLayout = findViewById(R.id.viewRoot)
        val lp = FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        root.layoutParams = lp
        val cancelView: TextView = findViewById(R.id.tvCancel)
        cancelView.setOnClickListener(this::onCancelClick)
        val confirmView: TextView = findViewById(R.id.tvConfirm)
        confirmView.setOnClickListener(this::onConfirmClick)
    }

    private fun onCancelClick(view: View?) {
        cancelAction?.invoke()
        dismiss()
    }

    private fun onConfirmClick(view: View?) {
        confirmAction?.invoke()
        dismiss()
    }

    fun setContent(content: String): ScaleAudioTipDialog {
        val contentView: TextView = findViewById(R.id.tvContent)
        contentView.text = content
        return this
    }

    fun setTitle(title: String): ScaleAudioTipDialog {
        val titleView: TextView = findViewById(R.id.tvTitle)
        titleView.text = title
        return this
    }

    fun hideCancelButton(): ScaleAudioTipDialog {
        val cancelView: TextView = findViewById(R.id.tvCancel)
        cancelView.visibility = View.GONE
        // The divider line is hidden along with the cancel button, leaving the confirm button
        // alone.
        val lineView = findViewById<View>(R.id.view_line)
        lineView.visibility = View.GONE
        return this
    }

    /**
     * Replaces any earlier action; it runs before the dialog dismisses.
     */
    fun setConfirmAction(action: () -> Unit): ScaleAudioTipDialog {
        this.confirmAction = action
        return this
    }
}
