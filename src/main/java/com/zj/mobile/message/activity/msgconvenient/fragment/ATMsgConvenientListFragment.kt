/*
 * Shows a paged list of messages from the last seven days that mention the current user (type 0)
 * or all mention messages (type 1), with a pull-to-refresh and load-more layout. On the first
 * onResume, lazyLoadView builds the views and calls messageList. messageList observes the view
 * model's conversation list and, on a pool thread, rebuilds and sorts it before calling initData.
 * initData queries the message rows on an io thread and hands them to loadMessageDetailList on the
 * main thread. A tapped row opens its chat only if its conversation is still in mMessageList and
 * the message is neither deleted nor recalled.
 */
package com.zj.mobile.message.activity.msgconvenient.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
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
import com.zj.mobile.message.activity.msgconvenient.adapter.ATMsgConvenientListAdapter
import com.zj.mobile.message.adapter.MessageDetailDiffCallback
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.database.entity.MessageList
import com.zj.mobile.message.utils.MessageChartTypeface
import com.zj.mobile.message.utils.ThreadExecutorUtils
import com.zj.mobile.message.viewmodel.MessageListViewModel
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.HashMap
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ATMsgConvenientListFragment: BaseFragment(),OnLoadMoreListener,OnRefreshListener {

    /**
     * Set only at the end of lazyLoadView, so onResume runs the lazy load once per fragment
     * instance.
     */
    private var isLoaded = false//标识fragment是否已经初始化完毕
    private var mATMsgConvenientListAdapter: ATMsgConvenientListAdapter? = null
    /**
     * Assigned in onViewCreated from the application context and used for the system, notice and
     * user-by-phone queries.
     */
    private var mMessageRepository: MessageRepository? = null
    /**
     * Assigned in lazyLoadView and used for every message-detail DAO query, so lazyLoadView must
     * run before any of them.
     */
    private var mRepository: MessageRepository? = null
    /**
     * Built with the factory's create, which makes a new instance each time onViewCreated runs
     * rather than fetching one kept by a ViewModelStore.
     */
    private var messageListViewModel: MessageListViewModel? = null
    private var savenDayView: ViewGroup? = null
    /**
     * 创建所需全局变量
     */
    private var type = 0//0=@消息 1=全部@消息
    /**
     * Current row count requested; load-more asks for ten more, and loadMessageDetailList stores
     * the value it receives.
     */
    private var pageSize = 10
    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms, which fits in an Int.
     */
    private val savenDayMillis = 7 * 24 * 3600 * 1000 //7天的毫秒数
    /**
     * Start of the query window, fixed when the fragment is created and moved forward only by
     * onRefresh.
     */
    private var beforeSevenDayTime = System.currentTimeMillis() - savenDayMillis
    /**
     * Conversation list used by the item click handler to check that a message's conversation
     * still exists; it is replaced as a whole, never edited in place.
     */
    private var mMessageList: ArrayList<MessageList> = ArrayList()
    /**
     * Cleared after the first lookup of single-chat users, so that lookup happens at most once per
     * fragment.
     */
    private var firstRefresh2PersonChatInfo = true
    /**
     * 根据用户设置的字体档位动态获取字体大小
     */
    private val text_16: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16).toFloat()
    /**
     * Read once when the fragment is constructed; the second argument is the size used when the
     * preference holds no value.
     */
    private val text_18: Float = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()

    /**
     * Reset by each messageList call; the first pool task that sees it true clears it, so only one
     * task per call goes on to load data.
     */
    private var firstCall = true

    companion object {
        /**
         * Stores the list type under "type"; onViewCreated reads it back with 0 as the default.
         */
        fun newInstance(type: Int): ATMsgConvenientListFragment {
            //1.首先用bundle保存
            val bundle = Bundle()
            //2.用putInt方法
            bundle.putInt("type",type)
            //新建fragment，并传递参数bundle
            val fragment = ATMsgConvenientListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.fragment_msg_convenient_list,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            type = this.getInt("type",0)
        }
        messageListViewModel = ViewModelProvider.AndroidViewModelFactory(requireActivity().application).create(
            MessageListViewModel::class.java
        )
        mMessageRepository = MessageRepository.getInstance(mActivity.applicationContext)
    }

    /**
     * Left empty; loading is driven from onResume through lazyLoadView instead.
     */
    override fun lazyLoad() {
    }
    /**
     * 懒加载（真正的显示）
     */
    private fun lazyLoadView() {
        // initView must run first because messageList and later callbacks use the adapter and the
        // footer view it creates.
        initView()
        initEmptyView()
        mRepository = MessageRepository.getInstance(requireContext())
        // The dialog is closed by refreshFinish once the first query finishes or the conversation
        // list comes back empty.
        showProgressDialog()
        messageList(10)
        isLoaded = true
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            //未加载内容的时候进行真正的懒加载
            lazyLoadView()
        }
    }

    private fun initView() {
        // This container is hidden for every list type.
        requireView().findViewById<LinearLayout>(R.id.ll_treat_all)?.visibility = GONE
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(this)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener(this)
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.VERTICAL,false)
        mATMsgConvenientListAdapter = ATMsgConvenientListAdapter()
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.adapter = mATMsgConvenientListAdapter
        //设置item监听
        mATMsgConvenientListAdapter?.setOnItemClickListener { _, _, position ->
            //点击跳转到聊天页面，先从数据库查询一下该条消息是否已被删除（消息撤回）
            val messageDetail: MessageDetail? = mATMsgConvenientListAdapter?.getItem(position) as MessageDetail?
            if (messageDetail != null) {
                //只有会话列表中存在该条会话时才跳转，否则提示消息不存在
                for (messageList in mMessageList) {
                    // The first conversation whose id matches decides the outcome; the message is
                    // then queried again so that a recall or deletion after the list was loaded is
                    // still caught.
                    if (TextUtils.equals(
                            messageList.conversationId,
                            messageDetail.conversation_id
                        )
                    ) {
                        Observable
                            .create(Observable.OnSubscribe<MessageDetail?> { subscriber ->
                                subscriber.onNext(
                                    mRepository!!
                                        .messageDetailDao
                                        .queryMessageDetailByMsgId(messageDetail.messageID)
                                )
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { messageDetail1: MessageDetail? ->
                                //消息已删除或已撤回时提示
                                if (messageDetail1 == null || TextUtils.equals(
                                        messageDetail1.mergeType,
                                        "recalls"
                                    )
                                ) {
                                    // A null row means the message was deleted; mergeType
                                    // "recalls" marks a recalled one.
                                    ToastUtils.showLong("消息不存在，无法定位到消息")
                                    return@subscribe
                                }
                                val map = HashMap<String, String>()
                                map["name"] = messageDetail.senderName
                                map["locationUUID"] = messageDetail.localUUID
                                map["searchStr"] = messageDetail.messageContent
                                MessageChatActivity.openChatFromDetail(
                                    requireContext(),
                                    messageDetail.conversation_id,
                                    messageDetail.messageContent,
                                    messageDetail
                                )
                            }
                        // Returning here stops the "not found" toast below, since the async query
                        // now decides what happens.
                        return@setOnItemClickListener
                    }
                }
                // Reached when no conversation in mMessageList matches the message's
                // conversation_id.
                ToastUtils.showLong("消息不存在，无法定位到消息")
            }
        }
        // Inflated with ll_at_msg only to supply layout params (attach is false), then added to
        // the adapter as a footer that stays hidden until loadMessageDetailList decides.
        savenDayView = layoutInflater.inflate(R.layout.item_sevenday_at_msg, requireView().findViewById<LinearLayout>(R.id.ll_at_msg), false) as ViewGroup
        mATMsgConvenientListAdapter?.addFooterView(savenDayView)
        savenDayView!!.findViewById<TextView>(R.id.tv_sevenday_hint).textSize = text_16
        savenDayView!!.visibility = GONE

        // The rest of the text sizes come from the preference-based values read at construction.
        requireView().findViewById<TextView>(R.id.tv_sevenday_hint)?.textSize = text_16
        requireView().findViewById<TextView>(R.id.tv_empty_title)?.textSize = text_18
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.textSize = text_18
        requireView().findViewById<TextView>(R.id.tv_empty_subtitle)?.textSize = text_16
    }

    private fun initEmptyView() {
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.visibility = GONE
        requireView().findViewById<TextView>(R.id.tv_empty_title)?.text = "暂无@消息"
        requireView().findViewById<TextView>(R.id.tv_empty_subtitle)?.text = "聊天中@我的消息可添加到@消息"
    }

    /**
     * i is the number of rows to request; for example, onLoadMore with pageSize 10 calls this with
     * 20 and initData then queries 20 rows.
     */
    private fun messageList(i: Int){
        firstCall = true
        // Dropping earlier observers stops refresh and load-more calls from piling up observers
        // that would each load the data again.
        messageListViewModel!!.messageList.removeObservers(this)
        messageListViewModel!!.messageList.observe(
            this
        ) { lists: List<MessageList?> ->
            if (lists.isNotEmpty()) {
                ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(Runnable {
                    // LiveData gives a new observer the latest value and sends later changes too,
                    // so this guard lets only the first task after this call continue.
                    if (firstCall) firstCall = false else return@Runnable
                    // The cast lets the helper remove and add entries directly in the list object
                    // the LiveData delivered.
                    val list = injectWithMessageListSync(lists as MutableList<MessageList>?)
                    // A fresh list replaces the old one, so the main thread never iterates a list
                    // this pool thread is filling.
                    mMessageList = ArrayList(list)
                    mATMsgConvenientListAdapter?.setMessageList(
                        mMessageList
                    )
                    // Runs on the pool thread; initData itself moves its queries to io and its
                    // results to the main thread.
                    initData(i)
                }
                )
            } else {
                // With no conversations, the message query is skipped and the empty view shows if
                // the adapter's item count is 1; initView added one footer view to this adapter.
                refreshFinish()
                showEmptyView(mATMsgConvenientListAdapter?.itemCount == 1)
            }
        }
    }

    /**
     * 移除应用和系统会话，加入系统消息和公告后按置顶与时间排序；
     * 同时根据单聊手机号列表刷新一次用户信息
     */
    private fun injectWithMessageListSync(headMessageListData: MutableList<MessageList>?): List<MessageList> {
        //获取系统消息和公告
        val systemMessage = mMessageRepository!!.querySystemMessageList()
        // Both queries run synchronously on the calling thread, which is a pool thread when called
        // from messageList.
        val noticeMessage = mMessageRepository!!.queryNoticeMessageList()
        //多插一个系统和公告
        val messageList: MutableList<MessageList> = headMessageListData ?: ArrayList()
        val phoneNums: MutableList<String> = ArrayList()
        // Walking from the end means removeAt never shifts an index that has not yet been visited.
        var size = messageList.size
        while (size-- > 0) {
            // Single chats (chatType 1 without a groupId) add their receiver before the removal
            // check, so a removed entry can still add a phone number.
            if (messageList[size].chatType == 1 && messageList[size].groupId.isNullOrEmpty()) {
                phoneNums.add(messageList[size].receiver)
            }
            //移除应用和系统会话
            if (TextUtils.equals(
                    "APPLICATION_CONVERSATION_ID",
                    messageList[size].conversationId
                )
                || TextUtils.equals(
                    "SYSTEM_CONVERSATION_ID",
                    messageList[size].conversationId
                )
            ) {
                messageList.removeAt(size)
            }
        }
        // The user lookup goes to another pool task so the sort and return do not wait for it.
        ThreadExecutorUtils.THREAD_POOL_EXECUTOR.execute(Runnable {
            if (firstRefresh2PersonChatInfo && phoneNums.isNotEmpty()) {
                firstRefresh2PersonChatInfo = false
                if (mMessageRepository == null){
                    return@Runnable
                }
                mMessageRepository!!.queryUserByPhoneNumbers(phoneNums)
            }
        })
        // Only entries whose isRemove is 0 are added back.
        if (systemMessage != null && systemMessage.isRemove == 0) {
            messageList.add(systemMessage)
        }
        if (noticeMessage != null && noticeMessage.isRemove == 0) {
            messageList.add(noticeMessage)
        }
        //按置顶与时间排序
        Collections.sort(
            messageList,
            MessageListComparator()
        )
        return messageList
    }

    class MessageListComparator : Comparator<MessageList> {
        override fun compare(o1: MessageList, o2: MessageList): Int {
            return compareByTopStatusAndTime(o1, o2)
        }
        fun compareByTopStatusAndTime(obj1: MessageList?, obj2: MessageList?): Int {
            return if (obj1?.topStatus == obj2?.topStatus) {
                // Equal topStatus: the later lastTimeBothStashAndMessage sorts first; equal times
                // compare as 0. Both values must be non-null or this throws.
                obj2!!.lastTimeBothStashAndMessage!!.compareTo(obj1?.lastTimeBothStashAndMessage!!)
            } else {
                // Different topStatus values: an entry with topStatus 0 sorts after the other,
                // e.g. o1 at 0 and o2 at 1 returns 1, so pinned entries come first.
                if (obj1?.topStatus == 0) 1 else -1
            }
        }
    }
    // type = 0：@消息    type = 1：全部@消息
    private fun initData(i: Int) {
        // Both branches pass the user, the window start and i to their query; they differ in the
        // DAO method and in how an empty result is handled.
        if (type ==  0){
            //查询7天@我的数据并显示出来
            Observable
                .create(Observable.OnSubscribe<List<MessageDetail>> { subscriber ->
                    subscriber.onNext(
                        mRepository!!.messageDetailDao.queryATMeMessageDetailInitSearch(
                            mRepository!!.currentUser,
                            beforeSevenDayTime,
                            i
                        )
                    )
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { messageDetails: List<MessageDetail>? ->
                    if (view == null) {
                        // The fragment's view may be gone by the time the query returns; touching
                        // it then would throw.
                        return@subscribe
                    }
                    // A null result leaves the adapter as it is; an empty one still goes to
                    // loadMessageDetailList, which clears the list and shows the footer.
                    if (messageDetails != null) {
                        loadMessageDetailList(
                            messageDetails,
                            i
                        )
                    }
                    refreshFinish()
                }
        }else{
            //查询7天全部@我的数据并显示出来
            Observable.create(Observable.OnSubscribe<List<MessageDetail>> { subscriber ->
                subscriber.onNext(
                    mRepository!!
                        .messageDetailDao
                        .queryATMessageDetailInitSearch(
                            mRepository!!.currentUser,
                            beforeSevenDayTime,
                            i
                        )
                )
            })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { messageDetails: List<MessageDetail>? ->
                    if (view == null) {
                        return@subscribe
                    }
                    // Unlike type 0, an empty result here keeps the adapter's earlier rows and
                    // only updates the empty view.
                    if (messageDetails == null || messageDetails.isEmpty()) {
                        showEmptyView(mATMsgConvenientListAdapter?.itemCount == 1)
                    } else {
                        loadMessageDetailList(
                            messageDetails,
                            i
                        )
                    }
                    refreshFinish()
                }
        }
    }

    /**
     * The parameter shadows the field; it is the row count just requested.
     */
    private fun loadMessageDetailList(
        list: List<MessageDetail>?,
        pageSize: Int
    ) {
        // The field advances only when rows came back or the size is 1 or less, so an empty
        // load-more result leaves the next request where it was.
        if (pageSize <= 1 || list != null && !list.isEmpty()) {
            this.pageSize = pageSize
        }
        // The whole list is replaced through a diff, so load-more re-sends all rows rather than
        // appending a page.
        mATMsgConvenientListAdapter?.setNewDiffData(MessageDetailDiffCallback(list))
        savenDayView!!.visibility = GONE
        //如果list长度<pageSize 说明数据已经全部加载出来了
        if (list == null || list.size < pageSize) savenDayView!!.visibility = VISIBLE
        // A request of 10 comes from the first load or a refresh, so the list jumps to the top;
        // load-more keeps the scroll position.
        if (pageSize == 10) requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.scrollToPosition(
            0
        )
        showEmptyView(mATMsgConvenientListAdapter?.itemCount == 1)
    }
    private fun refreshFinish() {
        // Ends both the refresh and the load-more animations, whichever one started this load.
        closeProgressDialog()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
    }
    private fun showEmptyView(isShow: Boolean) {
        // The seven-day hint is made visible whether or not the list is empty.
        requireView().findViewById<TextView>(R.id.tv_sevenday_hint)?.visibility = VISIBLE
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.visibility = if (isShow) GONE else VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_empty_view)?.visibility = if (isShow) VISIBLE else GONE
    }
    /**
     * The time window is not moved here, so more rows come only from the same seven days.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        //上拉加载
        messageList(pageSize + 10)
    }

    /**
     * Moving the window to now keeps "seven days" relative to the refresh time, and the request
     * goes back to ten rows.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        //下拉刷新
        beforeSevenDayTime = System.currentTimeMillis() - savenDayMillis
        messageList(10)
    }
}
