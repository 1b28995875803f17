/*
 * Shows a scrollable tab strip above one table area: setData() replaces all tabs with one per item
 * of datas, and selecting a tab rebuilds the table for that item through the TableCallback. Each
 * rebuild inflates a fresh table layout into the container, builds columns from getItems(), wraps
 * getRows() in paged or plain table data, and routes cell clicks and page buttons back to the
 * callback. The listener is attached before the tabs are added, so adding the first tab as
 * selected already fires it and builds the first table.
 */
package moa.simbest.ha.chinamobile.com.maip.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import cn.valvalio.xtsdk.core.utils.show

import com.bin.david.form.data.table.PageTableData
import com.bin.david.form.data.table.TableData
import com.google.android.material.tabs.TabLayout

import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.model.ask.ASKItem
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils

/**
 * Smart Table 和 Tab 的组合布局，实现上面 Tab 展示分类，下面 Table 展示详细内容。
 * 需要提供的数据支持包括有：
 * 1.Tab，类型 List<T>。
 * 2.表格的表头 Column 数据 List<ASKItem>。
 * 3.表格行数据 List<B>。
 * 4.上一页下一页事件。
 */
class SmartTableViewWithTab<T, B> : ConstraintLayout {

    private lateinit var tabLayout: TabLayout
    private lateinit var tableContainer: FrameLayout
    /**
     * Kept so the next setData() can detach it; otherwise older listeners holding an earlier datas
     * list would also fire.
     */
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    init {
        inflate(context, R.layout.view_smart_table_tab, this)
        with(this) {
            tabLayout = findViewById(R.id.tab)
            tableContainer = findViewById(R.id.table)
        }
    }

    /**
     * 可供上层UI更新 Table 的数据源。
     */
    fun setData(datas: List<T>, callback: TableCallback<T, B>) {
        // Scrollable mode lets the strip scroll horizontally when the tabs do not fit.
        this.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabSelectedListener?.let { this.tabLayout.removeOnTabSelectedListener(it) }
        // Tabs are cleared before the new listener is attached; with an empty datas no tab is
        // added and the previous table stays in the container.
        this.tabLayout.removeAllTabs()
        val listener = object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val selectedPosition = this@SmartTableViewWithTab.tabLayout.selectedTabPosition
                // datas is captured from this setData() call, so the position indexes the same
                // list the tabs were built from.
                buildTable(selectedPosition, datas[selectedPosition], callback)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        }
        tabSelectedListener = listener
        this.tabLayout.addOnTabSelectedListener(listener)
        for (index: Int in datas.indices) {
            val tab: TabLayout.Tab = this.tabLayout.newTab().setText(callback.getTableName(datas[index]))
            // Only index 0 is added as selected, which fires onTabSelected and builds its table at
            // once.
            this.tabLayout.addTab(tab, index == 0)
        }
    }

    /**
     * 对应类型 T 的表头及内容数据源。
     */
    private fun buildTable(tabPosition: Int, data: T, callback: TableCallback<T, B>) {
        // Each tab switch discards the previous table and its page state, so a revisited tab
        // starts again at page 1.
        tableContainer.removeAllViews()
        val table = inflate(context, R.layout.activity_nbfdz_mysmarttable, null) as LinearLayout
        val smartTable: MySmartTable<*> = table.findViewById(R.id.smart)
        val smartPageButton: LinearLayout = table.findViewById(R.id.smart_pagebutton)
        val smartPageAdd: TextView = table.findViewById(R.id.smart_pageadd)
        val smartPageShow: TextView = table.findViewById(R.id.smart_pageshow)
        val smartPageReduce: TextView = table.findViewById(R.id.smart_pagereduce)

        val columns = mutableListOf<com.bin.david.form.data.column.Column<String>>()
        // Each ASKItem becomes one column, key as the first constructor argument and value as the
        // second; the index is captured so cellText can treat the first column differently.
        for ((index, item) in callback.getItems(data).withIndex()) {
            columns.add(com.bin.david.form.data.column.Column<String>(item.key, item.value) {
                cellText(index, it)
            })
        }

        val listB: MutableList<B> = callback.getRows(data)
        // Paging is used only when the callback asks for it and there is at least one row; pages
        // hold 10 rows and the page button bar is shown.
        val tableData: TableData<B> = if (callback.hasPaging(data) && listB.isNotEmpty()) {
            PageTableData<B>("", listB, columns).also {
                it.setPageSize(10)
                smartPageButton.show()
            }
        } else {
            TableData<B>("", listB, columns)
        }
        // Hides the table title and both sequence headers, and colours only column 0 (background
        // and text); other columns get 0 from both methods.
        with(smartTable.config) {
            setShowTableTitle(false)
            setShowXSequence(false)
            setShowYSequence(false)
            setContentCellBackgroundFormat(object : com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo<*>>() {
                override fun getBackGroundColor(cellInfo: com.bin.david.form.data.CellInfo<*>): Int {
                    return when (cellInfo.col) {
                        0 -> ContextCompat.getColor(this@SmartTableViewWithTab.context, R.color.subscribe_item_pressed_bg)
                        else -> 0
                    }
                }

                override fun getTextColor(cellInfo: com.bin.david.form.data.CellInfo<*>): Int {
                    return when (cellInfo.col) {
                        0 -> ContextCompat.getColor(this@SmartTableViewWithTab.context, R.color.default_theme)
                        else -> 0
                    }
                }
            })
        }

        (tableData as TableData<String>).setOnItemClickListener(
            TableData.OnItemClickListener<String> { column, colValue, titleContent, childPosition, position ->
                onCellClick(callback, tabPosition, listB, column, colValue, titleContent, childPosition, position)
            })
        smartTable.setTableData(tableData)
        // Button handlers exist only for paged data; with paging requested but no rows the bar
        // shows "0/0" and its buttons have no handlers.
        if (tableData is PageTableData<*>) {
            smartPageAdd.setOnClickListener { onPrevPage(tableData, smartPageShow, smartTable, it) }
            smartPageReduce.setOnClickListener { onNextPage(tableData, smartPageShow, smartTable, it) }
            // The page indicator is 1-based. tableData.getTotalPage() is the page count.
            smartPageShow.text = "1/${tableData.getTotalPage()}"
        } else if (callback.hasPaging(data)) {
            smartPageShow.text = "0/0"
            smartPageButton.show()
        }
        tableContainer.addView(table)
    }


    companion object {

        /**
         * Column 0 gets the 【查看】 suffix appended (a null value becomes "null" in the template);
         * every other column goes through CommonUtils.trimTrailingZeros.
         */
        @SuppressLint("CheckResult")
        private fun cellText(index: Int, str: String?): String? {
            return when (index) {
                0 -> "$str【查看】"
                else -> {
                    CommonUtils.trimTrailingZeros(str)
                }
            }
        }

        private fun <T, B> onCellClick(
            callback: TableCallback<T, B>,
            tabPosition: Int,
            listB: MutableList<B>,
            column: com.bin.david.form.data.column.Column<String>,
            colValue: String,
            titleContent: String,
            childPosition: Int,
            position: Int
        ) {
            // The row is looked up in listB by the click's position; childPosition and position
            // are forwarded as tableIndex and rowIndex.
            callback.onItemClick4(tabPosition, listB[position], childPosition, position)
        }

        private fun onPrevPage(tableData: TableData<*>, smartPageShow: TextView, smartTable: MySmartTable<*>, it: View) {
            val tableDataPage = tableData as PageTableData<*>
            // Pages are 0-based internally and shown 1-based; at page 0 the call returns with
            // nothing changed.
            if (tableDataPage.getCurrentPage()==0) return
            tableDataPage.setCurrentPage(tableDataPage.getCurrentPage() - 1)
            smartPageShow.text = "${tableDataPage.getCurrentPage() + 1}/${tableDataPage.getTotalPage()}"
            smartTable.notifyDataChanged()
        }

        private fun onNextPage(tableData: TableData<*>, smartPageShow: TextView, smartTable: MySmartTable<*>, it: View) {
            val tableDataPage = (tableData as PageTableData<*>)
            // The last page is getTotalPage() - 1. This equality check assumes getTotalPage() is
            // at least 1.
            if (tableDataPage.getCurrentPage()+1==tableDataPage.getTotalPage()) return
            // Example: with 3 pages at page 0, 0 + 1 != 3, so the page becomes 1 and the indicator
            // reads "2/3"; at page 2 the check returns early.
            tableDataPage.setCurrentPage(tableDataPage.getCurrentPage() + 1)
            smartPageShow.text = "${tableDataPage.getCurrentPage() + 1}/${tableDataPage.getTotalPage()}"
            // Redraws the table so the newly selected page's rows are shown.
            smartTable.notifyDataChanged()
        }
    }

    /**
     * Implemented by the caller for a tab type T and row type B; getItems, getRows and hasPaging
     * are asked again each time a tab is selected, since every selection rebuilds the table.
     */
    interface TableCallback<T, B> {

        /**
         * 点击 Tab 后将要展示的 Table 列表
         */
        fun getRows(data: T): MutableList<B>

        /**
         * 获取当前 Tab 名称
         */
        fun getTableName(data: T): String

        /**
         * 获取表头及需要展示的字段
         */
        fun getItems(data: T): List<ASKItem>

        /**
         * 是否有分页
         */
        fun hasPaging(data: T): Boolean

        /**
         * 单元格点击回调
         */
        fun onItemClick4(tabPosition: Int, itemData: B, tableIndex: Int, rowIndex: Int)
    }
}
