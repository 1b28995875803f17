package com.ixsalio.quicknotify.adapter

import android.content.Context
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter

/**
 * Single-choice list of the feedback options a receiver can answer with; a tap checks that row,
 * clears the previous one and reports the option text and its index.
 */
class FeedbackSelectAdapter(context: Context?, list: ArrayList<String>?) :
    BaseRecyclerAdapter<String>(context, list) {

    private var selectListener: FeedbackSelectListener? = null
    /**
     * -1 until an option is tapped.
     */
    private var selectedPosition = -1

    fun setSelectListener(listener: FeedbackSelectListener?) {
        this.selectListener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.layout_item_group_notify_feedback_option
    }

    override fun convert(holder: ViewHolder, position: Int, item: String?) {
        holder.setText2(R.id.tv_option, item)
        holder.getView(R.id.iv_check).isActivated = position == selectedPosition
        holder.setOnClickListener2(R.id.view_parent) {
            selectedPosition = position
            // Redraws every row so the previous check mark is cleared.
            notifyDataSetChanged()
            selectListener?.onSelect(item, position)
        }
    }

    interface FeedbackSelectListener {
        fun onSelect(text: String?, index: Int)
    }
}
