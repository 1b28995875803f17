/*
 * Fills a recycled TextViewHolder from one Text item's message: the sender name, the content with
 * search matches highlighted, the avatar and the send time.
 */
package com.zj.mobile.message.activity

import java.text.SimpleDateFormat

class RingListTextOnBind(private val ringListActivity: RingListActivity) : Function3<RingListActivity.TextViewHolder, Int, RingListActivity.Text, Unit> {
    override fun invoke(p1: RingListActivity.TextViewHolder, p2: Int, p3: RingListActivity.Text) {
        val mes = p3.messageDetail
        p1.nameView.text = mes.senderName
        // The search text is read at bind time, so a changed search shows in this row once the row
        // is bound again.
        p1.textView.text = RingListActivity.highlightMatches(ringListActivity, p1, mes.messageContent, RingListActivity.getSearchText(ringListActivity))
        RingListActivity.loadAvatar(ringListActivity,mes.senderName,mes.avatarImg, p1.iconView)
        p1.timeView.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(mes.messageSendTime)
    }
}
