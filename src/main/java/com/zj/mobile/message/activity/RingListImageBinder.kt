package com.zj.mobile.message.activity

import com.afollestad.recyclical.a_2
import com.zj.mobile.message.activity.RingListActivity.ImageViewHolder

/**
 * Configures the image row type: holder factory, bind callback, row click and menu-icon click.
 */
class RingListImageBinder(private val ringListActivity: RingListActivity) : Function1<a_2<RingListActivity.Image, RingListActivity.ImageViewHolder>, Unit> {
    override fun invoke(p1: a_2<RingListActivity.Image, RingListActivity.ImageViewHolder>) {
        p1.a(::ImageViewHolder, RingListImageOnBind(ringListActivity))
        p1.a(RingListImageOnClick(ringListActivity))
        // Property reference naming the child view whose clicks are routed to the child-click
        // handler.
        val childClickableId = RingListActivity.ImageViewHolder::menuView
        // registers the click on the menu icon
        com.afollestad.recyclical.itemdefinition.a_2.a(p1).h()
            .add(com.afollestad.recyclical.itemdefinition.c_2.a_2(RingListActivity.ImageViewHolder::class.java, childClickableId, RingListImageOnChildClick(ringListActivity)))
    }
}
