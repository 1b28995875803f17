// Stands in for recyclical (com.afollestad.recyclical.itemdefinition): onChildViewClick, and
// realDefinition(), which hands back the definition whose childClickDatas list holds child-click
// registrations.
package com.afollestad.recyclical.itemdefinition

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.ItemDefinition
import com.afollestad.recyclical.viewholder.SelectionStateProvider
import kotlin.reflect.KProperty1

fun <IT : Any, VH : RecyclerView.ViewHolder> ItemDefinition<IT, VH>.realDefinition() = this

/** A click on one child view of the item, found from the holder. */
@Suppress("UNCHECKED_CAST")
fun <IT : Any, VH : RecyclerView.ViewHolder, VT : View> ItemDefinition<IT, VH>.onChildViewClick(
    view: KProperty1<VH, VT>,
    block: SelectionStateProvider<IT>.(index: Int, view: VT) -> Unit
): ItemDefinition<IT, VH> {
    childClickDatas.add(RealItemDefinition.ChildClickData(RecyclerView.ViewHolder::class.java as Class<VH>, view, block))
    return this
}

class RealItemDefinition {
    /** A child-click registration: the holder class, how to find the child, and the callback. */
    class ChildClickData<IT : Any, VH : RecyclerView.ViewHolder, VT : View>(
        val viewHolderType: Class<VH>,
        val child: (VH) -> VT,
        val callback: (SelectionStateProvider<IT>, Int, VT) -> Unit
    )
}
