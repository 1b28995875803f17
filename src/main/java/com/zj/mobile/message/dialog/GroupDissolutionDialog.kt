/*
 * Shows a centered dialog for dissolving a group, with immediate and timed options and a confirm
 * button. newInstance records each new instance in a companion field. Callers attach a
 * ClickListener with setClickListener and then call showDialog, which first removes any dialog
 * already added under the same tag. The timed option and confirm each dismiss the dialog and then
 * notify the listener with this instance, so the listener runs while the dialog is already
 * closing. The immediate option starts in the selected state when the view is created.
 */
package com.zj.mobile.message.dialog

import android.os.Bundle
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
 * 解散群组
 */
class GroupDissolutionDialog : AppCompatDialogFragment(), View.OnClickListener {

    private var tvImmediateDissolution: TextView? = null
    private var tvTimingDissolution: TextView? = null
    private var tvConfirm: TextView? = null
    /**
     * Gets the timed and confirm taps; while it is null those taps only close the dialog.
     */
    private var mListener: ClickListener? = null


    companion object {

        /**
         * Latest instance from newInstance.
         */
        private var mDialog: GroupDissolutionDialog? = null

        val dialog: GroupDissolutionDialog?
            get() = mDialog

        private fun setDialog(mDialog: GroupDissolutionDialog?) {
            com.zj.mobile.message.dialog.GroupDissolutionDialog.Companion.mDialog = mDialog
        }

        /**
         * Each call replaces the stored instance, so dialog afterwards returns the newest one.
         */
        fun newInstance(): GroupDissolutionDialog {
            com.zj.mobile.message.dialog.GroupDissolutionDialog.Companion.setDialog(
                com.zj.mobile.message.dialog.GroupDissolutionDialog()
            )
            return com.zj.mobile.message.dialog.GroupDissolutionDialog.Companion.dialog!!
        }
    }

    interface ClickListener {
        fun onTimingDissolution(dialogFragment: GroupDissolutionDialog)
        fun onConfirm(dialogFragment: GroupDissolutionDialog)
    }


    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NORMAL, R.style.dialog)
        val dialog = dialog
        // Each time the dialog starts, its window is cleared of its background drawable, centered
        // and stretched to full width.
        val window = dialog!!.window!!
        window.setBackgroundDrawable(null)
        val attributes = window.attributes
        attributes.gravity = Gravity.CENTER
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = attributes
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.moa_dialog_group_dissolution, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvImmediateDissolution = view.findViewById(R.id.tv_immediate_dissolution)
        tvTimingDissolution = view.findViewById(R.id.tv_timing_dissolution)
        tvConfirm = view.findViewById(R.id.tv_confirm)
        tvImmediateDissolution?.setOnClickListener(this)
        tvTimingDissolution?.setOnClickListener(this)
        tvConfirm?.setOnClickListener(this)
        // The immediate option begins in the selected state; only the timed and confirm views have
        // branches in onClick.
        tvImmediateDissolution?.isSelected = true
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.tv_timing_dissolution -> {
                // dismiss runs before the double-click check, so a tap dropped as a repeat still
                // closes the dialog.
                dismiss()
                if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
                if (mListener == null) return
                mListener?.onTimingDissolution(this)
            }

            // Confirm keeps the same order as the timed option: close first, then notify only if
            // the tap is not a repeat and a listener is set.
            R.id.tv_confirm -> {
                dismiss()
                if (InjectionWrapper.getTempInjection().isFastDoubleClick) return
                if (mListener == null) return
                // The dialog that was tapped.
                val mDialogFragment = this
                mListener?.onConfirm(mDialogFragment)
            }

        }
    }

    /**
     * 设置监听
     */
    fun setClickListener(listener: ClickListener): com.zj.mobile.message.dialog.GroupDissolutionDialog {
        setOnItemCheckClickListener(listener)
        // Returns this so the call can be chained with showDialog.
        return this
    }

    private fun setOnItemCheckClickListener(mListener: ClickListener) {
        this.mListener = mListener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val ft: FragmentTransaction = fragmentManager.beginTransaction()
        val prev: Fragment? = fragmentManager.findFragmentByTag(com.zj.mobile.message.dialog.GroupDissolutionDialog::class.java.simpleName)
        prev?.let {
            if (it.isAdded) {
                // An added previous copy is removed, and the pending removal is executed at once,
                // so the new dialog becomes the only fragment under this tag.
                ft.remove(it).commit()
                fragmentManager.executePendingTransactions()
            }
        }
        this.show(fragmentManager, com.zj.mobile.message.dialog.GroupDissolutionDialog::class.java.simpleName)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomTDialog)
    }
}
