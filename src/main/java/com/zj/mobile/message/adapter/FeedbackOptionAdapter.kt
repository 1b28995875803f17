/*
 * Binds a list of option strings into rows that each have a check indicator, and handles taps
 * either as single selection or as plain notification. The setters change mode fields that the
 * click lambda reads at tap time, so changing a mode affects rows that are already bound. In
 * single-select mode a tap stores the position and then rebinds every row.
 */
package com.zj.mobile.message.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.utils.MessageChartTypeface

/**
 * textSizeEnabled decides whether convert overrides the row text size; when it is false the
 * layout's own size is used.
 */
class FeedbackOptionAdapter(context: Context, datas: List<String>?, private var textSizeEnabled: Boolean) : BaseRecyclerAdapter<String>(context, datas) {

    private var multiSelect = false
    private var selectable = false
    /**
     * -1 matches no row, so no check is active until a position is set or a row is tapped.
     */
    private var selectedPosition = -1
    private var optionClickListener: OptionClickListener? = null
    /**
     * When true, a tap only goes to the listener and the selection is left alone; this check runs
     * before multiSelect and selectable.
     */
    private var notifyOnly = false
    /**
     * Read once when the adapter is built, with 20 as the fallback; convert passes it to
     * TextView.textSize, which treats the number as sp.
     */
    private var textSizePx = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 20)

    fun setMultiSelect(multiSelect: Boolean) {
        this.multiSelect = multiSelect
    }

    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    /**
     * No refresh happens here, so the check moves only after the adapter is notified.
     */
    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    fun setOnOptionClickListener(optionClickListener: OptionClickListener?) {
        this.optionClickListener = optionClickListener
    }

    fun setNotifyOnly(notifyOnly: Boolean) {
        this.notifyOnly = notifyOnly
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.layout_item_group_notify_feedback_option
    }

    override fun convert(holder: ViewHolder, position: Int, item: String?) {
        val tvOption = holder.getView(R.id.tv_option) as TextView
        if (textSizeEnabled) {
            tvOption.textSize = textSizePx.toFloat()
        }
        holder.setText2(R.id.tv_option, item)
        holder.getView(R.id.iv_check).isActivated = position == selectedPosition
        // Item and position are captured at bind time, but the mode fields are read when the row
        // is tapped.
        holder.getView(R.id.view_parent).setOnClickListener(View.OnClickListener {
            if (notifyOnly) {
                if (null == optionClickListener) {
                    return@OnClickListener
                }
                optionClickListener!!.onOptionClick(it, item, position)
                return@OnClickListener
            }
            if (multiSelect || !selectable) {
                return@OnClickListener
            }
            // Example: tapping row 2 while row 0 is selected sets this field to 2, then the full
            // rebind deactivates row 0 and activates row 2.
            selectedPosition = position
            optionClickListener?.onOptionClick(it, item, position)
            notifyDataSetChanged()
        })
    }

    interface OptionClickListener {
        fun onOptionClick(view: View, item: String?, position: Int)
    }
}
