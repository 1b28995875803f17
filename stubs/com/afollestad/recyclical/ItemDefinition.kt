// Stands in for recyclical's ItemDefinition (com.afollestad.recyclical.ItemDefinition): the receiver
// of withItem { }. onBind / a(creator, binder) = view holder factory and binder, onClick { item, index -> }
// = click on an item, childClickDatas = the child-view click registrations.
package com.afollestad.recyclical

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.itemdefinition.RealItemDefinition
import com.afollestad.recyclical.viewholder.SelectionStateProvider

class ItemDefinition<IT : Any, VH : RecyclerView.ViewHolder>(
    internal val itemClass: Class<IT>,
    internal val layoutRes: Int
) {
    internal var creator: ((View) -> VH)? = null
    internal var binder: ((VH, Int, IT) -> Unit)? = null
    internal var clickListener: ((SelectionStateProvider<IT>, Int) -> Unit)? = null
    val childClickDatas = mutableListOf<RealItemDefinition.ChildClickData<IT, VH, *>>()

    fun onBind(viewHolderCreator: (View) -> VH, block: VH.(index: Int, item: IT) -> Unit): ItemDefinition<IT, VH> {
        creator = viewHolderCreator
        binder = block
        return this
    }

    fun a(viewHolderCreator: (View) -> VH, block: (VH, Int, IT) -> Unit): ItemDefinition<IT, VH> {
        creator = viewHolderCreator
        binder = block
        return this
    }

    fun onClick(block: (SelectionStateProvider<IT>, Int) -> Unit): ItemDefinition<IT, VH> {
        clickListener = block
        return this
    }
}
