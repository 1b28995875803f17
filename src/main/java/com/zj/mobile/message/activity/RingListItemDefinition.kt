/*
 * Configures the item definition for RingListActivity's Combine rows. Each invocation passes a
 * CombineViewHolder constructor and activity-bound handlers to the definition, then appends one
 * child-click entry to its underlying real definition.
 */
package com.zj.mobile.message.activity

import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.itemdefinition.realDefinition
import com.afollestad.recyclical.itemdefinition.RealItemDefinition

internal class RingListItemDefinition(private val activity: RingListActivity) : Function1<ItemDefinition<RingListActivity.Combine, RingListActivity.CombineViewHolder>, Unit> {

    override fun invoke(withItem: ItemDefinition<RingListActivity.Combine, RingListActivity.CombineViewHolder>) {
        withItem.a({ view -> RingListActivity.CombineViewHolder(view) }, ringListItemClick(activity))
        withItem.a(ringListItemLongClick(activity))

        // Each invocation adds another entry to this list, so calling it twice on the same
        // definition registers two entries.
        withItem.realDefinition().childClickDatas
            .add(
                RealItemDefinition.ChildClickData(
                    RingListActivity.CombineViewHolder::class.java,
                    ringListItemFactory(),
                    ringListItemBinder(activity)
                )
            )
    }
}
