package com.zj.mobile.message.activity

import com.afollestad.recyclical.a_2
import com.afollestad.recyclical.itemdefinition.a
import com.afollestad.recyclical.itemdefinition.c_2
import com.zj.mobile.message.activity.RingListActivity.Video
import com.zj.mobile.message.activity.RingListActivity.VideoViewHolder

/**
 * Binds video rows: one holder factory, with bind and click logic kept in RingListVideoOnBind and
 * RingListVideoOnClick so every handler uses the same activity.
 */
internal class VideoItemBinder(private val activity: RingListActivity) : (a_2<Video, VideoViewHolder>) -> Unit {
    override fun invoke(withItem: a_2<Video, VideoViewHolder>) {
        withItem.a(::VideoViewHolder, RingListVideoOnBind(activity))
        // The click handler is registered after the bind pair, as in the other item binders.
        withItem.a(RingListVideoOnClick(activity))
        // The menu button opens the menu dialog.
        withItem.a().h().add(c_2.a_2(
                VideoViewHolder::class.java,
                VideoViewHolder::menuView,
                { item, _, _ -> RingListActivity.showMenuDialog(activity, item.a().messageDetail) }))
    }

}
