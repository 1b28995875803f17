package cn.valvalio.xtsdk.im.group.manage

import android.view.View
import android.widget.TextView
import cn.valvalio.xtsdk.core.base.baseadapter.BaseAdapter2
import cn.valvalio.xtsdk.core.base.baseadapter.viewholder.BaseViewHolder
import cn.valvalio.xtsdk.core.utils.AvatarLoader
import cn.valvalio.xtsdk.core.view.XTextImageView
import cn.valvalio.xtsdk.im.R
import cn.wildfirechat.model.UserInfo

/**
 * Renders user tiles and the add and remove action tiles, told apart by q.
 */
class GroupManageAdapter : BaseAdapter2<UserInfo, BaseViewHolder>(R.layout.conversation_item_member_info) {

    override fun convert(holder: BaseViewHolder, item: UserInfo) {
        val imageView = holder.getView<XTextImageView>(R.id.portraitImageView)
        val textView = holder.getView<TextView>(R.id.nameTextView)
        // Holders are reused, so every branch sets visibility; a view hidden for an
        // action tile is shown again when it is later bound to a user.
        when (item.q) {
            0 -> {
                textView.visibility = View.VISIBLE
                textView.text = item.displayName
                AvatarLoader.load(imageView, item.displayName, item.portrait)
            }

            1 -> {
                textView.visibility = View.GONE
                imageView.setImageResource(R.mipmap.ic_add_team_member)
            }

            2 -> {
                textView.visibility = View.GONE
                imageView.setImageResource(R.mipmap.ic_remove_team_member)
            }
        }
    }
}
