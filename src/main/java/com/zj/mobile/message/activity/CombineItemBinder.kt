package com.zj.mobile.message.activity

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.realDefinition
import com.afollestad.recyclical.itemdefinition.RealItemDefinition
import com.privatia.imsdk.data.IMCombineForwardMessage
import com.google.gson.Gson
import com.zj.mobile.message.activity.RingListActivity.Combine
import com.zj.mobile.message.activity.RingListActivity.CombineViewHolder
import java.text.SimpleDateFormat

/**
 * Binds combined forward rows, showing the title and content of the forwarded bundle.
 */
internal class CombineItemBinder(private val activity: RingListActivity) : (ItemDefinition<Combine, CombineViewHolder>) -> Unit {
    override fun invoke(withItem: ItemDefinition<Combine, CombineViewHolder>) {
        withItem.a(::CombineViewHolder) { holder, _, item ->
            val detail = item.messageDetail
            // Fill holder views.
            holder.nameView.text = detail.senderName
            RingListActivity.loadAvatar(activity, detail.senderName, detail.avatarImg, holder.iconView)
            // The combined forward payload is stored as JSON in extra; it is parsed again on every
            // bind, and a null or malformed extra leaves combine null and the title and content blank.
            val combine = runCatching { Gson().fromJson(detail.extra, IMCombineForwardMessage::class.java) }.getOrNull()
            holder.titleView.text = combine?.title
            holder.contentView.text = combine?.content
            // The time.
            val messageText = SimpleDateFormat("yyyy-MM-dd HH:mm").format(detail.messageSendTime)
            // Uses the same yyyy-MM-dd HH:mm format as the audio and file rows.
            holder.timeView.text = messageText
        }
        // Click on an item.
        withItem.onClick { item, _ -> RingListActivity.queryAndLocate(activity, item.item.messageDetail) }
        // The menu button opens the menu dialog.
        withItem.realDefinition().childClickDatas.add(RealItemDefinition.ChildClickData(
                CombineViewHolder::class.java,
                CombineViewHolder::menuView,
                { item, _, _ -> RingListActivity.showMenuDialog(activity, item.item.messageDetail) }))
    }

}
