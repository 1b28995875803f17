/*
 * Shows a group's announcements as a paged list with pull-to-refresh and load-more, and lets the
 * user open, create, edit, pin, unpin or delete them. initViews reads the intent extras, builds
 * the list and its footer, registers for EventBus events and then requests page 1. Each page
 * request carries a BulletinListCallback holding its page number, which merges the rows into the
 * adapter, advances pageIndex and switches between the list, the empty view and the network-error
 * view. Pin changes and deletions call the API directly; after a delete, the list reloads through
 * the event this activity receives.
 */
package com.zj.mobile.message.activity.bulletin.activity

import android.os.Build
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ToastUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.init.InitTopBarUtils
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.activity.bulletin.adapter.GroupBulletinAdapter
import com.zj.mobile.message.bean.AnnouncementBean
import com.zj.mobile.message.bean.StringBean
import com.zj.mobile.message.dialog.DoubleConfirmDialog
import com.zj.mobile.message.dialog.GroupBulletinEditDialog
import com.zj.mobile.message.other.CodedArgs
import com.zj.mobile.message.utils.MessageChartTypeface
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 群公告列表
 */
class GroupBulletinActivity : BaseActivity(), OnLoadMoreListener, OnRefreshListener {
    companion object {
        private const val PAGE_SIZE = 20
    }
    private var adapter: GroupBulletinAdapter? = null

    /**
     * Both sizes read the same typeface key and differ only in their fallback: 16 for subtitles
     * and 18 for titles.
     */
    private val subtitleTextSize: Float =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 16).toFloat()
    private val titleTextSize: Float =
        InjectionWrapper.getTempInjection().getSpInt(MessageChartTypeface.MSG_20_18_16, 18).toFloat()

    private var nickName = ""
    private var conversationId = ""
    private var groupId = ""
    /**
     * Last page that was applied to the adapter. Load-more asks for pageIndex + 1, and a later
     * page that comes back empty leaves it unchanged, so the next load-more asks for the same page
     * again.
     */
    private var pageIndex = 1
    /**
     * Passed on to the detail screen, and combined with creator status to decide whether the edit
     * menu allows editing.
     */
    private var groupLord = false

    /**
     * The "no more" row added as the adapter footer. It stays hidden until a page returns fewer
     * than PAGE_SIZE rows.
     */
    private lateinit var footerView: ViewGroup

    override fun initViews() {
        UltimateBar(this).setColorBar(resources.getColor(R.color.new_white))
        // On API 23 and above, dark status-bar icons are requested so they stay readable on the
        // white bar set just above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView: View = window.decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
        }
        setContentView(R.layout.activity_group_bulletin)
        InitTopBarUtils.getInstance()
            .initTopBar(this, findViewById(R.id.ll_top_l), findViewById(R.id.iv_top_l))
            .initTopBarBackground(findViewById(R.id.ll_top_l))
            .initTopBackBnt(findViewById(R.id.new_head_back))
            .initTopTitle(findViewById(R.id.new_head_title))
        findViewById<TextView?>(R.id.new_head_title)?.text = "群公告"
        findViewById<TextView?>(R.id.new_head_left_tv)?.visibility = View.GONE

        // The three string extras are required: `!!` throws NullPointerException when any is
        // missing, before the list is built.
        nickName = intent.getStringExtra("nickName")!!
        conversationId = intent.getStringExtra("conversationId")!!
        groupId = intent.getStringExtra("groupId")!!
        groupLord = intent.getBooleanExtra("isGroupLord", false)
        // Replaces the conversationId extra with a value derived from groupId. This must run after
        // groupId is read, and every later API call and screen launch uses this derived value.
        conversationId = buildConversationId()
        findViewById<EditText?>(R.id.edt_bulletin_value)?.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Registration here is balanced by the unregister in onDestroy; onMessageEvent only
        // receives events between the two.
        EventBus.getDefault().register(this)
        initListViews()
        initListeners()
        // Runs last because the callback it triggers uses the adapter, footerView and views set up
        // by the two calls before it.
        requestFirstPage()
    }

    fun buildConversationId(): String {
        return "sip:5550100000$groupId@groups.example"
    }

    private fun initListViews() {

        findViewById<TextView>(R.id.tv_empty_title)?.textSize = titleTextSize
        findViewById<TextView>(R.id.tv_empty_bt)?.textSize = titleTextSize
        findViewById<TextView>(R.id.tv_empty_subtitle)?.textSize = subtitleTextSize

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnRefreshListener(this as OnRefreshListener)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.setOnLoadMoreListener(this as OnLoadMoreListener)
        findViewById<RecyclerView>(R.id.recyclerview)?.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = GroupBulletinAdapter()
        findViewById<RecyclerView?>(R.id.recyclerview)?.adapter = adapter
        // Inflated with attachToRoot false, so the row is owned only by the adapter through
        // addFooterView and not by the ll_at_msg container.
        val viewTemp =
            layoutInflater.inflate(
                R.layout.item_sevenday_at_msg,
                findViewById<LinearLayout?>(R.id.ll_at_msg), false
            )

        footerView = viewTemp as ViewGroup
        footerView.findViewById<TextView>(R.id.tv_sevenday_hint).apply {
            text = "—— 没有更多了 ——"
            textSize = titleTextSize
        }

        adapter?.addFooterView(footerView)
        footerView.visibility = View.GONE


    }


    override fun processResult(message: Message?) {

    }

    override fun initLogic() {

    }

    private fun initListeners() {

        findViewById<LinearLayout?>(R.id.new_head_back_ll)?.setOnClickListener {
            // isFastDoubleClick guards every launch here against repeated taps opening duplicate
            // screens.
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                finish()
            }
        }
        findViewById<ImageView>(R.id.imv_creat_bulletin)?.setOnClickListener {
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                CreatGroupBulletinActivity.start(this, nickName, conversationId, groupId)
            }
        }
        // Nothing happens if the row has no announcementId. Row taps open the detail page, and the
        // more-button opens the edit menu only when announcementTop is also present.
        adapter?.setOnItemChildClickListener { _, view, position ->
            adapter?.getItem(position)?.announcementId?.let { announcementId ->
                if (view?.id == R.id.group_bulletin_view) {
                    GroupBulletinDetailActivity.start(
                        this,
                        announcementId, conversationId, groupId, groupLord
                    )
                } else if (view?.id == R.id.imv_edit_more) {
                    var announcementTop = adapter?.getItem(position)?.announcementTop
                    if (announcementTop != null) {
                        adapter?.getItem(position)?.let {
                            var userId = InjectionWrapper.getTempInjection().newUId()
                            var isCreator = it.createBy.equals(userId)
                            // A group lord may edit any announcement, while other users may edit
                            // only their own, matched by comparing createBy with newUId().
                            var canEdit = groupLord || isCreator
                            showEditDialog(
                                announcementTop,
                                isCreator,
                                canEdit,
                                announcementId
                            )
                        }
                    }

                }

            }


        }
    }

    /**
     * Ends all loading indicators and then swaps the list and create button for the empty view, or
     * back. It calls showEmptyView first, so texts and the button action that showNetworkError
     * changed are restored to the "create" state.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        finishRefresh()
        showEmptyView()
        findViewById<RecyclerView?>(R.id.recyclerview)?.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        findViewById<ImageView?>(R.id.imv_creat_bulletin)?.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        findViewById<LinearLayout?>(R.id.ll_empty_view)?.visibility =
            if (isEmpty) View.VISIBLE else View.GONE
    }

    private fun showEmptyView() {
        findViewById<TextView?>(R.id.tv_empty_title)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_empty_title)?.text = "暂无群公告"
        findViewById<TextView?>(R.id.tv_empty_subtitle)?.text = "群公告适用于发布群规、活动等信息"
        findViewById<TextView?>(R.id.tv_empty_bt)?.text = "发布公告"
        findViewById<ImageView?>(R.id.imv_empty_head)?.setImageResource(R.drawable.ic_group_bulletin_empty)
        findViewById<TextView?>(R.id.tv_empty_bt)?.setOnClickListener {
            if (!InjectionWrapper.getTempInjection().isFastDoubleClick()) {
                CreatGroupBulletinActivity.start(
                    this,
                    nickName,
                    conversationId,
                    groupId
                )
            }
        }
    }

    /**
     * Swaps the list for the shared empty layout, reusing its button as a retry that goes back
     * through requestFirstPage and so checks connectivity again. The create button is not hidden
     * here.
     */
    private fun showNetworkError() {
        findViewById<RecyclerView?>(R.id.recyclerview)?.visibility = View.GONE
        findViewById<LinearLayout?>(R.id.ll_empty_view)?.visibility = View.VISIBLE
        findViewById<TextView?>(R.id.tv_empty_title)?.visibility = View.GONE
        findViewById<TextView?>(R.id.tv_empty_bt)?.text = "点击刷新"
        findViewById<TextView?>(R.id.tv_empty_subtitle)?.text = "您访问的页面加载异常，请重新加载"
        findViewById<ImageView?>(R.id.imv_empty_head)?.setImageResource(R.drawable.empty_network_err_icon)
        findViewById<TextView?>(R.id.tv_empty_bt)?.setOnClickListener {
            requestFirstPage()
        }
    }

    /**
     * The initial load and the retry path show the progress dialog. Pull-to-refresh and EventBus
     * reloads call requestBulletins(1) directly and skip both the connectivity check and the
     * dialog.
     */
    private fun requestFirstPage() {
        if (NetworkUtils.isConnected()) {
            showProgressDialog()
            requestBulletins(1)
        } else {
            showNetworkError()
        }
    }

    /**
     * Called on every response path so that the dialog, the refresh spinner and the load-more
     * spinner all stop, whichever one started the request.
     */
    private fun finishRefresh() {
        closeProgressDialog()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)?.finishLoadMore()
    }

    private inner class BulletinListCallback(private val page: Int) : ApiCallback<AnnouncementBean> {
        override fun failed(msg: String?) {
            finishRefresh()
            // The error view replaces the list only when the adapter reports exactly one item.
            // Otherwise the rows already shown stay visible.
            if (adapter != null && adapter?.itemCount == 1) {
                showNetworkError()
            }
        }

        override fun success(result: AnnouncementBean?) {
            // A null result still ends the progress dialog and refresh or load-more spinners
            // before returning.
            if (result == null) {
                finishRefresh()
                return
            }
            // An empty page 1 means the group has no announcements: the data is cleared and the
            // empty view is shown. An empty later page falls through and only shows the footer.
            if (result.result.rows.size == 0 && page == 1) {
                adapter?.data?.clear()
                updateEmptyState(true)
                return
            }
            updateEmptyState(false)
            // Example with PAGE_SIZE 20: page 2 returns 7 rows, so pageIndex becomes 2, the rows
            // are appended and the footer appears. Page 3 then returns 0 rows, so pageIndex stays
            // 2 and the footer remains.
            if (page > 1) {
                if (result.result.rows.isNotEmpty()) {
                    pageIndex = page
                    adapter?.addData(result.result.rows)
                }
            } else {
                pageIndex = page
                adapter?.setNewData(result.result.rows)
            }
            // The "no more" footer only shows when the last page came back short
            footerView.visibility = View.GONE
            if (result.result.rows.size < PAGE_SIZE) {
                footerView.visibility = View.VISIBLE
            }

            // Decides the final view from the adapter contents, not the response, overriding the
            // updateEmptyState(false) call above.
            updateEmptyState(adapter?.data?.isEmpty() ?: false)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        requestBulletins(1)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Uses the page in pageIndex + 1 only when that response arrives; pageIndex itself changes
        // in BulletinListCallback.success.
        requestBulletins(pageIndex + 1)
    }

    override fun reloadActivity() {

    }

    /**
     * Every list request goes through here with a fixed size of PAGE_SIZE. The page number is
     * captured in the callback so a response updates state for the page it answers.
     */
    private fun requestBulletins(page: Int) {
        InjectionWrapper.getApiInjection().getAnnouncementList(
            conversationId,
            page,
            PAGE_SIZE,
            0,
            BulletinListCallback(page)
        )
    }

    private fun showEditDialog(
        announcementTop: String, isCreator: Boolean, canEdit: Boolean, announcementId: Long
    ) {
        // The dialog receives the current pin flag, so it can offer pin or unpin, along with the
        // creator and edit permissions worked out at the row click.
        GroupBulletinEditDialog.newInstance(announcementTop, isCreator, canEdit)
            .setClickListener(object : GroupBulletinEditDialog.ClickListener {
                override fun onEditClick(dialog: GroupBulletinEditDialog) {
                    dialog.dismiss()
                    CreatGroupBulletinActivity.startEdit(
                        this@GroupBulletinActivity,
                        announcementId, conversationId, groupId
                    )

                }

                override fun onUnpinClick(dialog: GroupBulletinEditDialog) {
                    dialog.dismiss()
                    setAnnouncementTop(
                        announcementTop,
                        announcementId
                    )
                }

                override fun onDeleteClick(dialog: GroupBulletinEditDialog) {
                    dialog.dismiss()
                    // Deletion needs a second confirmation; the API call runs only from onSure.
                    DoubleConfirmDialog.createDialog()
                        .setClickListener(
                            object : DoubleConfirmDialog.OnSureListener {
                                override fun onSure(doubleConfirmDialog: DoubleConfirmDialog) {
                                    doubleConfirmDialog.dismiss()
                                    deleteAnnouncement(announcementId)
                                }
                            }
                        )
                        .showDialog(supportFragmentManager)
                }
            }).showDialog(supportFragmentManager)
    }

    /**
     * The list is not reloaded here. Success posts code 9002, which onMessageEvent in this same
     * activity handles by reloading page 1. Failure closes the dialog and shows the server message
     * if it is not empty.
     */
    private fun deleteAnnouncement(announcementId: Long) {
        showProgressDialog()
        InjectionWrapper.getApiInjection().deleteGroupAnnouncement(announcementId.toString(),
            InjectionWrapper.getTempInjection().myName(),
            object : ApiCallback<StringBean> {
                override fun failed(msg: String?) {
                    closeProgressDialog()
                    if (!msg.isNullOrEmpty()) {
                        ToastUtils.showLong(msg)
                    }
                }

                override fun success(result: StringBean?) {
                    closeProgressDialog()
                    ToastUtils.showLong("删除成功")
                    EventBus.getDefault().post(CodedArgs(9003))
                    EventBus.getDefault().post(CodedArgs(9002))
                }
            })
    }

    private fun setAnnouncementTop(
        announcementTop: String,
        announcementId: Long
    ) {
        showProgressDialog()

        // dealType flips the current state: announcementTop "1" sends 0, and any other value,
        // including "0", sends 1.
        val topJsonArr = mapOf(
            "announcementId" to announcementId.toString(),
            "dealType" to if (TextUtils.equals(announcementTop, "1")) 0 else 1
        )
        InjectionWrapper.getApiInjection().updateGroupAnnouncementByMap(
            topJsonArr,
            object : ApiCallback<StringBean> {
                // A failed pin change only closes the dialog, with no message and no reload.
                override fun failed(msg: String?) {
                    closeProgressDialog()

                }

                override fun success(result: StringBean?) {
                    // A null success result still closes the progress dialog and refreshes the list.
                    closeProgressDialog()
                    if (result != null) {
                        ToastUtils.showLong(if (TextUtils.equals(announcementTop, "1")) "取消置顶成功" else "设置置顶成功")
                    }
                    // Reloads page 1 with the progress dialog after every success, so the list
                    // reorders to reflect the new pin state.
                    requestFirstPage()
                }
            })
    }

    /**
     * Delivered on the main thread because each branch touches views or finishes the activity.
     * Null events and codes other than the three listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onMessageEvent(event: CodedArgs?) {
        event?.let {

            when (it.code) {
                3012 -> {
                    finish()
                }
                // 9001 and 9002 both reload page 1 without the progress dialog; the refresh
                // spinners are stopped by the callback.
                9001 -> {
                    requestBulletins(1)
                }
                9002 -> {
                    requestBulletins(1)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
}
