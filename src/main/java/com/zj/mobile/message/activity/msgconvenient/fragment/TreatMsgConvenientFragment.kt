/*
 * Shows a paged list of messages set aside for later handling, fetched from the server 20 rows at
 * a time, and lets the user mark one or all of them handled or jump to a message in its chat.
 * Views are built and the first page is requested only on the first onResume; pull-to-refresh
 * reloads page 1 and load-more asks for pageNum + 1. Server callbacks here check for a live view
 * before calling requireView, since replies can come after the view is gone. Once set up, the
 * adapter carries one footer row, so an item count of 1 means no data, and the stored lateNum is
 * kept at item count minus one, with each change announced through EventBus.
 */
package com.zj.mobile.message.activity.msgconvenient.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.tencent.mmkv.MMKV
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseFragment
import com.zj.mobile.bingo.view.swipe.SwipeMenuRecyclerView
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.MessageChatActivity
import com.zj.mobile.message.activity.msgconvenient.adapter.TreatMsgConvenientListAdapter
import com.zj.mobile.message.bean.SaveProcessingMsgBean
import com.zj.mobile.message.bean.TreatMsgConvenientBean
import com.zj.mobile.message.database.MessageRepository
import com.zj.mobile.message.database.entity.MessageDetail
import com.zj.mobile.message.dialog.DoubleConfirmDialog
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.other.CodedPayload
import com.zj.mobile.message.utils.MessageChartTypeface
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TreatMsgConvenientFragment : BaseFragment(), OnRefreshListener, OnLoadMoreListener {
    private var convenId: Long? = null
    /**
     * Set once the first onResume has built the views and started the first load, so later resumes
     * do not rebuild them.
     */
    private var isLoaded = false
    private var mTreatMsgConvenientListAdapter: TreatMsgConvenientListAdapter? = null
    private var savenDayView: ViewGroup? = null
    /**
     * Last page number that returned rows; load-more requests the page after it.
     */
    private var pageNum = 1
    private var mRepository: MessageRepository? = null
    private val text_16 = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16).toFloat()
    private val text_18 = InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()

    companion object {
        fun create(conversationId: Long): TreatMsgConvenientFragment {
            val args = Bundle()
            args.putLong("convenId", conversationId)
            val fragment = TreatMsgConvenientFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_msg_convenient_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            convenId = it.getLong("convenId", 0)
        }

        mRepository = MessageRepository.getInstance(requireContext())
    }

    override fun lazyLoad() {
        //仅仅作为懒加载的标志
    }

    /**
     * 首次 onResume 时才初始化视图并加载数据
     */
    private fun lazyLoadView() {
        // initView must come first, because the reply to initData uses the adapter and the footer
        // view that it creates.
        initView()
        initEmptyView()
        showProgressDialog()
        initData(1) //进入页面加载第一页
        isLoaded = true
    }

    override fun onResume() {
        super.onResume()
        if (!isLoaded) {
            lazyLoadView()
        }
    }

    private fun initView() {
        // Pull-down reloads page 1 through onRefresh and pull-up asks for the next page through
        // onLoadMore.
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(this)

        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener(this)

        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        mTreatMsgConvenientListAdapter = TreatMsgConvenientListAdapter()
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.adapter = mTreatMsgConvenientListAdapter

        // Child taps are routed by view id, and the position indexes the adapter's data rows.
        mTreatMsgConvenientListAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view == null) {
                return@setOnItemChildClickListener
            }

            if (view.id == R.id.ll_msg_tread) { //已处理
                deleteProcessingMsg(position)
            } else if (view.id == R.id.ll_late_msg_view) { //消息定位
                msgLocation(position)
            }
        }

        // End-of-list hint added as a footer; as a footer it adds one to the adapter's item count,
        // which the empty checks and the lateNum count rely on.
        savenDayView = layoutInflater.inflate(R.layout.item_sevenday_at_msg, requireView().findViewById<LinearLayout>(R.id.ll_at_msg), false) as ViewGroup
        mTreatMsgConvenientListAdapter?.addFooterView(savenDayView)

        savenDayView!!.findViewById<TextView>(R.id.tv_sevenday_hint).textSize = text_16
        // Stays hidden until treadMsg sees a page come back short.
        savenDayView!!.visibility = View.GONE

        requireView().findViewById<TextView>(R.id.tv_treat_all)?.textSize = text_16
        requireView().findViewById<TextView>(R.id.tv_sevenday_hint)?.textSize = text_16

        //空视图
        requireView().findViewById<TextView>(R.id.tv_empty_title)?.textSize = text_18
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.textSize = text_18
        requireView().findViewById<TextView>(R.id.tv_empty_subtitle)?.textSize = text_16


        // Marking everything handled goes through a confirmation dialog; its listener sends the
        // request and TreatAllCallback reloads page 1 on success.
        requireView().findViewById<LinearLayout>(R.id.ll_treat_all)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val doubleConfirmDialog = DoubleConfirmDialog.createDialog()
                    .setSubTitleText("确认消息全部已处理吗?")
                    .setClickListener(TreatAllSureListener(this@TreatMsgConvenientFragment))
                doubleConfirmDialog.showDialog(parentFragmentManager)
            }
        })

        // Retry button shown by netWorkErr; it reloads from the first page.
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.setOnClickListener {
            showProgressDialog()
            initData(1) //重新加载第一页
        }
    }

    /**
     * Marks one row handled on the server, then drops it from the list locally without refetching.
     */
    private fun deleteProcessingMsg(position: Int) {
        showProgressDialog()
        val bean = mTreatMsgConvenientListAdapter?.getItem(position)
        val map = mapOf(
            "ids" to bean?.cid.toString()
        )

        InjectionWrapper.getApiInjection().deleteProcessingMessage(map,
            object : ApiCallback<SaveProcessingMsgBean?> {
                override fun success(result: SaveProcessingMsgBean?) {
                    handleSaveResult(result)
                }

                private fun handleSaveResult(result: SaveProcessingMsgBean?) {
                    closeProgressDialog()

                    if (result!!.code == 200) {
                        // Only on code 200: removing the row and decrementing lateNum keep the
                        // stored count equal to item count minus the footer, e.g. 5 rows plus
                        // footer is 6 items with lateNum 5, and after removal 5 items with lateNum
                        // 4.
                        mTreatMsgConvenientListAdapter?.remove(position)
                        var lateNum = MMKV.defaultMMKV(2, null)!!.getInt("lateNum", 0)
                        lateNum -= 1
                        MMKV.defaultMMKV(2, null)!!.putInt("lateNum", lateNum)
                        // Tells EventBus subscribers that the count has changed.
                        EventBus.getDefault().post(CodedPayload(2004, "1"))
                        EventBus.getDefault().post(CodedArgs(9004))
                        // The reply may come after the view is destroyed and showEmptyView calls
                        // requireView, so it runs only while a view exists; an item count of 1
                        // means only the footer is left.
                        if (view != null) showEmptyView(mTreatMsgConvenientListAdapter!!.itemCount == 1)
                    }
                }

                override fun failed(error: String?) {
                    closeProgressDialog()
                    ToastUtils.showLong("处理失败")
                }
            })
    }

    /**
     * Looks up the row's message in the local database and opens its chat at that message.
     */
    private fun msgLocation(position: Int) {
        val bean = mTreatMsgConvenientListAdapter?.getItem(position)
        val msgId = bean?.msgId

        if (msgId != null) {
            showProgressDialog()
            // The database query runs on an io thread and its result is handled on the main
            // thread.
            Observable.create<MessageDetail> { subscriber ->
                val item = mRepository?.getMessageDetailDao()?.queryMessageDetailByMsgId(msgId)
                subscriber.onNext(item)
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { result ->
                    closeProgressDialog()

                    // A message missing locally, or one whose mergeType is recalls, cannot be
                    // located, so a toast is shown instead of opening the chat.
                    if (result != null && !TextUtils.equals(result.mergeType, "recalls")) {
                        val searchBundle: MutableMap<String, String> = mutableMapOf()
                        searchBundle["name"] = result.senderName
                        searchBundle["locationUUID"] = result.localUUID
                        searchBundle["searchStr"] = result.messageContent
                        MessageChatActivity.openChatFromDetail(
                            requireContext(),
                            result.conversation_id,
                            result.messageContent,
                            result
                        )
                    } else {
                        ToastUtils.showLong("消息不存在，无法定位到消息")
                    }
                }
        }
    }

    /**
     * 数据初始化
     */
    internal fun initData(page: Int) {
        // Requests one page of 20 rows; page 1 replaces the list and later pages append to it.
        InjectionWrapper.getApiInjection().treatConvenientMessage(
            mapOf("pageNum" to page, "pageSize" to 20),
            object : ApiCallback<TreatMsgConvenientBean?> {
                override fun success(result: TreatMsgConvenientBean?) {
                    handleSaveResult(result)
                }

                private fun handleSaveResult(result: TreatMsgConvenientBean?) {
                    // A null result loads nothing but still ends the refresh and load-more states.
                    if (view != null) result?.let { treadMsg(it, page) }
                    refreshFinish()
                }

                override fun failed(error: String?) {
                    refreshFinish()
                    // Only an otherwise empty list is swapped for the network error view; a failed
                    // load-more keeps the rows already shown.
                    if (view != null && mTreatMsgConvenientListAdapter!!.itemCount == 1) { //没有数据显示网络错误
                        netWorkErr()
                    }
                }
            })
    }

    private fun treadMsg(result: TreatMsgConvenientBean, page: Int) {
        // pageNum advances only when the page has rows, so an empty page 4 after page 3 leaves
        // pageNum at 3 and the next load-more asks for page 4 again.
        if (page > 1) { //翻页加载
            if (result.result.rows.isNotEmpty()) {
                this.pageNum = page
                mTreatMsgConvenientListAdapter?.addData(result.result.rows)
            }
        } else { //刷新加载
            this.pageNum = page
            mTreatMsgConvenientListAdapter?.setNewData(result.result.rows)
            // After a full reload lateNum is reset to the row count, item count minus the footer:
            // 20 rows give 21 items and lateNum 20.
            MMKV.defaultMMKV(2, null)!!.putInt("lateNum", mTreatMsgConvenientListAdapter!!.itemCount - 1)
            EventBus.getDefault().post(CodedPayload(2004, "1"))
            EventBus.getDefault().post(CodedArgs(9004))
        }

        savenDayView!!.visibility = View.GONE
        // Fewer rows than the page size of 20 means this was the last page, so the end-of-list
        // footer is shown: 7 rows show it, 20 keep it hidden.
        if (result.result.rows.size < 20) {
            savenDayView!!.visibility = View.VISIBLE
        }
        showEmptyView(mTreatMsgConvenientListAdapter!!.itemCount == 1)
    }

    /**
     * 初始化无数据视图, 适用于没数据的情况
     */
    private fun initEmptyView() {
        //空视图
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_empty_title)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_empty_title)?.text = "暂无稍后处理"
        requireView().findViewById<TextView>(R.id.tv_empty_subtitle)?.text = "在消息上长按可添加到稍后处理"
        requireView().findViewById<ImageView>(R.id.imv_empty_head)?.setImageResource(R.drawable.ic_group_bulletin_empty)
    }

    /**
     * Calls initEmptyView first so a state left by netWorkErr (hidden title, retry button, error
     * icon) is put back to the no-data look before the list and empty view are toggled.
     */
    private fun showEmptyView(isShow: Boolean) {
        initEmptyView()

        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.visibility = if (isShow) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_sevenday_hint)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_treat_all)?.visibility = if (isShow) View.GONE else View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_empty_view)?.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * 1.互联网出错或者其他错误情况下才会显示的空布局
     */
    private fun netWorkErr() {
        // Hides the list and the treat-all bar and shows the empty view reworded as a load error
        // with a retry button.
        requireView().findViewById<SwipeMenuRecyclerView>(R.id.message_list)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_sevenday_hint)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_treat_all)?.visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_empty_view)?.visibility = View.VISIBLE
        //空视图
        requireView().findViewById<TextView>(R.id.tv_empty_title)?.visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_empty_bt)?.text = "点击刷新"
        requireView().findViewById<TextView>(R.id.tv_empty_subtitle)?.text = "您访问的页面加载异常，请重新加载"

        requireView().findViewById<ImageView>(R.id.imv_empty_head)?.setImageResource(R.drawable.empty_network_err_icon)
    }

    /**
     * 刷新关闭
     */
    private fun refreshFinish() {
        // view?. is used because this runs from server callbacks that may come after the view is
        // gone; both states are finished since either kind of load may have started it.
        closeProgressDialog()
        //结束上拉和下拉状态
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        view?.findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        initData(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Asks for the page after the last one that returned rows.
        initData(pageNum + 1)
    }
}
