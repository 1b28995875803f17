/*
 * Handles a tap on a Text row's menu icon by opening the activity's menu dialog for the message
 * detail of that row's item.
 */
package com.zj.mobile.message.activity

import android.widget.ImageView

class RingListTextOnChildClick(private val ringListActivity: RingListActivity) : Function3<com.afollestad.recyclical.viewholder.SelectionStateProvider<RingListActivity.Text>, Int, ImageView, Unit> {
    override fun invoke(p1: com.afollestad.recyclical.viewholder.SelectionStateProvider<RingListActivity.Text>, p2: Int, p3: ImageView) {
        RingListActivity.showMenuDialog(ringListActivity,p1.item.messageDetail)
    }
}
