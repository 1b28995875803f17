/*
 * Fills a ReplyTextViewHolder for a reply message: like a Text row, it shows the sender name, the
 * highlighted content, the avatar and the send time. It also adds a title line that quotes the
 * replied-to message from the item's replyMessage, where StringBuffer.append writes a null name or
 * content as the text null.
 */
package com.zj.mobile.message.activity

import java.text.SimpleDateFormat

class RingListTitledOnBind(private val ringListActivity: RingListActivity) : Function3<RingListActivity.ReplyTextViewHolder, Int, RingListActivity.ReplyText, Unit> {
    override fun invoke(p1: RingListActivity.ReplyTextViewHolder, p2: Int, p3: RingListActivity.ReplyText) {
        val mes = p3.messageDetail
        p1.nameView.text = mes.senderName
        // The search text is read at bind time, so a changed search shows in this row once the row
        // is bound again.
        p1.textView.text = RingListActivity.highlightMatches(ringListActivity, p1, mes.messageContent, RingListActivity.getSearchText(ringListActivity))
        RingListActivity.loadAvatar(ringListActivity,mes.senderName,mes.avatarImg, p1.iconView)
        p1.timeView.text = SimpleDateFormat("yyyy-MM-dd HH:mm").format(mes.messageSendTime)
        // shows the replied-to message as "name:content"
        p1.titleView.text = StringBuffer().append(p3.replyMessage.parentName).append(":").append(p3.replyMessage.parentContent)
    }
}
