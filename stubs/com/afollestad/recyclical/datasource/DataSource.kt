// Stands in for recyclical's data source (com.afollestad.recyclical.datasource): the items a setup
// shows; changes are passed on to the adapter. set(items) replaces all items.
package com.afollestad.recyclical.datasource

import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the items in a list and reports each change to the adapter given by attach; before attach,
 * changes notify nothing.
 */
open class DataSource<IT : Any> internal constructor(initial: List<IT>) {
    private val items = initial.toMutableList()
    private var adapter: RecyclerView.Adapter<*>? = null

    internal fun attach(adapter: RecyclerView.Adapter<*>) {
        this.adapter = adapter
    }

    operator fun get(index: Int): IT = items[index]

    fun size(): Int = items.size

    fun isEmpty(): Boolean = items.isEmpty()

    fun add(item: IT) {
        items.add(item)
        adapter?.notifyItemInserted(items.size - 1)
    }

    fun addAll(newItems: Collection<IT>) {
        val start = items.size
        items.addAll(newItems)
        adapter?.notifyItemRangeInserted(start, newItems.size)
    }

    fun clear() {
        items.clear()
        adapter?.notifyDataSetChanged()
    }

    fun set(newItems: Collection<IT>) {
        items.clear()
        items.addAll(newItems)
        adapter?.notifyDataSetChanged()
    }
}

fun <IT : Any> dataSourceOf(items: List<IT>): DataSource<IT> = DataSource(items)

fun <IT : Any> emptyDataSourceTyped(): DataSource<IT> = DataSource(emptyList())

fun <IT : Any> List<IT>.toDataSource(): DataSource<IT> = DataSource(this)
