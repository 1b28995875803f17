// Stands in for recyclical (com.afollestad.recyclical.itemdefinition): onChildViewClick, and the
// shrunk helpers a_2.a(definition) / definition.a() that hand back the definition whose h() list
// holds child-click registrations.
package com.afollestad.recyclical.itemdefinition

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.KProperty1

object a_2 {
    @JvmStatic
    fun <IT : Any, VH : RecyclerView.ViewHolder> a(definition: com.afollestad.recyclical.a_2<IT, VH>) = definition
}

fun <IT : Any, VH : RecyclerView.ViewHolder> com.afollestad.recyclical.a_2<IT, VH>.a() = this

/** A click on one child view of the item, found from the holder. */
@Suppress("UNCHECKED_CAST")
fun <IT : Any, VH : RecyclerView.ViewHolder, VT : View> com.afollestad.recyclical.a_2<IT, VH>.onChildViewClick(
    view: KProperty1<VH, VT>,
    block: com.afollestad.recyclical.d.c_2<IT>.(index: Int, view: VT) -> Unit
): com.afollestad.recyclical.a_2<IT, VH> {
    h().add(c_2.a_2(RecyclerView.ViewHolder::class.java as Class<VH>, view, block))
    return this
}

class c_2 {
    /** A child-click registration: the holder class, how to find the child, and the callback. */
    class a_2<IT : Any, VH : RecyclerView.ViewHolder, VT : View>(
        val viewHolderType: Class<VH>,
        val child: (VH) -> VT,
        val callback: (com.afollestad.recyclical.d.c_2<IT>, Int, VT) -> Unit
    )
}
