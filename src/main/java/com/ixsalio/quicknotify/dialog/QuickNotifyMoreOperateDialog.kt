/*
 * Builds a bottom-aligned, full-width sheet with relay, rewire and cancel rows. create() stores a
 * new instance and both row flags in the companion, onViewCreated reads those flags to hide rows,
 * and onClick hands the stored instance to the OperateListener set through setClickListener.
 * Because the flags and the instance live in the companion, every instance shares them, and the
 * latest create() call decides what any view created afterwards shows. A typical chain is
 * create(true, false).setClickListener(l).showDialog(fm).
 */
package com.ixsalio.quicknotify.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.util.ClickUtils

/**
 * 更多操作
 */
class QuickNotifyMoreOperateDialog : AppCompatDialogFragment(), View.OnClickListener {

    companion object {

        /**
         * Holds the most recent instance made by create(); onClick passes this one to the
         * listener, not necessarily the dialog whose row was tapped.
         */
        private var mDialog: QuickNotifyMoreOperateDialog? = null
        private var isRelay:Boolean = false
        private var isRewire:Boolean = false
        /**
         * 获取记录列表类操作弹窗实例
         */
        fun getInstance(): QuickNotifyMoreOperateDialog? {
            return mDialog
        }

        /**
         * 记录列表类操作弹窗实例
         */
        fun setInstance(params: QuickNotifyMoreOperateDialog?) {
            mDialog = params
        }
        fun setRelay(isr: Boolean) {
            isRelay = isr
        }
        fun setRewire(isr: Boolean) {
            isRewire = isr
        }

        /**
         * 创建弹窗
         */
        fun create(relay: Boolean,rewire: Boolean): QuickNotifyMoreOperateDialog {
            setInstance(QuickNotifyMoreOperateDialog())
            setRelay(relay)
            setRewire(rewire)
            // setInstance was just given a new object, so this non-null assertion cannot fail
            // here.
            return getInstance()!!
        }
    }

    /**
     * Belongs to this instance and is null until setClickListener is called; while it is null,
     * relay and rewire clicks do nothing.
     */
    private var mListener: OperateListener? = null
    //转发
    private var tvRelay: TextView? = null
    //再次推送
    private var tvRewire: TextView? = null
    //取消按钮
    private var mTvCancel: TextView? = null
    override fun onStart() {
        super.onStart()
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogButtom)
        // Runs once the dialog exists; clearing the background and setting gravity BOTTOM with
        // MATCH_PARENT width places it at the bottom, spanning the full width.
        val window = dialog!!.window
        window!!.setBackgroundDrawable(null)
        val wlp = window.attributes
        wlp.gravity = Gravity.BOTTOM
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = wlp
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.qn_dialog_more_operate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvRelay = view.findViewById(R.id.tv_relay)
        tvRelay?.setOnClickListener(this)

        tvRewire = view.findViewById(R.id.tv_rewire)
        tvRewire?.setOnClickListener(this)
        // Each row is hidden, along with the divider, when its flag is off.
        if (!isRelay)
        {
            tvRelay?.visibility = View.GONE
            view.findViewById<View>(R.id.view_lines)?.visibility = View.GONE
        }
        // The divider stays visible only when both flags are true; for create(true, false), the
        // rewire row and the divider are removed and relay is shown alone.
        if (!isRewire)
        {
            tvRewire?.visibility = View.GONE
            view.findViewById<View>(R.id.view_lines)?.visibility = View.GONE
        }
        mTvCancel = view.findViewById(R.id.tv_cancel)
        mTvCancel?.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        if (view!!.id == R.id.tv_relay) {//转发
            // Relay and rewire ignore clicks for which ClickUtils.isFastClick() returns true, and
            // neither of them dismisses the dialog; only cancel does.
            if (!ClickUtils.isFastClick()) {
                mListener?.onRelayClick(getInstance()!!)
            }
        } else if (view.id == R.id.tv_rewire) {//再次推送
            if (!ClickUtils.isFastClick()) {
               mListener?.onRewireClick(getInstance()!!)
            }
        }else if (view.id == R.id.tv_cancel) {//取消
            dismiss()
        }
    }

    /**
     * 点击监听
     */
    interface OperateListener {
        /**
         * 转发点击
         */
        fun onRelayClick(dialog: QuickNotifyMoreOperateDialog)

        /**
         * 再次推送点击
         */
        fun onRewireClick(dialog: QuickNotifyMoreOperateDialog)
    }
    /**
     * 关联相关点击监听
     */
    fun setClickListener(listener: OperateListener):QuickNotifyMoreOperateDialog {
        setOnItemCheckClickListener(listener)
        return this
    }

    /**
     * 设置列表相关弹窗的点击监听
     */
    private fun setOnItemCheckClickListener(listener: OperateListener) {
        mListener = listener
    }

    /**
     * 展示弹窗
     */
    fun showDialog(fragmentManager: FragmentManager) {
        val ft = fragmentManager.beginTransaction()
        // The tag is the class simple name, so a copy that was already added is removed, and
        // executePendingTransactions applies that removal at once, before show adds the new one
        // under the same tag.
        val prev = fragmentManager.findFragmentByTag(QuickNotifyMoreOperateDialog::class.java.simpleName)
        if (prev != null && prev.isAdded) {
            ft.remove(prev).commit()
            fragmentManager.executePendingTransactions()
        }
        show(fragmentManager, QuickNotifyMoreOperateDialog::class.java.simpleName)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogButtom)
    }
}
