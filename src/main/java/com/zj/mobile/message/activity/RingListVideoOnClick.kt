/*
 * Handles a tap on a Video row by passing the message detail of the row's item to the activity's
 * queryAndLocate.
 */
package com.zj.mobile.message.activity

class RingListVideoOnClick(private val ringListActivity: RingListActivity) : Function2<com.afollestad.recyclical.viewholder.SelectionStateProvider<RingListActivity.Video>, Int, Unit> {
    override fun invoke(p1: com.afollestad.recyclical.viewholder.SelectionStateProvider<RingListActivity.Video>, p2: Int) {
        RingListActivity.queryAndLocate(ringListActivity,p1.item.messageDetail)
    }
}
