/*
 * Shows a centered confirmation dialog whose title, subtitle and button texts are set through
 * chained setters before it is shown. The setters keep these values in instance fields, and
 * onViewCreated copies them onto the inflated views; a null or empty value leaves the layout's own
 * text in place. initClick then wires the buttons: cancel only dismisses, while sure passes this
 * dialog to the ClickListener and leaves closing it to that listener. showDialog removes any
 * dialog already added under the same tag before showing this one.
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
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R

/**
 * Expected order is newInstance, then the text setters and setClickListener, then showDialog; a
 * setter called after the view exists does not update it.
 */
class GroupDissolveConfirmDialog : AppCompatDialogFragment() {

    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvSure: TextView? = null
    private var mTvCancel: TextView? = null
    /**
     * While it is null, sure taps do nothing and the dialog stays open.
     */
    private var mListener: ClickListener? = null


    /**
     * Texts to apply when the view is created; null keeps the layout's default text.
     */
    private var title: String? = null
    private var subTitle: String? = null
    private var sureText: String? = null
    private var cancelText: String? = null


    companion object {
        /**
         * Holds the newest instance from newInstance; the sure button here passes this instance
         * instead.
         */
        private var mDialog: GroupDissolveConfirmDialog? = null

        val dialog: GroupDissolveConfirmDialog?
            get() = mDialog

        private fun setDialog(mDialog: GroupDissolveConfirmDialog?) {
            com.zj.mobile.message.dialog.GroupDissolveConfirmDialog.Companion.mDialog = mDialog
        }

        fun newInstance(): GroupDissolveConfirmDialog {
            com.zj.mobile.message.dialog.GroupDissolveConfirmDialog.Companion.setDialog(
                    com.zj.mobile.message.dialog.GroupDissolveConfirmDialog()
            )
            return com.zj.mobile.message.dialog.GroupDissolveConfirmDialog.Companion.dialog!!
        }
    }

    interface ClickListener {
        fun onSureClick(dialogFragment: GroupDissolveConfirmDialog)
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NORMAL, R.style.dialog)
        val dialog = dialog
        val window = dialog!!.window!!
        window.setBackgroundDrawable(null)
        // After the drawable is cleared, the window background is set to the transparent color
        // resource.
        window.setBackgroundDrawableResource(R.color.transparent)
        val attributes = window.attributes
        // The width is the display's full width in pixels from the window manager, for example
        // 1080 on a display 1080 pixels wide, not the MATCH_PARENT constant.
        attributes.width = (requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.width
        attributes.gravity = Gravity.CENTER
        window.attributes = attributes
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.moa_group_dissolve_confirm_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubTitle = view.findViewById(R.id.tv_sub_title)
        tvSure = view.findViewById(R.id.tv_sure)
        mTvCancel = view.findViewById(R.id.tv_cancel)
        // Example: after setTitleText("Dissolve?") with no subtitle set, only the title view
        // changes, and the subtitle keeps its layout text.
        title.let {
            if (!it.isNullOrEmpty()) {
                tvTitle?.text = title
            }
        }
        subTitle.let {
            if (!it.isNullOrEmpty()) {
                tvSubTitle?.text = subTitle
            }
        }
        sureText.let {
            if (!it.isNullOrEmpty()) {
                tvSure?.text = sureText
            }
        }
        cancelText.let {
            if (!it.isNullOrEmpty()) {
                mTvCancel?.text = cancelText
            }
        }
        initClick()
    }

    fun initClick() {
        // Cancel closes the dialog without consulting the listener or the double-click check.
        mTvCancel?.setOnClickListener {
            dismiss()
        }
        tvSure?.setOnClickListener {
            // A repeat tap or a missing listener is ignored, and the dialog stays open in both
            // cases.
            if (InjectionWrapper.getTempInjection().isFastDoubleClick) return@setOnClickListener
            if (mListener == null) return@setOnClickListener
            // Passes this instance, the one whose sure button was tapped.
            this@GroupDissolveConfirmDialog.let { it1 ->
                mListener?.onSureClick(
                        it1!!
                )
            }
        }
    }


    /**
     * 设置弹窗标题
     *
     * @param text 标题
     */
    fun setTitleText(text: String): com.zj.mobile.message.dialog.GroupDissolveConfirmDialog {
        // The text is only stored here; a call after onViewCreated leaves the shown title
        // unchanged.
        this.title = text
        return this
    }

    /**
     * 设置弹窗内容
     *
     * @param text 内容
     */
    fun setSubTitleText(text: String): com.zj.mobile.message.dialog.GroupDissolveConfirmDialog {
        this.subTitle = text
        return this
    }

    /**
     * 设置取消键文字
     */
    fun setCancelText(text: String): com.zj.mobile.message.dialog.GroupDissolveConfirmDialog {
        this.cancelText = text
        return this
    }


    /**
     * 设置确定键文字
     */
    fun setSureText(text: String): com.zj.mobile.message.dialog.GroupDissolveConfirmDialog {
        this.sureText = text
        return this
    }

    /**
     * 设置监听
     */
    fun setClickListener(listener: ClickListener): com.zj.mobile.message.dialog.GroupDissolveConfirmDialog {
        // Returns this so the call can be chained with the text setters and showDialog.
        setOnItemCheckClickListener(listener)
        return this
    }

    private fun setOnItemCheckClickListener(mListener: ClickListener) {
        this.mListener = mListener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        val prev: Fragment? = fragmentManager.findFragmentByTag(com.zj.mobile.message.dialog.GroupDissolveConfirmDialog::class.java.simpleName)
        prev?.let {
            if (it.isAdded) {
                // An added previous copy is removed, and executePendingTransactions applies that
                // removal at once, so show below does not put a second fragment under the same
                // tag.
                ft.remove(it).commit()
                fragmentManager.executePendingTransactions()
            }
        }
        this.show(fragmentManager, com.zj.mobile.message.dialog.GroupDissolveConfirmDialog::class.java.simpleName)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog)
    }
}
