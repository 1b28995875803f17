/*
 * Binds each UserInfo in a list to the item_change_group_manage row, loading the avatar from the
 * display name and portrait and showing the display name beside it.
 */
package cn.valvalio.xtsdk.im.group

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R
import cn.wildfirechat.model.UserInfo

class ChangeGroupManageAdapter : BaseAdapter2<UserInfo, BaseViewHolder>(R.layout.item_change_group_manage) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        AvatarLoader.load(holder.getView<XTextImageView>(R.id.ivAvatar),item.displayName,item.portrait)
        holder.setText(R.id.tvDisplayName, item.displayName)
    }
}
