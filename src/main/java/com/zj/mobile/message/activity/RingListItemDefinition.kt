package com.zj.mobile.message.activity

import com.afollestad.recyclical.a_2
import com.afollestad.recyclical.itemdefinition.c_2

/**
 * Supplies the item setup for the list's combined rows; the activity is kept so the click,
 * long-click and binder handlers can reach it.
 */
internal class RingListItemDefinition(private val activity: RingListActivity) : Function1<a_2<RingListActivity.Combine, RingListActivity.CombineViewHolder>, Unit> {

    override fun invoke(withItem: a_2<RingListActivity.Combine, RingListActivity.CombineViewHolder>) {
        withItem.a({ view -> RingListActivity.CombineViewHolder(view) }, ringListItemClick(activity))
        withItem.a(ringListItemLongClick(activity))

        // The view-holder class, factory and binder are registered together so rows of this holder
        // type are created and bound by the same definition.
        com.afollestad.recyclical.itemdefinition.a_2.a(withItem).h()
            .add(
                c_2.a_2(
                    RingListActivity.CombineViewHolder::class.java,
                    ringListItemFactory(),
                    ringListItemBinder(activity)
                )
            )
    }
}
