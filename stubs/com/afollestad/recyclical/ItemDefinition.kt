// Stands in for recyclical's ItemDefinition (com.afollestad.recyclical.ItemDefinition, shrunk
// spelling a_2): the receiver of withItem { }. onBind / a(creator, binder) = view holder factory and
// binder, a { item, index -> } = click on an item, h() = the child-view click registrations.
package com.afollestad.recyclical

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.d.c_2

class a_2<IT : Any, VH : RecyclerView.ViewHolder>(
    internal val itemClass: Class<IT>,
    internal val layoutRes: Int
) {
    internal var creator: ((View) -> VH)? = null
    internal var binder: ((VH, Int, IT) -> Unit)? = null
    internal var clickListener: ((c_2<IT>, Int) -> Unit)? = null
    private val childClicks = mutableListOf<com.afollestad.recyclical.itemdefinition.c_2.a_2<IT, VH, *>>()

    fun onBind(viewHolderCreator: (View) -> VH, block: VH.(index: Int, item: IT) -> Unit): a_2<IT, VH> {
        creator = viewHolderCreator
        binder = block
        return this
    }

    fun a(viewHolderCreator: (View) -> VH, block: (VH, Int, IT) -> Unit): a_2<IT, VH> {
        creator = viewHolderCreator
        binder = block
        return this
    }

    fun a(block: (c_2<IT>, Int) -> Unit): a_2<IT, VH> {
        clickListener = block
        return this
    }

    fun h(): MutableList<com.afollestad.recyclical.itemdefinition.c_2.a_2<IT, VH, *>> = childClicks
}
