/*
 * Fills each audio message row with the sender name, avatar, a duration label in whole seconds and
 * the send time to the minute. The stored activity is used for the row click, which calls
 * queryAndLocate, and for the menu view click, which calls showMenuDialog, each with that row's
 * messageDetail.
 */
package com.zj.mobile.message.activity

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.realDefinition
import com.afollestad.recyclical.itemdefinition.RealItemDefinition
import com.zj.mobile.message.activity.RingListActivity.Audio
import com.zj.mobile.message.activity.RingListActivity.AudioViewHolder
import java.text.SimpleDateFormat

/**
 * As a function of ItemDefinition, an instance can be handed over as the setup block for the Audio
 * item type.
 */
internal class AudioItemBinder(private val activity: RingListActivity) : (ItemDefinition<Audio, AudioViewHolder>) -> Unit {
    override fun invoke(withItem: ItemDefinition<Audio, AudioViewHolder>) {
        withItem.a(::AudioViewHolder) { holder, _, item ->
            val detail = item.messageDetail
            // Fill holder views.
            holder.nameView.text = detail.senderName
            RingListActivity.loadAvatar(activity, detail.senderName, detail.avatarImg, holder.iconView)
            // The duration in seconds, at least one.
            val duration = detail.duration / 1000L
            // A zero or negative result is shown as 1'', so 800 reads 1''.
            val durationText = String.format("%s''", if (duration <= 0) 1L else duration)
            holder.durationView.text = durationText
            // The time.
            val messageText = SimpleDateFormat("yyyy-MM-dd HH:mm").format(detail.messageSendTime)
            holder.timeView.text = messageText
        }
        // Click on an item.
        withItem.onClick { item, _ -> RingListActivity.queryAndLocate(activity, item.item.messageDetail) }
        // The menu button opens the menu dialog.
        withItem.realDefinition().childClickDatas.add(RealItemDefinition.ChildClickData(
                AudioViewHolder::class.java,
                AudioViewHolder::menuView,
                { item, _, _ -> RingListActivity.showMenuDialog(activity, item.item.messageDetail) }))
    }

}
