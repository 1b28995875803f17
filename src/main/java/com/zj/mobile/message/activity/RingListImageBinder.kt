/*
 * Sets up how the list shows and reacts to Image rows: it registers ImageViewHolder creation
 * together with RingListImageOnBind, sends taps on the whole row to RingListImageOnClick, and
 * sends taps on the menu icon to RingListImageOnChildClick. All three handlers share the activity
 * passed to the constructor.
 */
package com.zj.mobile.message.activity

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.realDefinition
import com.zj.mobile.message.activity.RingListActivity.ImageViewHolder

class RingListImageBinder(private val ringListActivity: RingListActivity) : Function1<ItemDefinition<RingListActivity.Image, RingListActivity.ImageViewHolder>, Unit> {
    override fun invoke(p1: ItemDefinition<RingListActivity.Image, RingListActivity.ImageViewHolder>) {
        p1.a(::ImageViewHolder, RingListImageOnBind(ringListActivity))
        p1.onClick(RingListImageOnClick(ringListActivity))
        // The clickable child is named by a property reference on the holder, not by a view id,
        // and is paired with the holder class below.
        val childClickableId = RingListActivity.ImageViewHolder::menuView
        // registers the click on the menu icon
        p1.realDefinition().childClickDatas
            .add(com.afollestad.recyclical.itemdefinition.RealItemDefinition.ChildClickData(RingListActivity.ImageViewHolder::class.java, childClickableId, RingListImageOnChildClick(ringListActivity)))
    }
}
