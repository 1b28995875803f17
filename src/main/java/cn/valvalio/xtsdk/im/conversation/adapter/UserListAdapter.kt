/*
 * Shows each SelfUserInfo as a list row with its name, its departIds text and a rounded avatar
 * header.
 */
package cn.valvalio.xtsdk.im.conversation.adapter

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.bean.SelfUserInfo
import cn.valvalio.xtsdk.im.R

class UserListAdapter :
    BaseAdapter2<SelfUserInfo, BaseViewHolder>(R.layout.common_user_list_item) {
    override fun convert(holder: BaseViewHolder, item: SelfUserInfo) {
        // Setters return the holder, so the calls chain; setFilletHeader receives the name as well
        // as the avatar.
        holder.setText(R.id.nameTextView, item.name)
            .setText(R.id.companyTextView, item.departIds)
            .setFilletHeader(R.id.portraitImageView, item.name, item.avatar)
    }
}
