/*
 * Fills a recycled VideoViewHolder from one Video item's message: the sender name, the avatar, a
 * preview drawn by the same image helper that Image rows use, the length formatted by
 * ToolsUtils.secondToTime, and the send time.
 */
package com.zj.mobile.message.activity

import android.view.ViewGroup

import com.zj.mobile.message.utils.ToolsUtils
import com.zj.mobile.message.utils.helper.ViewHolderHelperOfImg

import java.text.SimpleDateFormat

class RingListVideoOnBind(private val ringListActivity: RingListActivity) : Function3<RingListActivity.VideoViewHolder, Int, RingListActivity.Video, Unit> {
    override fun invoke(p1: RingListActivity.VideoViewHolder, p2: Int, p3: RingListActivity.Video) {
        val mes = p3.messageDetail
        p1.nameView.text = mes.senderName
        RingListActivity.loadAvatar(ringListActivity, mes.senderName, mes.avatarImg, p1.iconView)
        // The cast needs the row's root view to be a ViewGroup and throws ClassCastException
        // otherwise.
        ViewHolderHelperOfImg.refresh(p1.itemView as ViewGroup, true, mes, p1.imageView, p1.imageView)
        // duration in seconds, shown as at least one second
        var duration = mes.duration / 1000L
        // Integer division truncates, so 400 ms gives 0 and is raised to 1, 2500 ms gives 2, and a
        // negative duration also becomes 1.
        if (duration <= 0) {
            duration = 1
        }
        p1.durationView.text = ToolsUtils.secondToTime(duration)
        p1.timeView.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(mes.messageSendTime)
    }
}
