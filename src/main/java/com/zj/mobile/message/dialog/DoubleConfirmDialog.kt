/*
 * Shows a centered confirm dialog with a title, a subtitle and sure and cancel buttons.
 * createDialog builds an instance and stores it in the shared companion mDialog. The chained
 * setters record the texts and the listener in fields, and showDialog attaches the fragment.
 * onViewCreated copies each non-empty text onto its TextView and then wires the clicks. Cancel
 * dismisses the dialog, while sure forwards to the listener unless the injected double-click guard
 * fires. The setters must run before the view is created, because the texts are read only once, in
 * onViewCreated.
 */
package com.zj.mobile.message.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager

import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R

class DoubleConfirmDialog : AppCompatDialogFragment() {
    interface OnSureListener {
        fun onSure(dialog: DoubleConfirmDialog)
    }

    companion object {
        /**
         * Holds the instance last made by createDialog; the sure click hands this value, rather
         * than this, to onSure.
         */
        var mDialog: DoubleConfirmDialog? = null

        fun createDialog(): DoubleConfirmDialog {
            mDialog = DoubleConfirmDialog()
            return mDialog!!
        }
    }

    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvSure: TextView? = null
    private var mTvCancel: TextView? = null
    private var title: String? = null
    private var subTitle: String? = null
    private var cancelText: String? = null
    private var sureText: String? = null
    private var mListener: OnSureListener? = null

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NORMAL, R.style.dialog)
        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawable(null)
        window.setBackgroundDrawableResource(R.color.transparent)
        val layoutParams = window.attributes
        val windowManager =
            requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = windowManager.defaultDisplay.width
        // Sizes the window to 75% of the display width, so a display 1080 px wide gives a dialog
        // 810 px wide.
        layoutParams.width = (width * 0.75).toInt()
        layoutParams.gravity = Gravity.CENTER
        window.attributes = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ui_dialog_double_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubTitle = view.findViewById(R.id.tv_sub_title)
        tvSure = view.findViewById(R.id.tv_sure)
        mTvCancel = view.findViewById(R.id.tv_cancel)
        // A null or empty text leaves whatever the layout defines for that view.
        if (!title.isNullOrEmpty()) {
            tvTitle?.text = title
        }
        if (!subTitle.isNullOrEmpty()) {
            tvSubTitle?.text = subTitle
        }
        if (!sureText.isNullOrEmpty()) {
            tvSure?.text = sureText
        }
        if (!cancelText.isNullOrEmpty()) {
            mTvCancel?.text = cancelText
        }
        initClick()
    }

    fun initClick() {
        mTvCancel?.setOnClickListener { dismiss() }
        tvSure?.setOnClickListener {
            // Drops a tap that the injected guard reports as a fast repeat, and does nothing if no
            // listener was set; the dialog is not dismissed here, so onSure must close it if
            // needed.
            if (InjectionWrapper.getTempInjection().isFastDoubleClick) return@setOnClickListener
            if (mListener == null) return@setOnClickListener
            mListener!!.onSure(mDialog!!)
        }
    }

    fun setTitleText(text: String): DoubleConfirmDialog {
        this.title = text
        return this
    }

    fun setSubTitleText(text: String):DoubleConfirmDialog{
        this.subTitle = text
        return this
    }
    fun setCancelText(text: String): DoubleConfirmDialog {
        this.cancelText = text
        return this
    }

    fun setSureText(text: String): DoubleConfirmDialog {
        this.sureText = text
        return this
    }

    fun setClickListener(listener: OnSureListener): DoubleConfirmDialog {
        setOnItemCheckClickListener(listener)
        return this
    }

    private fun setOnItemCheckClickListener(listener: OnSureListener?) {
        mListener = listener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment =
            fragmentManager.findFragmentByTag(
                DoubleConfirmDialog::class.java.simpleName
            )
        // Removes any already-added fragment with the same tag and runs the pending transactions
        // at once, so show does not add a second copy under that tag.
        if (fragment != null && fragment.isAdded) {
            fragmentTransaction.remove(fragment).commit()
            fragmentManager.executePendingTransactions()
        }
        show(fragmentManager, DoubleConfirmDialog::class.java.simpleName)
        setStyle(STYLE_NORMAL, R.style.dialog)
    }
}
