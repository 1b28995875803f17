// Stands in for recyclical (com.afollestad.recyclical): the RecyclerView.setup { } DSL. setup builds
// an adapter over the data source given to withDataSource; each withItem<IT, VH>(layout) { } says
// how items of class IT are inflated, held, bound and clicked.
package com.afollestad.recyclical

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.recyclical.datasource.DataSource
import com.afollestad.recyclical.itemdefinition.RealItemDefinition
import com.afollestad.recyclical.viewholder.SelectionStateProvider

class RecyclicalSetup internal constructor(private val recyclerView: RecyclerView) {
    private var dataSource: DataSource<*>? = null
    private val definitions = mutableListOf<ItemDefinition<*, *>>()

    fun withDataSource(dataSource: DataSource<*>) {
        this.dataSource = dataSource
    }

    inline fun <reified IT : Any, VH : RecyclerView.ViewHolder> withItem(
        @LayoutRes layoutRes: Int,
        noinline block: ItemDefinition<IT, VH>.() -> Unit
    ) = registerItem(IT::class.java, layoutRes, block)

    @PublishedApi
    internal fun <IT : Any, VH : RecyclerView.ViewHolder> registerItem(
        itemClass: Class<IT>,
        layoutRes: Int,
        block: ItemDefinition<IT, VH>.() -> Unit
    ) {
        definitions.add(ItemDefinition<IT, VH>(itemClass, layoutRes).apply(block))
    }

    internal fun attach() {
        val source = dataSource ?: throw IllegalStateException("withDataSource(...) was not called in setup { }")
        if (recyclerView.layoutManager == null) {
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        }
        val adapter = RecyclicalAdapter(source, definitions)
        source.attach(adapter)
        recyclerView.adapter = adapter
    }
}

fun RecyclerView.setup(block: RecyclicalSetup.() -> Unit) {
    RecyclicalSetup(this).apply(block).attach()
}

inline fun <reified IT : Any, VH : RecyclerView.ViewHolder> RecyclicalSetup.withItem(
    @LayoutRes layoutRes: Int,
    noinline block: ItemDefinition<IT, VH>.() -> Unit
) = registerItem(IT::class.java, layoutRes, block)

/** One view type per item definition; items are matched to definitions by their class. */
internal class RecyclicalAdapter(
    private val dataSource: DataSource<*>,
    private val definitions: List<ItemDefinition<*, *>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = dataSource.size()

    override fun getItemViewType(position: Int): Int {
        val itemClass = dataSource[position].javaClass
        val exact = definitions.indexOfFirst { it.itemClass == itemClass }
        if (exact >= 0) return exact
        val assignable = definitions.indexOfFirst { it.itemClass.isAssignableFrom(itemClass) }
        if (assignable >= 0) return assignable
        throw IllegalStateException("No withItem<...> for items of ${itemClass.name}")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val definition = definitions[viewType] as ItemDefinition<Any, RecyclerView.ViewHolder>
        val view = LayoutInflater.from(parent.context).inflate(definition.layoutRes, parent, false)
        val creator = definition.creator ?: throw IllegalStateException("onBind(...) was not called for ${definition.itemClass.name}")
        val holder = creator(view)
        definition.clickListener?.let { click ->
            holder.itemView.setOnClickListener { positionOf(holder)?.let { click(stateOf(it), it) } }
        }
        for (child in definition.childClickDatas) {
            val childClick = child as RealItemDefinition.ChildClickData<Any, RecyclerView.ViewHolder, View>
            val childView = childClick.child(holder)
            childView.setOnClickListener { positionOf(holder)?.let { childClick.callback(stateOf(it), it, childView) } }
        }
        return holder
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val definition = definitions[holder.itemViewType] as ItemDefinition<Any, RecyclerView.ViewHolder>
        definition.binder?.invoke(holder, position, dataSource[position])
    }

    private fun positionOf(holder: RecyclerView.ViewHolder): Int? =
        holder.adapterPosition.takeIf { it != RecyclerView.NO_POSITION && it < dataSource.size() }

    // This provider carries only the clicked item and has no selection state, unlike recyclical's,
    // which also lets click callbacks check and toggle whether the item is selected.
    private fun stateOf(position: Int) = SelectionStateProvider<Any>(dataSource[position])
}
