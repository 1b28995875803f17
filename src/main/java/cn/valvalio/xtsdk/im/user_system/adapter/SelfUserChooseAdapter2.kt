/*
 * Binds selectable user rows with portrait, name, department text and a "外" tag shown when `orgId`
 * is positive. Enabled users get a clickable row whose checkbox, selected state and background
 * follow `isChecked`. Disabled users get a non-clickable white row with the fixed disabled
 * checkbox image.
 */
package cn.valvalio.xtsdk.im.user_system.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.bean.SelfUserInfo
import cn.valvalio.xtsdk.im.R

class SelfUserChooseAdapter2() : BaseAdapter2<SelfUserInfo, BaseViewHolder>(R.layout.item_self_user_choose) {


    override fun convert(holder: BaseViewHolder, item: SelfUserInfo) {
        // The name is passed along with the avatar, so the portrait can be built from the name.
        holder.setFilletHeader(
            R.id.portraitImageView,
            item.name,
            item.avatar
        )

        holder.setText(R.id.nameTextView, item.name)
        holder.setText(R.id.companyTextView, item.departIds)
        // The safe call skips the tag when the layout lacks `layerTag`.
        holder.getView<TextView>(R.id.layerTag)?.apply {
            this.visibility = if (item.orgId > 0) View.VISIBLE else View.GONE
            this.text = "外"
        }

        val checkbox = holder.getView<CheckBox>(R.id.checkbox)

        // For disabled rows, the checkbox's checked state and the row's selected state are not
        // assigned here. Only enabled rows set them from `isChecked`.
        if (!item.isEnabled) {
            holder.itemView.isClickable = false
            checkbox.setButtonDrawable(R.mipmap.checkbox_checked_disable)
            holder.itemView.setBackgroundResource(R.color.white)
        } else {
            holder.itemView.isClickable = true
            checkbox.setButtonDrawable(R.drawable.checkbox_style)
            checkbox.isChecked = item.isChecked
            holder.itemView.isSelected = item.isChecked
            holder.itemView.setBackgroundResource(if (item.isChecked) R.color.item_choose_color else R.color.white)
        }
    }
}
