/*
 * Shows a bottom-anchored date picker dialog and reports the user's choice through
 * DissolutionListener. The chosen date lives in companion state, so it outlives a single dialog
 * instance. onViewCreated seeds the picker from that date, the picker's change callback overwrites
 * it, and the confirm click hands it to the listener. A listener must be attached with
 * setClickListener before a click arrives, or clicks do nothing, and showDialog first removes any
 * instance already shown under the same tag.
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
import com.zj.mobile.message.widget.datetime.DateTimePicker
import java.util.Calendar

class GroupTimingDissolutionDialog : AppCompatDialogFragment(), View.OnClickListener {

    companion object {
        /**
         * Shared by every instance of this dialog in the process; it starts as the time the class
         * was initialised and afterwards holds the last date reported by the picker.
         */
        private var mCalendar: Calendar = Calendar.getInstance()
        private var firstSetUp: Boolean = true  // 是否第一次进入弹窗
    }

    private var tvCancelDissolve: TextView? = null  // 取消解散

    private var tvConfirm: TextView? = null

    private var dateTimePicker: DateTimePicker? = null

    private var mListener: DissolutionListener? = null

    /**
     * Both callbacks receive the dialog itself; nothing in this class dismisses it, so closing is
     * left to the callback.
     */
    interface DissolutionListener {
        fun onDissolveConfirm(dialog: GroupTimingDissolutionDialog, calendar: Calendar)

        fun onDissolveCancel(dialog: GroupTimingDissolutionDialog)
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NORMAL, R.style.BottomDialog)
        // Both the dialog and its window are asserted non-null, so this throws if either is
        // missing.
        val window = dialog!!.window!!
        window.setBackgroundDrawable(null)
        // The current layout params are edited in place and then assigned back, because the window
        // applies attribute changes on assignment.
        window.attributes.run {
            gravity = Gravity.BOTTOM // 显示在底部
            width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = this
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.moa_dialog_group_timing_dissolution, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvCancelDissolve = view.findViewById(R.id.tv_cancel)
        // While firstSetUp is true, only the confirm action is offered.
        if (firstSetUp) {
            tvCancelDissolve?.visibility = View.GONE
        } else {
            tvCancelDissolve?.visibility = View.VISIBLE
        }
        tvConfirm = view.findViewById(R.id.tv_confirm)
        dateTimePicker = view.findViewById(R.id.datetime_picker)
        // The held calendar's year is passed as the minimum year, so a year picked earlier becomes
        // the lower bound the next time the dialog opens.
        dateTimePicker?.setMinYear(mCalendar[Calendar.YEAR])
        dateTimePicker?.showDatePicker(true)
        dateTimePicker?.showTimePicker(false)
        dateTimePicker?.setWrapSelectorWheel(false) // 设置周期滚动
        dateTimePicker?.isShowDateWeekText = false
        // Seeds the picker with the held date, which on the first open is the class-initialisation
        // time.
        dateTimePicker?.setup(mCalendar)
        tvConfirm?.setOnClickListener(this)
        tvCancelDissolve?.setOnClickListener(this)
        // Each change replaces the shared calendar with the picker's object, so confirm reports
        // the latest selection.
        dateTimePicker?.setOnDateChangedListener { calendar -> mCalendar = calendar }
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view; ids other than the two buttons are ignored.
        when (v!!.id) {
            R.id.tv_cancel -> {
                // A rapid repeat tap returns early, so the listener is not called twice.
                if (InjectionWrapper.getTempInjection().isFastDoubleClick()) return
                mListener?.onDissolveCancel(this)
            }

            R.id.tv_confirm -> {
                if (InjectionWrapper.getTempInjection().isFastDoubleClick()) return
                mListener?.onDissolveConfirm(this, mCalendar)
            }

            else -> {}
        }
    }

    /**
     * Returns this so the call can be chained before showDialog.
     */
    fun setClickListener(listener: DissolutionListener): GroupTimingDissolutionDialog {
        setOnItemCheckClickListener(listener)
        return this
    }

    private fun setOnItemCheckClickListener(listener: DissolutionListener) {
        this.mListener = listener
    }

    fun showDialog(fragmentManager: FragmentManager) {
        val fragmentTransaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(GroupTimingDissolutionDialog::class.java.simpleName)
        // An earlier dialog under the same tag is removed and the removal is executed
        // synchronously, so show below does not add a second fragment with that tag.
        if (fragment != null && fragment.isAdded) {
            fragmentTransaction.remove(fragment).commit()
            fragmentManager.executePendingTransactions()
        }
        this.show(fragmentManager, GroupTimingDissolutionDialog::class.java.simpleName)
        setStyle(STYLE_NORMAL, R.style.BottomTDialog)
    }
}
