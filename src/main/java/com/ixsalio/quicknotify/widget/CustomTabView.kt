/*
 * Horizontal tab strip that inflates one child per title, tags each child with its position and
 * highlights the child whose tag equals the stored selected index by selecting its title and
 * showing its indicator. A tab click first moves the highlight through setSelectedIndex, then
 * reports the position to the optional listener. setTabTitles rebuilds all children, so
 * setSelectedIndex only affects tabs that already exist.
 */
package com.ixsalio.quicknotify.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.ixsalio.quicknotify.R

class CustomTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    private val titles: ArrayList<String> = ArrayList()
    /**
     * Kept across setTabTitles calls; if it is not below the new title count, for example 2 with
     * two titles, no tab is highlighted.
     */
    private var selectedIndex = 0

    var onItemClickListener: OnItemClickListener? = null

    init {
        this.orientation = HORIZONTAL
    }

    fun setTabTitles(titles: ArrayList<String>?) {
        this.titles.clear()
        removeAllViews()

        if (titles.isNullOrEmpty()) return
        this.titles.addAll(titles)

        this.titles.forEachIndexed { index, title ->
            val tabView = LayoutInflater.from(context).inflate(R.layout.qn_item_feedback_tab, null)
            val titleView = tabView.findViewById<TextView>(R.id.tv_tab_title)
            titleView.text = title

            if (selectedIndex == index) {
                tabView.findViewById<View>(R.id.iv_tab_index).visibility = View.VISIBLE
                titleView.isSelected = true
            } else {
                tabView.findViewById<View>(R.id.iv_tab_index).visibility = View.INVISIBLE
                titleView.isSelected = false
            }

            // The tag lets setSelectedIndex match children to positions without a separate list.
            tabView.tag = index
            tabView.setOnClickListener {
                onTabClick(this@CustomTabView, index, it)
            }

            // Extra end padding on the last tab
            if (index == this.titles.size - 1) {
                tabView.setPadding(tabView.paddingLeft, tabView.paddingTop, SizeUtils.dp2px(20.0f), tabView.paddingBottom)
            }

            addView(tabView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        }
    }

    private fun onTabClick(tabView: CustomTabView, index: Int, view: View?) {
        tabView.setSelectedIndex(index)
        tabView.onItemClickListener?.onItemClick(index)
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        for (i in 0 until childCount) {
            val tabView = getChildAt(i)
            val tag = tabView.tag
            // A child without an Int tag is always shown unselected.
            tabView.findViewById<TextView>(R.id.tv_tab_title).isSelected = tag is Int && selectedIndex == tag
            tabView.findViewById<View>(R.id.iv_tab_index).visibility =
                if (tag is Int && selectedIndex == tag) View.VISIBLE else View.INVISIBLE
        }
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }
}
