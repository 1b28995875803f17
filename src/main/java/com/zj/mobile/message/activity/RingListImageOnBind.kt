/*
 * Fills a recycled ImageViewHolder from one Image item's message: the sender name, the avatar
 * loaded through the activity, the image content and the send time.
 */
package com.zj.mobile.message.activity

import android.view.ViewGroup

import com.zj.mobile.message.utils.helper.ViewHolderHelperOfImg

import java.text.SimpleDateFormat

class RingListImageOnBind(private val ringListActivity: RingListActivity) : Function3<RingListActivity.ImageViewHolder, Int, RingListActivity.Image, Unit> {
    override fun invoke(p1: RingListActivity.ImageViewHolder, p2: Int, p3: RingListActivity.Image) {
        val mes = p3.messageDetail
        p1.nameView.text = mes.senderName
        RingListActivity.loadAvatar(ringListActivity, mes.senderName, p3.messageDetail.avatarImg, p1.iconView)
        // The cast needs the row's root view to be a ViewGroup and throws ClassCastException
        // otherwise; imageView is passed for both view arguments.
        ViewHolderHelperOfImg.refresh(p1.itemView as ViewGroup, true, mes, p1.imageView, p1.imageView)
        // Minute precision, in the default locale and time zone.
        p1.timeView.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(mes.messageSendTime)
    }
}
