/*
 * Shows a bottom sheet of actions for a group bulletin: edit, pin or unpin, delete, and cancel.
 * newInstance stores the new dialog, the pin state and the edit and delete flags in companion
 * fields. Those fields are shared by every instance and must be set before the view is created,
 * because onViewCreated reads them to show or hide rows and to choose the pin label. Callers then
 * attach a ClickListener with setClickListener and call showDialog, which first replaces any
 * dialog already added under the same tag. Taps on the three action rows go to the listener, while
 * cancel only dismisses.
 */
package com.zj.mobile.message.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R

/**
 *  编辑群公告
 */
class GroupBulletinEditDialog : AppCompatDialogFragment(), View.OnClickListener {

    /**
     * View references filled in onViewCreated; they stay null until then, or if the layout lacks
     * the id, so every use goes through a safe call.
     */
    private var mTvEditBulletin: TextView? = null
    private var mTvUnpinBulletin: TextView? = null
    private var mTvDeleteBulletin: TextView? = null
    private var mTvCancel: TextView? = null
    /**
     * Receives edit, pin and delete taps; while it is null those taps are ignored and the dialog
     * stays open.
     */
    private var mListener: ClickListener? = null


    companion object {
        /**
         * Newest instance built by newInstance, shared across all instances; onClick passes this
         * object to the listener.
         */
        private var mDialog: GroupBulletinEditDialog? = null

        val dialog: GroupBulletinEditDialog?
            get() = mDialog

        /**
         * "0" means the bulletin is not pinned; any other value shows the unpin label.
         */
        private var announcementTop: String = "0"
        /**
         * Both flags live in the companion, so a later newInstance call overwrites them for any
         * dialog whose view is created after it.
         */
        private var isEdit: Boolean = false
        private var isDelete: Boolean = false

        fun setDialog(mDialog: GroupBulletinEditDialog?) {
            com.zj.mobile.message.dialog.GroupBulletinEditDialog.Companion.mDialog = mDialog
        }

        fun setAnnouncementTop(announcementTop: String) {
            com.zj.mobile.message.dialog.GroupBulletinEditDialog.Companion.announcementTop = announcementTop
        }

        fun setEdit(edit: Boolean) {
            isEdit = edit
        }

        fun setDelete(delete: Boolean) {
            isDelete = delete
        }

        fun newInstance(
            announcementTop: String,
            edit: Boolean,
            delete: Boolean
        ): GroupBulletinEditDialog {
            // The instance is stored first, so the dialog!! read below cannot be null; the flags
            // are then written for onViewCreated to read.
            setDialog(GroupBulletinEditDialog())
            setAnnouncementTop(announcementTop)
            setEdit(edit)
            setDelete(delete)
            return com.zj.mobile.message.dialog.GroupBulletinEditDialog.Companion.dialog!!
        }
    }

    interface ClickListener {
        fun onEditClick(dialogFragment: GroupBulletinEditDialog)
        fun onUnpinClick(dialogFragment: GroupBulletinEditDialog)
        fun onDeleteClick(dialogFragment: GroupBulletinEditDialog)
    }


    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NORMAL, R.style.BottomTDialog)
        val dialog = dialog
        // Each time the dialog starts, its window is cleared of its background drawable, pinned to
        // the bottom and stretched to full width.
        val window = dialog!!.window!!
        window.setBackgroundDrawable(null)
        window.apply {
            val attributes = window.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.ui_dialog_group_bulletin_edit, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mTvEditBulletin = view.findViewById(R.id.tv_edit_bulletin)
        val mViewLineOne = view.findViewById<View>(R.id.view_line)
        // Each action row and the divider line after it follow the same flag, so hiding edit also
        // hides view_line.
        if (mTvEditBulletin != null) {
            mTvEditBulletin?.visibility = if (isEdit) View.VISIBLE else View.GONE
        }
        mViewLineOne?.apply {
            visibility = if (isEdit) View.VISIBLE else View.GONE
        }
        mTvUnpinBulletin = view.findViewById(R.id.tv_unpin_bulletin)
        // Example: announcementTop "0" gives the set-pinned label; "1" or any other value gives
        // the unpin label.
        if (TextUtils.equals(announcementTop, "0")) {
            mTvUnpinBulletin?.text = "设为置顶"
        } else {
            mTvUnpinBulletin?.text = "取消置顶"
        }
        mTvDeleteBulletin = view.findViewById(R.id.tv_delete_bulletin)
        val mViewLine2 = view.findViewById<View>(R.id.view_line2)
        if (mTvDeleteBulletin != null) {
            mTvDeleteBulletin?.visibility = if (isDelete) View.VISIBLE else View.GONE
        }
        mViewLine2?.apply {
            visibility = if (isDelete) View.VISIBLE else View.GONE
        }
        mTvCancel = view.findViewById(R.id.tv_cancel)
        // All four rows share this class's onClick, which switches on the tapped view's id.
        mTvEditBulletin?.setOnClickListener(this)
        mTvUnpinBulletin?.setOnClickListener(this)
        mTvDeleteBulletin?.setOnClickListener(this)
        mTvCancel?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tv_edit_bulletin -> {
                // A fast repeated tap returns before the listener is checked; the dialog stays
                // open, and closing it is left to the listener.
                if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
                if (mListener == null) return
                // The listener gets the companion's stored instance, which is this dialog unless
                // newInstance has been called again since; it!! throws if that field is null.
                com.zj.mobile.message.dialog.GroupBulletinEditDialog.Companion.dialog.let { mListener?.onEditClick(it!!) }
            }
            R.id.tv_unpin_bulletin -> {
                if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
                if (mListener == null) return
                //是否置顶
                com.zj.mobile.message.dialog.GroupBulletinEditDialog.Companion.dialog.let {
                    mListener?.onUnpinClick(
                        it!!
                    )
                }
            }
            R.id.tv_delete_bulletin -> {
                if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
                if (mListener == null) return
                com.zj.mobile.message.dialog.GroupBulletinEditDialog.Companion.dialog.let { mListener?.onDeleteClick(it!!) }
            }
            R.id.tv_cancel -> {
                // Cancel needs no listener and skips the double-click check; it only closes the
                // dialog.
                dismiss()
            }
        }
    }

    /**
     * 设置监听
     */
    fun setClickListener(listener: ClickListener): GroupBulletinEditDialog {
        // Returns this so that construction, listener setup and showDialog can be chained.
        setOnItemCheckClickListener(listener)
        return this
    }

    private fun setOnItemCheckClickListener(mListener: ClickListener) {
        this.mListener = mListener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        // The tag is the class's simple name, so a lookup finds at most the one dialog of this
        // type in this FragmentManager.
        val prev: Fragment? =
            fragmentManager.findFragmentByTag(com.zj.mobile.message.dialog.GroupBulletinEditDialog::class.java.simpleName)
        prev?.let {
            if (it.isAdded) {
                // An added previous copy is removed, and executePendingTransactions applies that
                // removal at once, so show below does not put a second fragment under the same
                // tag.
                ft.remove(it).commit()
                fragmentManager.executePendingTransactions()
            }
        }
        this.show(fragmentManager, com.zj.mobile.message.dialog.GroupBulletinEditDialog::class.java.simpleName)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomTDialog)
    }
}
