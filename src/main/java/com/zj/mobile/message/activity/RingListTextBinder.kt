/*
 * Sets up how the list shows and reacts to Text rows: it registers TextViewHolder creation
 * together with RingListTextOnBind, sends taps on the whole row to RingListTextOnClick, and sends
 * taps on the menu icon to RingListTextOnChildClick. All three handlers share the activity passed
 * to the constructor.
 */
package com.zj.mobile.message.activity

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.realDefinition
import com.zj.mobile.message.activity.RingListActivity.TextViewHolder

class RingListTextBinder(private val ringListActivity: RingListActivity) : Function1<ItemDefinition<RingListActivity.Text, RingListActivity.TextViewHolder>, Unit> {
    override fun invoke(p1: ItemDefinition<RingListActivity.Text, RingListActivity.TextViewHolder>) {
        p1.a(::TextViewHolder, RingListTextOnBind(ringListActivity))
        p1.onClick(RingListTextOnClick(ringListActivity))
        // The clickable child is named by a property reference on the holder, not by a view id,
        // and is paired with the holder class below.
        val childClickableId = RingListActivity.TextViewHolder::menuView
        // registers the click on the menu icon
        p1.realDefinition().childClickDatas
            .add(com.afollestad.recyclical.itemdefinition.RealItemDefinition.ChildClickData(RingListActivity.TextViewHolder::class.java, childClickableId, RingListTextOnChildClick(ringListActivity)))
    }
}
