/*
 * Shows users in a dialog list as read-only rows, with a portrait, name and department text, plus
 * a "外" tag shown only when `orgId` is positive.
 */
package cn.valvalio.xtsdk.im.user_system.adapter

import android.view.View
import android.widget.TextView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.bean.SelfUserInfo
import cn.valvalio.xtsdk.im.R

class DialogChooseAdapter() : BaseAdapter2<SelfUserInfo, BaseViewHolder>(R.layout.item_dialog_choose) {

    override fun convert(holder: BaseViewHolder, item: SelfUserInfo) {

        holder.setFilletHeader(R.id.portraitImageView, item.name, item.avatar)
            .setText(R.id.nameTextView, item.name)
            .setText(R.id.companyTextView, item.departIds)

        // The safe call skips the tag when the layout has no `layerTag` view.
        holder.getView<TextView>(R.id.layerTag)?.apply {
            this.visibility = if (item.orgId > 0) View.VISIBLE else View.GONE
            this.text = "外"
        }
    }
}
