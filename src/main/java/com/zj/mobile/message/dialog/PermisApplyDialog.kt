/*
 * Shows a centred confirm dialog with title, subtitle, cancel and confirm texts, and forwards the
 * confirm tap to an ApplyListener. The companion keeps the instance last built by createDialog,
 * and that stored instance, not necessarily the one tapped, is what onSureClick receives. The text
 * setters write straight into views that exist only after onViewCreated, so calls made before then
 * have no effect. Cancel dismisses the dialog directly, while confirm leaves dismissal to the
 * listener.
 */
package com.zj.mobile.message.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R

/**
 * 通用权限申请弹窗
 */
class PermisApplyDialog : AppCompatDialogFragment() {

    companion object {
        /**
         * Overwritten on each createDialog call; instances made with the constructor never set it.
         */
        var mDialog: PermisApplyDialog? = null

        fun createDialog(): PermisApplyDialog {
            mDialog = PermisApplyDialog()
            return mDialog!!
        }
    }

    private var tvTitle: TextView? = null
    private var tvSubTitle: TextView? = null
    private var tvSure: TextView? = null
    private var mTvCancel: TextView? = null
    private var mListener: ApplyListener? = null

    interface ApplyListener {
        fun onSureClick(dialog: PermisApplyDialog)
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NORMAL, R.style.dialog)

        // Throws if there is no dialog or window yet.
        val window = dialog!!.window!!
        window.setBackgroundDrawable(null)
        // The transparent colour resource takes over from the null background set just before.
        window.setBackgroundDrawableResource(R.color.transparent)
        // Assigning the edited params back is what applies the centred gravity.
        window.attributes.run {
            gravity = Gravity.CENTER
            window.attributes = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.ui_permis_apply, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle = view.findViewById(R.id.tv_title)
        tvSubTitle = view.findViewById(R.id.tv_sub_title)
        tvSure = view.findViewById(R.id.tv_sure)
        mTvCancel = view.findViewById(R.id.tv_cancel)
        // Listeners are bound only after every view is looked up; calling initClick earlier would
        // find null views and bind nothing.
        initClick()
    }

    /**
     * 事件
     */
    fun initClick() {
        mTvCancel?.setOnClickListener {
            this.dismiss()
        }

        tvSure?.setOnClickListener {
            // A rapid repeat tap returns early without calling the listener.
            if (InjectionWrapper.getTempInjection().isFastDoubleClick()) return@setOnClickListener
            // mDialog!! throws if no dialog was ever made through createDialog; otherwise it
            // passes the last one created.
            mListener?.onSureClick(mDialog!!)
        }
    }

    /**
     * 设置标题
     * @param text 标题
     */
    fun setTitleText(text: String) {
        // Does nothing until onViewCreated has set tvTitle; the other text setters behave the same
        // way.
        tvTitle?.text = text
    }

    /**
     * 设置副标题
     * @param text
     */
    fun setSubTitleText(text: String) {
        tvSubTitle?.text = text
    }

    /**
     * 设置取消文案
     * @param text
     */
    fun setCancelText(text: String) {
        mTvCancel?.text = text
    }

    /**
     * 设置确定文本
     * @param text
     */
    fun setSureText(text: String) {
        tvSure?.text = text
    }


    /**
     * Returns this so the call can be chained before showDialog.
     */
    fun setClickListener(listener: ApplyListener): PermisApplyDialog {
        setOnItemCheckClickListener(listener)
        return this
    }

    private fun setOnItemCheckClickListener(listener: ApplyListener) {
        this.mListener = listener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(PermisApplyDialog::class.java.simpleName)
        // Any dialog already added under the same tag is removed, and the removal is executed at
        // once, so show below adds only this one under that tag.
        if (fragment != null && fragment.isAdded) {
            fragmentTransaction.remove(fragment).commit()
            fragmentManager.executePendingTransactions()
        }
        this.show(fragmentManager, PermisApplyDialog::class.java.simpleName)
        setStyle(STYLE_NORMAL, R.style.dialog)
    }
}
