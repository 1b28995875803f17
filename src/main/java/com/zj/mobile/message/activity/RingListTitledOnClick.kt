/*
 * Handles a tap on a ReplyText row by passing the message detail of the row's item to the
 * activity's queryAndLocate.
 */
package com.zj.mobile.message.activity

class RingListTitledOnClick(private val ringListActivity: RingListActivity) : Function2<com.afollestad.recyclical.viewholder.SelectionStateProvider<RingListActivity.ReplyText>, Int, Unit> {
    override fun invoke(p1: com.afollestad.recyclical.viewholder.SelectionStateProvider<RingListActivity.ReplyText>, p2: Int) {
        RingListActivity.queryAndLocate(ringListActivity,p1.item.messageDetail)
    }
}
