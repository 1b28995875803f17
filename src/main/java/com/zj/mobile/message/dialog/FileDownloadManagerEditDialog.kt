/*
 * Shows a full-width sheet anchored to the bottom of the screen, offering forward, delete and
 * cancel for a downloaded file. createDialog builds an instance, stores it in the shared companion
 * mDialog and records announcementTop there. setClickListener then records the action listener,
 * and showDialog attaches the fragment. onViewCreated routes all three buttons to the single
 * onClick, which branches on the view id.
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
 * 文件下载管理界面弹窗
 * 转发 和 删除
 */
class FileDownloadManagerEditDialog : AppCompatDialogFragment(), View.OnClickListener {
    interface OnActionClickListener {
        fun onForward(dialog: FileDownloadManagerEditDialog)
        fun onDelete(dialog: FileDownloadManagerEditDialog)
    }

    companion object {
        var mDialog: FileDownloadManagerEditDialog? = null

        /**
         * Defaults to "0" until createDialog overwrites it; it lives in the companion, so each
         * call replaces it for every instance.
         */
        var announcementTop: String = "0"

        fun createDialog(announcementTop: String): FileDownloadManagerEditDialog {
            mDialog =
                FileDownloadManagerEditDialog()
            this.announcementTop =
                announcementTop
            return mDialog!!
        }
    }

    private var tvForward: TextView? = null
    private var tvDelete: TextView? = null
    private var mTvCancel: TextView? = null
    private var mListener: OnActionClickListener? = null

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NORMAL, R.style.BottomTDialog)
        val dialog = dialog!!
        val window = dialog.window!!
        window.setBackgroundDrawable(null)
        val layoutParams = window.attributes
        layoutParams.gravity = Gravity.BOTTOM
        // Bottom gravity combined with MATCH_PARENT width makes the window span the screen along
        // its lower edge.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ui_dialog_file_manager_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvForward = view.findViewById(R.id.tv_forward)
        tvDelete = view.findViewById(R.id.tv_delete)
        mTvCancel = view.findViewById(R.id.tv_cancel)
        tvForward?.setOnClickListener(this)
        tvDelete?.setOnClickListener(this)
        mTvCancel?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Forward and delete each skip a tap that the injected guard flags as a fast repeat, or
        // any tap when no listener is set, and pass the companion mDialog, not this, to the
        // listener; neither dismisses, so the listener decides when to close. Any id other than
        // these three does nothing.
        if (view!!.id == R.id.tv_forward) {
            if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
            if (mListener == null) return
            mListener!!.onForward(mDialog!!)
        } else if (view.id == R.id.tv_delete) {
            if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
            if (mListener == null) return
            mListener!!.onDelete(mDialog!!)
        } else if (view.id == R.id.tv_cancel) {
            dismiss()
        }
    }


    fun setClickListener(listener: OnActionClickListener): FileDownloadManagerEditDialog {
        setOnItemCheckClickListener(listener)
        return this
    }

    private fun setOnItemCheckClickListener(listener: OnActionClickListener?) {
        mListener = listener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        // Looks up the tag by GroupBulletinEditDialog's simple name and shows under that same
        // name, so any added fragment with that tag is removed synchronously before this one is
        // added.
        val fragment =
            fragmentManager.findFragmentByTag(
                GroupBulletinEditDialog::class.java.simpleName
            )
        if (fragment != null && fragment.isAdded) {
            fragmentTransaction.remove(fragment).commit()
            fragmentManager.executePendingTransactions()
        }
        show(fragmentManager, GroupBulletinEditDialog::class.java.simpleName)
        setStyle(STYLE_NORMAL, R.style.BottomTDialog)
    }
}
