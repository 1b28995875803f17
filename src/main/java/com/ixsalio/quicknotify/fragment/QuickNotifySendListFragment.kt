/*
 * Fills a refreshable, pageable list with the notifications this user sent. onViewCreated binds
 * pull-to-refresh and load-more to the inherited refresh and loadMore and makes the first request.
 * Each page comes back through onListBack, which reads and updates the paging state it shares with
 * the base class: currentPage, startPage, lastTime and pageSize.
 */
package com.ixsalio.quicknotify.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixsalio.quicknotify.R
import com.ixsalio.quicknotify.activity.QuickNotifyDetailActivity
import com.ixsalio.quicknotify.adapter.QuickNotifySendAdapter
import com.ixsalio.quicknotify.base.BaseRecyclerAdapter
import com.ixsalio.quicknotify.bean.NotifyListResponse
import com.ixsalio.quicknotify.bean.QuickNotifyDetailBean2
import com.ixsalio.quicknotify.event.CreateSuccessEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The notifications this user has sent, newest first, paged by send time; a row opens its detail.
 */
class QuickNotifySendListFragment : QuickNotifyBaseListFragment() {
    private var adapter: QuickNotifySendAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the refresh call below, so the first request already has it.
        isSend = 1
        adapter = QuickNotifySendAdapter(context, null)
        adapter?.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<QuickNotifyDetailBean2> {
            override fun onItemClick(view: View, position: Int, item: QuickNotifyDetailBean2?, itemType: Int) {
                // title carries the notification id in the list rows.
                item?.let { QuickNotifyDetailActivity.start(requireActivity(), it.title, true) }
            }
        })
        view.findViewById<RecyclerView>(R.id.recycler).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The label is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property, assigning it to itself.
            adapter = this@QuickNotifySendListFragment.adapter
        }
        view.findViewById<SmartRefreshLayout>(R.id.refresh).apply {
            setOnRefreshListener { refresh() }
            setOnLoadMoreListener { loadMore() }
        }
        refresh()
    }

    override fun lazyLoad() {
    }

    override fun onListBack(response: NotifyListResponse?, finished: Boolean) {
        val refreshLayout = requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
        // One callback serves both refresh and load-more replies, so both indicators are stopped.
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // A null response or missing data counts as an empty page.
        val rows = response?.data?.list ?: emptyList()
        // The first page replaces the list, later pages append to it.
        if (currentPage == startPage) {
            adapter?.items?.clear()
        }
        adapter?.items?.addAll(rows)
        adapter?.notifyDataSetChanged()
        // The next page starts after the send time (idText) of the last row shown.
        adapter?.items?.lastOrNull()?.idText?.toLongOrNull()?.let { lastTime = it }
        // Load-more stays on only after a full page: with pageSize 20, 20 rows keep it on and 13
        // turn it off. An empty list or a non-numeric idText leaves lastTime unchanged.
        refreshLayout.setEnableLoadMore(rows.size >= pageSize)
        // Checks the whole list, not this page, so an empty later page does not show the empty
        // state over earlier rows.
        setEmptyState(adapter?.itemCount == 0)
    }

    /**
     * MAIN delivery runs refresh on the main thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCreateSuccess(event: CreateSuccessEvent) {
        refresh()
    }
}
