/*
 * Shows the current user's file messages from the last seven days, with pull-to-refresh and
 * load-more. The first onResume builds the views and calls messageList, which observes the view
 * model's conversation list. On the first non-empty emission after each call, that list is
 * filtered and sorted on a pool thread, then handed to the adapter. initData then queries file
 * messages on the io scheduler and applies them on the main thread, replacing the adapter's rows
 * through a diff. Refresh and load-more both go through messageList again, asking for 10 rows or
 * pageSize + 10, so each page re-reads from the newest message.
 */
package com.zj.mobile.message.activity.msgconvenient.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zj.mobile.base.BaseFragment
import com.zj.mobile.bingo.view.swipe.SwipeMenuRecyclerView
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.MessageChatActivity
import com.zj.mobile.message.activity.msgconvenient.adapter.FileMsgConvenientListAdapter
import com.zj.mobile.message.adapter.MessageDetailDiffCallback
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.utils.AppTrackUtil
import com.zj.mobile.message.utils.ChainTreeMap
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ThreadExecutorUtils
import com.zj.mobile.message.viewmodel.MessageListViewModel
import java.util.Collections
import rx.Observable
import rx.functions.Action1

/**
 * Acts as its own refresh and load-more listener; initView registers it on refreshLayout.
 */
class FileMsgConvenientFragment : BaseFragment(), OnLoadMoreListener, OnRefreshListener {
    companion object {
        /**
         * The value is stored under "type" and read back in onViewCreated, where 1 is used if it
         * is absent.
         */
        fun newInstance(type: Long): FileMsgConvenientFragment {
            val bundle = Bundle()
            bundle.putLong("type", type)
            val fragment = FileMsgConvenientFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var messageListViewModel: MessageListViewModel? = null
    private var mFileMsgConvenientListAdapter: FileMsgConvenientListAdapter? = null
    private var mRepository: MessageRepository? = null
    /**
     * Becomes true after the first lazyLoadView, so later onResume calls do not rebuild the views
     * or reload.
     */
    private var isLoaded = false
    private var mMessageRepository: MessageRepository? = null
    private var savenDayView: ViewGroup? = null
    private var type: Long = 1

    /**
     * Row limit of the last query that returned data; load-more asks for this plus 10, and
     * loadMessageDetailList raises it only when rows come back.
     */
    private var pageSize = 10

    /**
     * 7天毫秒值
     */
    private val savenDayMillis = 604800000
    /**
     * 604800000 ms is 7 × 24 × 3600 × 1000. The cutoff is fixed at construction and recomputed
     * only in onRefresh, so load-more keeps the same window.
     */
    private var beforeSevenDayTime: Long = System.currentTimeMillis() - savenDayMillis
    /**
     * Filtered, sorted conversations; the item click handler only opens a message whose
     * conversation_id matches one of these.
     */
    private var mMessageList: ArrayList<MessageList> = arrayListOf()

    /** 是否第一次刷新会话列表1v1聊天者信息  */
    private var firstRefresh2PersonChatInfo = true
    /**
     * Reset by every messageList call so that only the first LiveData emission after it triggers
     * initData; later emissions are ignored.
     */
    private var firstCall = true
    /**
     * Both sizes pass the same key and differ only in the second argument given to getSpInt.
     */
    private val text_16 = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16).toFloat()
    private val text_18 = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()
    /**
     * Left empty; loading is driven from onResume through lazyLoadView instead.
     */
    override fun lazyLoad() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_msg_convenient_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = this.arguments
        if (arguments != null) {
            type = arguments.getLong("type", 1)
        }
        // Calling create on the factory directly builds a new view model rather than fetching one
        // from a ViewModelStore, so it is owned by this field.
        messageListViewModel = ViewModelProvider.AndroidViewModelFactory(requireActivity().application)
            .create(MessageListViewModel::class.java)
        mMessageRepository = MessageRepository.getInstance(mActivity.applicationContext)
    }

    private fun lazyLoadView() {
        initView()
        initEmptyView()
        mRepository = MessageRepository.getInstance(requireContext())
        // Closed again by refreshFinish once the first query completes or the conversation list
        // arrives empty.
        showProgressDialog()
        messageList(pageSize)
        isLoaded = true
    }

    override fun onResume() {
        super.onResume()
        // onResume runs after onViewCreated, so requireView is valid inside lazyLoadView.
        if (!isLoaded) {
            lazyLoadView()
        }
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        requireView().findViewById<LinearLayout>(R.id.ll_treat_all)?.visibility = View.GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(this as OnRefreshListener)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener(this as OnLoadMoreListener)
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        mFileMsgConvenientListAdapter = FileMsgConvenientListAdapter()
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.adapter = mFileMsgConvenientListAdapter
        // The tapped message must belong to a conversation in mMessageList, and must still exist
        // in the database and not be a recall; otherwise a toast is shown.
        mFileMsgConvenientListAdapter?.setOnItemClickListener { _, _, position ->
            val item = mFileMsgConvenientListAdapter?.getItem(position) as MessageDetail?
            if (item == null) {
                return@setOnItemClickListener
            }
            for (messageList in mMessageList) {
                if (TextUtils.equals(messageList.conversationId, item.conversation_id)) {
                    // The message is re-read by its ID on the io scheduler, so a message deleted
                    // since the list was loaded is caught before the chat opens.
                    Observable.create(Observable.OnSubscribe<MessageDetail?> { subscriber ->
                        subscriber.onNext(mRepository!!.messageDetailDao.queryMessageDetailByMsgId(item.messageID))
                    }).subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(Action1<MessageDetail?> { messageDetail1 ->
                            if (messageDetail1 != null && !TextUtils.equals(messageDetail1.mergeType, "recalls")) {
                                val jsonObj: MutableMap<String, Any> = HashMap()
                                jsonObj["name"] = item.senderName
                                jsonObj["locationUUID"] = item.localUUID
                                jsonObj["searchStr"] = item.messageContent
                                MessageChatActivity.openChatFromDetail(requireContext(), item.conversation_id, item.messageContent, item)
                            } else {
                                ToastUtils.showLong("消息不存在，无法定位到消息")
                            }
                        })
                    // Stops after the first matching conversation, so the toast below fires only
                    // when none matched.
                    return@setOnItemClickListener
                }
            }
            ToastUtils.showLong("消息不存在，无法定位到消息")
        }
        // The footer is inflated against ll_at_msg for layout params but not attached. Because it
        // becomes an adapter footer, itemCount counts it, and itemCount == 1 elsewhere means "no
        // file rows".
        val inflate = layoutInflater.inflate(R.layout.item_sevenday_at_msg, requireView().findViewById<LinearLayout>(R.id.ll_at_msg), false)
        savenDayView = inflate as ViewGroup
        mFileMsgConvenientListAdapter?.addFooterView(savenDayView!!)
        savenDayView!!.findViewById<TextView>(R.id.tv_sevenday_hint).textSize = text_16
        // Hidden until loadMessageDetailList finds fewer rows than requested.
        savenDayView!!.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_sevenday_hint)?.textSize = text_16
        requireView().findViewById<TextView>(R.id.tv_empty_title)?.textSize = text_18
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.textSize = text_18
        requireView().findViewById<TextView>(R.id.tv_empty_subtitle)?.textSize = text_16
    }

    private fun initEmptyView() {
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_empty_title)?.text = "暂无文件"
        requireView().findViewById<TextView>(R.id.tv_empty_subtitle)?.text = "聊天中接收的文件可添加到文件"
    }

    private fun messageList(page: Int) {
        firstCall = true
        // Dropping earlier observers stops each refresh or load-more from stacking another
        // callback with an older page size.
        messageListViewModel!!.messageList.removeObservers(this)
        messageListViewModel!!.messageList.observe(
            this,
            { messageLists: List<MessageList> ->
                if (messageLists.isNotEmpty()) {
                    ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
                        if (firstCall) {
                            firstCall = false
                            // The cast lets injectWithMessageListSync remove and add entries in
                            // place; the result is copied into a new ArrayList.
                            mMessageList = ArrayList(injectWithMessageListSync(messageLists as MutableList<MessageList>))
                            mFileMsgConvenientListAdapter?.setMessageList(mMessageList)
                            initData(page)
                        }
                    }
                } else {
                    refreshFinish()
                    showEmptyView(mFileMsgConvenientListAdapter != null && mFileMsgConvenientListAdapter!!.itemCount == 1)
                }
            })
    }

    /**
     * Runs its repository queries synchronously and is called from the pool thread in messageList.
     * It removes the application and system conversations and re-adds the copies returned by their
     * own queries only when isRemove is 0. It then sorts the list.
     */
    private fun injectWithMessageListSync(messageList: MutableList<MessageList>?): MutableList<MessageList> {
        val application = mMessageRepository!!.querySystemMessageList()
        val notice = mMessageRepository!!.queryNoticeMessageList()
        val messageLists: MutableList<MessageList> = messageList ?: arrayListOf()
        val phones = mutableListOf<String>()
        // Walks backwards so that removeAt does not shift unvisited indices. For [A one-to-one,
        // SYSTEM, B group], it visits i = 2 (B, skipped), i = 1 (SYSTEM, removed), then i = 0 (A's
        // receiver collected).
        for (i in messageLists.size - 1 downTo 0) {
            if (messageLists[i].chatType == 1 && TextUtils.isEmpty(messageLists[i].groupId)) {
                phones.add(messageLists[i].receiver)
            }
            if (TextUtils.equals("APPLICATION_CONVERSATION_ID", messageLists[i].conversationId) ||
                TextUtils.equals("SYSTEM_CONVERSATION_ID", messageLists[i].conversationId)
            ) {
                messageLists.removeAt(i)
            }
        }
        // 同步一次单聊用户信息
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute {
            // The receiver lookup is done at most once per fragment instance, on the first
            // non-empty batch of one-to-one chats.
            if (firstRefresh2PersonChatInfo && phones.isNotEmpty()) {
                firstRefresh2PersonChatInfo = false
                mMessageRepository?.queryUserByPhoneNumbers(phones)
            }
        }
        if (application != null && application.isRemove == 0) {
            messageLists.add(application)
        }
        if (notice != null && notice.isRemove == 0) {
            messageLists.add(notice)
        }
        Collections.sort(messageLists, MessageListComparator())
        return messageLists
    }

    /**
     * The pageSize parameter shadows the field; it is the requested limit, which
     * loadMessageDetailList decides whether to keep. The query is bounded by the current user and
     * beforeSevenDayTime.
     */
    private fun initData(pageSize: Int) {
        val start = System.currentTimeMillis()
        Observable.create(Observable.OnSubscribe<List<MessageDetail>> {
            val list: List<MessageDetail> = mRepository!!.messageDetailDao.queryFileMessageDetailInitSearch(
                mRepository!!.currentUser,
                beforeSevenDayTime,
                pageSize
            )
            it.onNext(list)
        }).subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(Action1<List<MessageDetail>?> { messageDetailList ->
                if (view == null) {
                    return@Action1
                }
                if (messageDetailList != null) {
                    loadMessageDetailList(messageDetailList, pageSize)
                } else {
                    // 没数据时直接显示空数据页面
                    showEmptyView(mFileMsgConvenientListAdapter != null && mFileMsgConvenientListAdapter!!.itemCount == 1)
                }
                val cost = System.currentTimeMillis() - start
                AppTrackUtil.trackOperatingLog(
                    ChainTreeMap<String, String>()
                        .puts("operatingId", "FileMsgConvenientFragment - initData")
                        .puts("operatingTitle", "文件直通车-加载近7天文件")
                        .puts("sql耗时", "sqlCost=[$cost]")
                )
                // Runs on every non-detached path, so spinners and the progress dialog always stop
                // after a query.
                refreshFinish()
            })
    }

    /**
     * 加载文件消息列表
     *
     */
    private fun loadMessageDetailList(
        messageDetailList: List<MessageDetail>?,
        pageSize: Int,
    ) {
        // Example: the field is 10 and load-more asks for 20. If rows come back, the field becomes
        // 20 and the next load-more asks for 30. If nothing comes back, it stays 10, and the next
        // load-more asks for 20 again.
        if (pageSize <= 1 || (messageDetailList != null && messageDetailList.isNotEmpty())) {
            this.pageSize = pageSize // 查询到有数据再放大pageSize
        }
        mFileMsgConvenientListAdapter?.setNewDiffData(MessageDetailDiffCallback(messageDetailList))
        // A request for 10 comes from the first load or a refresh; itemCount > 1 means at least
        // one file row besides the footer, so the list jumps back to the top.
        if (pageSize == 10 && mFileMsgConvenientListAdapter?.itemCount!! > 1) { // 首页查询数量大于1时重置列表滚动位置
            requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.scrollToPosition(0)
        }
        savenDayView!!.visibility = View.GONE // 默认是隐藏
        // Getting fewer rows than requested means the seven-day window is exhausted, so the hint
        // footer appears. For example, asking for 20 and getting 13 shows it.
        if (messageDetailList == null || messageDetailList.size < pageSize) {
            savenDayView!!.visibility = View.VISIBLE
        }

        showEmptyView(mFileMsgConvenientListAdapter != null && mFileMsgConvenientListAdapter!!.itemCount == 1)
    }

    private fun refreshFinish() {
        closeProgressDialog()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
    }

    private fun showEmptyView(isShow: Boolean) {
        // The hint inside the fragment layout is shown on every call; only the list and empty view
        // swap visibility.
        requireView().findViewById<TextView>(R.id.tv_sevenday_hint)?.visibility = View.VISIBLE
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.visibility = if (isShow) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_empty_view)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A fresh cutoff is computed so that messages older than seven days from now drop out, and
        // paging restarts at 10.
        beforeSevenDayTime = System.currentTimeMillis() - savenDayMillis
        messageList(10)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        messageList(pageSize + 10)
    }

    /**
     * Orders conversations for injectWithMessageListSync. Entries with equal topStatus are ordered
     * by lastTimeBothStashAndMessage, newest first. Otherwise, an item1 with topStatus 0 sorts
     * after the other. Example: topStatus 1 vs 0 gives -1, so the pinned entry comes first; 0 vs 1
     * gives 1.
     */
    class MessageListComparator : Comparator<MessageList?> {
        override fun compare(o1: MessageList?, o2: MessageList?): Int {
            return compareByTopAndTime(o1, o2)
        }

        /**
         * 根据置顶和消息时间排序
         *
         */
        fun compareByTopAndTime(item1: MessageList?, item2: MessageList?): Int {
            return if (item1?.topStatus == item2?.topStatus) {
                item2?.lastTimeBothStashAndMessage!!.compareTo(item1?.lastTimeBothStashAndMessage!!)
            } else if (item1 != null && item1.topStatus == 0) {
                1
            } else {
                -1
            }
        }
    }
}
