package com.zj.mobile.message.activity

import com.afollestad.recyclical.a_2
import com.zj.mobile.message.activity.RingListActivity.ReplyTextViewHolder

/**
 * Configures the reply row type: holder factory, bind callback, row click and menu-icon click.
 */
class RingListTitledBinder(private val ringListActivity: RingListActivity) : Function1<a_2<RingListActivity.ReplyText, RingListActivity.ReplyTextViewHolder>, Unit> {
    override fun invoke(p1: a_2<RingListActivity.ReplyText, RingListActivity.ReplyTextViewHolder>) {
        // Holder creation and binding are registered together, so the holder type must match the
        // bind callback.
        p1.a(::ReplyTextViewHolder, RingListTitledOnBind(ringListActivity))
        p1.a(RingListTitledOnClick(ringListActivity))
        // Property reference naming the child view whose clicks are routed to the child-click
        // handler.
        val childClickableId = RingListActivity.ReplyTextViewHolder::menuView
        // registers the click on the menu icon
        com.afollestad.recyclical.itemdefinition.a_2.a(p1).h()
            .add(com.afollestad.recyclical.itemdefinition.c_2.a_2(RingListActivity.ReplyTextViewHolder::class.java, childClickableId, RingListTitledOnChildClick(ringListActivity)))
    }
}
