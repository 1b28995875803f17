/*
 * Shows a read-only list of receivers, each with its value as the label and its name passed to the
 * avatar loader as the first argument. The last row gets extra bottom spacing.
 */
package com.ixsalio.quicknotify.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.SizeUtils
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.bean.NameValueBean2
import com.ixsalio.quicknotify.util.AvatarLoader

class NotifyAdapter(context: Context?, list: ArrayList<NameValueBean2>?) :
    BaseRecyclerAdapter<NameValueBean2>(context, list) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.qn_item_receiver_list
    }

    override fun convert(holder: ViewHolder, position: Int, item: NameValueBean2) {
        holder.setText2(R.id.tv_name, item.value)
        AvatarLoader.loadAvatar(
            item.name, item.value,
            holder.getView(R.id.iv_avatar) as ImageView
        )
        // Only the last row gets a 12dp bottom margin; the others are reset to 0 so recycled views
        // do not keep it.
        holder.getView(R.id.rl_parent).run {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = if (position == itemCount - 1) SizeUtils.dp2px(12f) else 0
            }
        }
    }
}
