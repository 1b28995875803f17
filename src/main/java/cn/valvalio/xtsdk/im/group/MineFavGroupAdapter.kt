/*
 * Binds ChatListBean items to rows in a favourite-groups list, showing the avatar, group name and
 * a one-line summary.
 */
package cn.valvalio.xtsdk.im.group

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.bean.ChatListBean
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R

class MineFavGroupAdapter :
    BaseAdapter2<ChatListBean, BaseViewHolder>(R.layout.adaptert_item_mine_fav_group) {
    override fun convert(holder: BaseViewHolder, item: ChatListBean) {
        // The avatar shows the ic_group_cheat placeholder until the portrait loads.
        AvatarLoader.loadWithPlaceholder(holder.getView<XTextImageView>(R.id.ivAvatar),item.name,item.portrait,R.mipmap.ic_group_cheat)
        holder.setText(R.id.tvGroupName, item.name)
        // The summary joins member count and owner name, so memberCount 12 and ownerName "X" give
        // "12人 群主：X".
        val introduce = "${item.memberCount}人 群主：${item.ownerName}"
        holder.setText(R.id.tvGroupIntroduce, introduce)
    }
}
