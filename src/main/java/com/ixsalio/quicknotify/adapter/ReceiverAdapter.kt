package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.bean.NotifyRecordBean
import com.ixsalio.quicknotify.util.AvatarLoader
import com.ixsalio.quicknotify.util.TimeParser

/**
 * Receivers of a notification (name holds the photo, type the name, value the mobile, timestamp
 * the read time). In select mode each row shows a check and a tap is reported to the listener,
 * which keeps the selected list.
 */
class ReceiverAdapter(context: Context?, list: ArrayList<NotifyRecordBean>?) :
    BaseRecyclerAdapter<NotifyRecordBean>(context, list) {

    val selected = ArrayList<NotifyRecordBean>()
    private var selectMode = false
    private var itemSelectListener: OnItemSelectListener? = null

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
    }

    fun setOnItemSelectListener(listener: OnItemSelectListener?) {
        this.itemSelectListener = listener
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.qn_item_receiver_list
    }

    override fun convert(holder: ViewHolder, position: Int, item: NotifyRecordBean) {
        holder.setText2(R.id.tv_name, item.type)
        AvatarLoader.loadAvatar(item.name, item.type, holder.getView(R.id.iv_avatar) as ImageView)
        // Unread receivers have no read time to show.
        holder.setText2(R.id.tv_time, if (item.timestamp > 0) TimeParser.format(item.timestamp) else "")
        holder.getView(R.id.iv_select).visibility = if (selectMode) View.VISIBLE else View.GONE
        holder.getView(R.id.iv_select).isSelected = selected.contains(item)
        holder.setOnClickListener2(R.id.rl_parent) {
            if (selectMode) {
                itemSelectListener?.onItemSelect(position)
            }
        }
    }

    interface OnItemSelectListener {
        fun onItemSelect(position: Int)
    }
}
