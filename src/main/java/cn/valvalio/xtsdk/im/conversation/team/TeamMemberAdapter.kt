package cn.valvalio.xtsdk.im.conversation.team

import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R
import cn.wildfirechat.model.UserInfo

class TeamMemberAdapter : BaseAdapter2<UserInfo, BaseViewHolder>(R.layout.conversation_item_member_info) {
    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        // The name comes from field b; the avatar loader gets fields displayName and portrait of the same UserInfo.
        holder.setText(R.id.nameTextView,item.b)
        AvatarLoader.loadAvatar(holder.getView<XTextImageView>(R.id.portraitImageView), item.displayName, item.portrait)
    }
}
