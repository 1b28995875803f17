package com.zj.mobile.message.activity

import com.afollestad.recyclical.a_2
import com.zj.mobile.message.activity.RingListActivity.TextViewHolder

/**
 * Configures the text row type: holder factory, bind callback, row click and menu-icon click.
 */
class RingListTextBinder(private val ringListActivity: RingListActivity) : Function1<a_2<RingListActivity.Text, RingListActivity.TextViewHolder>, Unit> {
    override fun invoke(p1: a_2<RingListActivity.Text, RingListActivity.TextViewHolder>) {
        p1.a(::TextViewHolder, RingListTextOnBind(ringListActivity))
        p1.a(RingListTextOnClick(ringListActivity))
        // Property reference naming the child view whose clicks are routed to the child-click
        // handler.
        val childClickableId = RingListActivity.TextViewHolder::menuView
        // registers the click on the menu icon
        com.afollestad.recyclical.itemdefinition.a_2.a(p1).h()
            .add(com.afollestad.recyclical.itemdefinition.c_2.a_2(RingListActivity.TextViewHolder::class.java, childClickableId, RingListTextOnChildClick(ringListActivity)))
    }
}
