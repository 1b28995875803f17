/*
 * Binds department entries to navigation rows. Every row's name is blue except the last row's,
 * which is gray, and the gray trailing icon is shown on every row but the last.
 */
package com.evledex.asrsdk.utils.ast.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.IdNameEntity

class DeptTreeAdapter :
    BaseQuickAdapter<IdNameEntity, BaseViewHolder>(R.layout.dept_navigation_item) {

    /**
     * Both colours are resolved once, on first use, and then reused for every bind.
     */
    private val blueColor: Int by lazy {
        ContextCompat.getColor(mContext, R.color.color_blue_55A3FF)
    }

    private val grayColor: Int by lazy {
        ContextCompat.getColor(mContext, R.color.color_gray_33)
    }


    override fun convert(holder: BaseViewHolder, item: IdNameEntity?) {
        val info = item as IdNameEntity
        // With three items, only the row at position 2 counts as last. Appending an item changes
        // which row is last, but rows already bound are not re-coloured here.
        val isLast = holder.adapterPosition == data.size - 1
        val textColor = if (isLast) grayColor else blueColor
        holder.setTextColor(R.id.text_list_item, textColor)
            .setText(R.id.text_list_item, info.name)
            .setTextColor(R.id.text_list_icon, grayColor)
            .setGone(R.id.text_list_icon, !isLast)
    }
}
