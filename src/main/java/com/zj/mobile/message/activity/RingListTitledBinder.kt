/*
 * Sets up how the list shows and reacts to ReplyText rows: it registers ReplyTextViewHolder
 * creation together with RingListTitledOnBind, sends taps on the whole row to
 * RingListTitledOnClick, and sends taps on the menu icon to RingListTitledOnChildClick. All three
 * handlers share the activity passed to the constructor.
 */
package com.zj.mobile.message.activity

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.realDefinition
import com.zj.mobile.message.activity.RingListActivity.ReplyTextViewHolder

class RingListTitledBinder(private val ringListActivity: RingListActivity) : Function1<ItemDefinition<RingListActivity.ReplyText, RingListActivity.ReplyTextViewHolder>, Unit> {
    override fun invoke(p1: ItemDefinition<RingListActivity.ReplyText, RingListActivity.ReplyTextViewHolder>) {
        p1.a(::ReplyTextViewHolder, RingListTitledOnBind(ringListActivity))
        p1.onClick(RingListTitledOnClick(ringListActivity))
        // The clickable child is named by a property reference on the holder, not by a view id,
        // and is paired with the holder class below.
        val childClickableId = RingListActivity.ReplyTextViewHolder::menuView
        // registers the click on the menu icon
        p1.realDefinition().childClickDatas
            .add(com.afollestad.recyclical.itemdefinition.RealItemDefinition.ChildClickData(RingListActivity.ReplyTextViewHolder::class.java, childClickableId, RingListTitledOnChildClick(ringListActivity)))
    }
}
