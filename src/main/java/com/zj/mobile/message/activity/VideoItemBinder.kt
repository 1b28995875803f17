package com.zj.mobile.message.activity

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.realDefinition
import com.afollestad.recyclical.itemdefinition.RealItemDefinition
import com.zj.mobile.message.activity.RingListActivity.Video
import com.zj.mobile.message.activity.RingListActivity.VideoViewHolder

/**
 * Binds video rows: one holder factory, with bind and click logic kept in RingListVideoOnBind and
 * RingListVideoOnClick so every handler uses the same activity.
 */
internal class VideoItemBinder(private val activity: RingListActivity) : (ItemDefinition<Video, VideoViewHolder>) -> Unit {
    override fun invoke(withItem: ItemDefinition<Video, VideoViewHolder>) {
        withItem.a(::VideoViewHolder, RingListVideoOnBind(activity))
        // The click handler is registered after the bind pair, as in the other item binders.
        withItem.onClick(RingListVideoOnClick(activity))
        // The menu button opens the menu dialog.
        withItem.realDefinition().childClickDatas.add(RealItemDefinition.ChildClickData(
                VideoViewHolder::class.java,
                VideoViewHolder::menuView,
                { item, _, _ -> RingListActivity.showMenuDialog(activity, item.item.messageDetail) }))
    }

}
