/*
 * Shows NameValueBean2 items in a RecyclerView and swaps to an empty tip when there are none.
 * Callers can set list, mViewPager and position before the view exists. onViewCreated then loads
 * list into a new NotifyAdapter and hands the root view and position to the pager. refreshList
 * later replaces the adapter items.
 */
package com.ixsalio.quicknotify.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.adapter.NotifyAdapter
import com.ixsalio.quicknotify.base.BaseFragment
import com.ixsalio.quicknotify.bean.NameValueBean2
import com.ixsalio.quicknotify.widget.AutoHeightViewPager
import com.ixsalio.quicknotify.widget.EmptyTipView

/**
 * 反馈列表
 */
class QuickNotifyDetailFeedbackFragment : BaseFragment() {
    var list: ArrayList<NameValueBean2> = ArrayList()
    var mViewPager: AutoHeightViewPager? = null
    /**
     * Stays -1 until a caller sets it and is passed unchanged to setViewForPosition.
     */
    var position = -1
    override fun lazyLoad() {
    }

    var mAdapter: NotifyAdapter? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.qn_fragment_notify_detail_feedback_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mAdapter = NotifyAdapter(context, null)
        requireView().findViewById<RecyclerView>(R.id.recycler).layoutManager =LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = mAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler).isNestedScrollingEnabled = false
        mAdapter?.setItems(list)
        if (list?.isEmpty()!!) {
            setEmptyState(true)
        } else {
            setEmptyState(false)
        }
        mViewPager?.setViewForPosition(view, position)
    }
    var isEmpty = false
    fun refreshList(list: ArrayList<NameValueBean2>) {
        // Before onViewCreated, mAdapter is null and the call is dropped. The parameter also
        // shadows the list field, which stays unchanged, so a recreated view shows the earlier
        // list again.
        if (mAdapter != null) {
            mAdapter?.setItems(list)
            if (list?.isEmpty()!!) {
                setEmptyState(true)
            } else {
                setEmptyState(false)
            }
        }
    }

    /**
     * Exactly one of the recycler and the empty view ends up visible; because it uses
     * requireView(), the view must exist when this is called.
     */
    private fun setEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.GONE
            requireView().findViewById<EmptyTipView>(R.id.view_empty).visibility = View.VISIBLE
        }else{ //gone只留一个view显示
            if (!isEmpty) {
            requireView().findViewById<RecyclerView>(R.id.recycler).visibility = View.VISIBLE
            requireView().findViewById<EmptyTipView>(R.id.view_empty).visibility = View.GONE
            }
        }
    }
}
