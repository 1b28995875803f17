/*
 * Searches party members by name within the organization given by the "orgCode" extra, loads the
 * results page by page into a RecyclerView, and offers organization and position filters. Each
 * text change calls startSearchKeepFilters. The keyboard search action and load-more call
 * startSearch, which also saves the keyword in a capped history stored in MMKV and shows a
 * progress dialog. Both reset paging and filters for a new search, call requestMembers, and on
 * page 1 refresh both filter lists. Results build up in searchResults, which searchAdapter shares,
 * and the keyword field lets late replies to an earlier query be dropped.
 */
package com.zj.mobile.message.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.bean.PartySearchFilter
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.PartyMemberInfoBean
import com.zj.mobile.message.bean.PartyMemberSearchBean
import com.zj.mobile.message.bean.SearchFilterPartyOrgBean
import com.zj.mobile.message.bean.SearchFilterPartyPositionBean
import com.zj.mobile.message.fragment.ContactFragment
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.LogUtil
import com.zj.mobile.message.utils.ShareUtil
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import java.util.TreeMap

/**
 * @Description:    党组织搜索
 */
class PartyBranchSearchActivity : BaseActivity() {

    /**
     * Result count reported by the server; requestMembers compares it with searchResults.size to
     * decide whether more pages remain.
     */
    var total: Int = 0
    /**
     * Same list object that searchAdapter was built with, so appending here and calling
     * setNewData(searchResults) shows every loaded page; it is cleared on a new search or a filter
     * change.
     */
    private var searchResults: ArrayList<PartyMemberInfoBean> = arrayListOf()
    /**
     * Read once in initLogic and sent as "partyCommitteeId" in every request body.
     */
    private var partyCommitteeId = ""
    /**
     * Keyword of the latest member request; a requestMembers reply whose keyword differs is
     * ignored, so replies to earlier typing never mix into the list.
     */
    private var keyword = ""
    /**
     * Most recent keyword first, with no duplicates, and never longer than
     * ContactSearchActivity.maxHistorySize after startSearch.
     */
    private var searchHistory: ArrayList<String> = arrayListOf()
    /**
     * Selected position and organization filter ids; an empty string is paired with the
     * "全部职务"/"全部组织" labels and is sent as-is in the request.
     */
    private var positionId = ""
    private var orgId = ""
    /**
     * Replaced by a new list on each successful filter response; tapping a filter tab hands the
     * current list to filterAdapter.
     */
    private var positionFilters: ArrayList<SearchFilterPartyPositionBean.PartyPosition> = arrayListOf()
    private var orgFilters: ArrayList<SearchFilterPartyOrgBean.PartyOrg> = arrayListOf()
    private var preSearchList: ArrayList<String> = arrayListOf()
    private var orgCode: String = ""
    /**
     * Next 1-based page to request; it goes up only after a successful page that still leaves
     * results unloaded.
     */
    var page = 1

    /**
     * Sets a white status bar and, only on API levels above M, dark status-bar icons, then
     * inflates the layout that every findViewById below depends on.
     */
    override fun initViews() {
        UltimateBar(this)
            .setColorBar(ContextCompat.getColor(this, R.color.new_white))
        // 设置字体颜色为黑色
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.moa_activity_party_contact_search)
    }

    override fun initLogic() {
        // getStringExtra returns null when the extra is absent, and toString() on that null gives
        // the text "null", which is then sent as orgCode.
        orgCode = intent.getStringExtra("orgCode").toString()
        partyCommitteeId = InjectionWrapper.getApiInjection().partyCommitteeId
        // First access creates the lazy searchAdapter here, bound to searchResults.
        findViewById<RecyclerView>(R.id.rv_global_search).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_global_search).adapter = searchAdapter

        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.iv_clear).setOnClickListener { resetSearch() }
        findViewById<View>(R.id.rcv_filter_wrapper).setOnClickListener { findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE }

        // Load-more continues with the current page, organization and position ids (isNew =
        // false), going through startSearch, so the keyword is also written to history again.
        searchAdapter.setOnLoadMoreListener({
            startSearch(keyword, false)
        }, findViewById<RecyclerView>(R.id.rv_global_search))
        searchAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClick(adapter, view, position)
        }

        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // A non-empty trimmed text starts a fresh search on every edit. Empty text hides the
            // header and gives the adapter a new empty list, so it no longer shows searchResults
            // until the next successful reply calls setNewData(searchResults) again.
            override fun afterTextChanged(s: Editable?) {
                val keyword = s.toString().trim()
                if (keyword.isNotEmpty()) {
                    startSearchKeepFilters(keyword, true)
                } else {
                    findViewById<View>(R.id.v_result_header).visibility = View.GONE
                    searchAdapter.setNewData(arrayListOf())
                }
            }
        })
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { v, actionId, event ->
            onEditorAction(v, actionId, event)
        }

        setupFilterViews()
    }

    /**
     * Only IME_ACTION_SEARCH is handled; returning false leaves the action unconsumed. Empty input
     * only shows a toast.
     */
    private fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchInput = findViewById<EditText>(R.id.et_search).text.toString().trim()
            if (TextUtils.isEmpty(searchInput)) {
                InjectionWrapper.getTempInjection().showToast(getString(R.string.text_search_empty))
                hideKeyboard()
            } else {
                startSearch(findViewById<EditText>(R.id.et_search).text.toString(), true)
                hideKeyboard()
            }
        }
        return false
    }

    /**
     * Both filter tabs share one RecyclerView and filterAdapter and swap its data on each tap.
     * Whether a row calls selectOrg or selectPosition depends on the item type each
     * PartySearchFilter reports (1 or 2).
     */
    private fun setupFilterViews() {
        findViewById<RecyclerView>(R.id.rcv_filter).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv_filter).adapter = filterAdapter
        findViewById<TextView>(R.id.tv_org).setOnClickListener {
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
            filterAdapter.setNewData(orgFilters)
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.tv_position).setOnClickListener {
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
            filterAdapter.setNewData(positionFilters)
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.VISIBLE
        }
    }

    /**
     * With isNew the paging, filter ids, results and tab labels are reset before the request;
     * without it the current page and filters are kept for load-more.
     */
    private fun startSearch(
        keyword: String, isNew: Boolean
    ) {
        if (TextUtils.isEmpty(keyword)) return
        if (isNew) {
            page = 1
            orgId = ""
            positionId = ""
            searchResults.clear()
            findViewById<TextView>(R.id.tv_org).text = "全部组织"
            findViewById<TextView>(R.id.tv_position).text = "全部职务"
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
        }
        // Moves the keyword to the front: history [b, a] with keyword "a" becomes [b], then [a,
        // b]. Each call adds at most one entry, so dropping one entry from the end is enough to
        // keep the cap.
        searchHistory.removeAll { it == keyword }
        searchHistory.add(0, keyword)
        if (searchHistory.size > ContactSearchActivity.maxHistorySize) {
            searchHistory.removeAt(searchHistory.size - 1)
        }
        var i = 0
        searchHistory.forEach {
            LogUtil.logDebug("History", "index $i = $it")
            i++
        }
        findViewById<View>(R.id.ll_history).visibility = View.GONE
        // Saves the history as a JSON string array in the current user's multi-process MMKV store;
        // if mmkvWithID returns null, the safe call skips the write.
        MMKV.mmkvWithID(
            InjectionWrapper.getTempInjection().newMyUserId(),
            MMKV.MULTI_PROCESS_MODE
        )?.encode("party_contact_search_history_list", gson.toJson(searchHistory))

        findViewById<View>(R.id.ll_search_empty).visibility = View.GONE
        // Both the success and failed callbacks of requestMembers close this dialog.
        showProgressDialog(true)
        requestMembers(keyword, page, 20, orgCode, positionId, orgId)
        // Stored so the reply guard in requestMembers compares against this keyword.
        this.keyword = keyword
        // Filter lists are refreshed only for the first page; after a successful page, load-more
        // calls already have page of 2 or more.
        if (page == 1) {
            requestOrgFilters(keyword, orgCode)
            requestPositionFilters(keyword, orgCode)
        }
    }

    /**
     * 按关键字搜索，不记录搜索历史，也不显示加载框
     */
    private fun startSearchKeepFilters(
        keyword: String,
        isNew: Boolean
    ) {
        // Same flow as startSearch but records no history and shows no progress dialog; the text
        // watcher always calls it with isNew = true.
        if (TextUtils.isEmpty(keyword)) return
        if (isNew) {
            page = 1
            orgId = ""
            positionId = ""
            searchResults.clear()
            findViewById<TextView>(R.id.tv_org).text = "全部组织"
            findViewById<TextView>(R.id.tv_position).text = "全部职务"
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
        }
        findViewById<View>(R.id.ll_search_empty).visibility = View.GONE
        requestMembers(keyword, page, 20, orgCode, positionId, orgId)
        this.keyword = keyword
        if (page == 1) {
            requestOrgFilters(keyword, orgCode)
            requestPositionFilters(keyword, orgCode)
        }
    }

    /**
     * Asks for one page of members. The organization filter goes out as "partyCommitteeNextId" and
     * the position as "position". On success the rows are appended, the count, header and empty
     * view are updated, and load-more is either advanced or ended.
     */
    private fun requestMembers(
        keyword: String,
        pageNum: Int,
        pageSize: Int,
        orgCode: String,
        positionId: String,
        orgId: String
    ) {
        // TreeMap sends the body keys in sorted order.
        val postBody= TreeMap<String, Any>()
        postBody["partyCommitteeId"] = partyCommitteeId
        postBody["userName"] = keyword
        postBody["pageNum"] = pageNum
        postBody["pageSize"] = pageSize
        postBody["orgCode"] = orgCode
        postBody["partyCommitteeNextId"] = orgId
        postBody["position"] = positionId

        InjectionWrapper.getApiInjection().searchPartyMember(postBody,object : ApiCallback<PartyMemberSearchBean> {
            override fun success(bean: PartyMemberSearchBean?) {
                closeProgressDialog()
                // The dialog is closed before this check, so a stale reply still dismisses it.
                if(keyword != this@PartyBranchSearchActivity.keyword){
                    return
                }
                // A null or unsuccessful reply changes nothing: page, list and load-more state
                // stay as they were.
                if(bean!= null && bean.isSuccess){
                    total = bean.result.total
                    findViewById<TextView>(R.id.tv_search_count).text = "共${total}条结果"
                    val receivedData = bean.result.rows as ArrayList<PartyMemberInfoBean>
                    searchResults.addAll(receivedData)
                    // Points the adapter back at the shared list, which the empty-text case may
                    // have replaced.
                    searchAdapter.setNewData(searchResults)
                    findViewById<View>(R.id.v_result_header).visibility = if (total > 0) View.VISIBLE else View.GONE

                    receivedData.forEach {
                        LogUtil.logDebug("searchParty00000", "id=${it.id}," +
                                "staffName = ${it.staffName} , orgName= ${it.orgName},orgCode= ${it.orgCode}")
                    }
                    findViewById<View>(R.id.ll_search_empty).visibility =
                        if (searchResults.isEmpty()) View.VISIBLE else View.GONE
                    // Example with total 45 and page size 20: after page 1, 20 < 45, so page
                    // becomes 2; after page 2, 40 < 45, so page becomes 3; after page 3, 45 >= 45
                    // and load-more ends with its view hidden. A total of 0 ends at once and shows
                    // the empty view.
                    if (searchResults.size >= total) {
                        searchAdapter.loadMoreEnd(true)
                    } else {
                        page += 1
                        searchAdapter.loadMoreComplete()
                    }
                }
            }

            // Failure only closes the dialog and logs; page and results are unchanged, so a later
            // load-more asks for the same page again.
            override fun failed(errorMessage: String?) {
                closeProgressDialog()
                LogUtil.logDebug("searchParty00000", "selectPartyPerson failed")
            }

        })
    }

    /**
     * Fetches the organizations matching the keyword under orgCode; on success orgFilters becomes
     * the returned list, and a failure keeps the previous list.
     */
    private fun requestOrgFilters(
        keyword: String, orgCode: String
    ) {
        val postBody= TreeMap<String, Any>()
        postBody["partyCommitteeId"] = partyCommitteeId
        postBody["orgCode"] = orgCode
        postBody["userName"] = keyword

        InjectionWrapper.getApiInjection().searchPartyOrg(postBody,object : ApiCallback<SearchFilterPartyOrgBean> {
            override fun success(bean: SearchFilterPartyOrgBean?) {
                if(bean != null && bean.isSuccess){
                    // A new list object replaces the old one, so filterAdapter sees it only on the
                    // next tab tap, which calls setNewData(orgFilters).
                    orgFilters = bean.result as ArrayList<SearchFilterPartyOrgBean.PartyOrg>
                    orgFilters.forEach {
                        LogUtil.logDebug("searchParty111111",
                            "orgName= ${it.orgName},orgCode= ${it.orgCode},count= ${it.recordCount}."
                        )
                    }
                }
            }

            override fun failed(errorMessage: String?) {
            }

        })

    }

    /**
     * Called with an orgId from selectOrg so the position list is narrowed to that organization;
     * from a new search orgId is left empty.
     */
    private fun requestPositionFilters(
        keyword: String,
        orgCode: String = "",
        orgId: String = ""
    ) {
        val postBody= TreeMap<String, Any>()
        postBody["partyCommitteeId"] = partyCommitteeId
        postBody["orgCode"] = orgCode
        postBody["userName"] = keyword
        postBody["partyCommitteeNextId"] = orgId

        InjectionWrapper.getApiInjection().searchPartyPosition(postBody,object : ApiCallback<SearchFilterPartyPositionBean> {
            override fun success(bean: SearchFilterPartyPositionBean?) {
                if(bean != null && bean.isSuccess){
                    positionFilters = bean.result as ArrayList<SearchFilterPartyPositionBean.PartyPosition>
                    positionFilters.forEach {
                        LogUtil.logDebug("searchParty",
                            "name= ${it.positionName}," +
                                    " pId= ${it.positionId}, count= ${it.recordCount}.")
                    }
                }
            }

            override fun failed(errorMessage: String?) {
            }

        })
    }

    /**
     * Changing the organization clears the position choice, reloads the positions for that
     * organization, and reruns the member search from page 1.
     */
    private fun selectOrg(data: PartySearchFilter) {
        findViewById<TextView>(R.id.tv_org).text = data.disPlayName
        findViewById<TextView>(R.id.tv_position).text = "全部职务"
        orgId = data.searchId
        // 切换组织时清空职务筛选
        positionId = ""
        findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
        // 切换左侧组织时，刷新左侧职位列表
        requestPositionFilters(findViewById<EditText>(R.id.et_search).text.toString(), orgCode, orgId)
        searchWithFilters(orgId, positionId)
    }

    /**
     * Keeps the current orgId and reruns the search from page 1 with the new position.
     */
    private fun selectPosition(data: PartySearchFilter) {
        findViewById<TextView>(R.id.tv_position).text = data.disPlayName
        positionId = data.searchId
        findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
        searchWithFilters(orgId, positionId)
    }

    /**
     * Hides the soft keyboard for the window's token, and returns early if the activity has no
     * window.
     */
    private fun hideKeyboard() {
        val imm: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (window == null) return
        imm.hideSoftInputFromWindow(window.decorView.applicationWindowToken, 2)
    }

    override fun processResult(msg: Message?) {
    }

    override fun reloadActivity() {
    }

    /**
     * setText("") fires the TextWatcher with empty text, which clears the list and hides the
     * header. The filter lists are cleared in place, which also empties filterAdapter if it
     * currently holds one of them.
     */
    private fun resetSearch() {
        findViewById<EditText>(R.id.et_search).setText("")
        orgFilters.clear()
        positionFilters.clear()
        findViewById<TextView>(R.id.tv_org).text = "全部组织"
        orgId = ""
        findViewById<TextView>(R.id.tv_position).text = "全部职务"
        positionId = ""
        findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
        findViewById<View>(R.id.ll_search_empty).visibility = View.GONE
        historyAdapter.notifyDataSetChanged()
    }

    /**
     * Starts a fresh page-1 request with the given filters. It stores the edit text as keyword so
     * the reply passes the stale check, and does not reload the organization filters or touch
     * history.
     */
    private fun searchWithFilters(orgId: String, positionId: String) {
        //key word lies in the et view
        searchResults.clear()
        page = 1
        keyword = findViewById<EditText>(R.id.et_search).text.toString()
        requestMembers(keyword, page, 20, orgCode, positionId, orgId)
    }

    /**
     * A tap on tv_mobile opens the dialer for that member; any other forwarded tap opens
     * MemberInfoActivity with the avatar, phone and id, and an empty name.
     */
    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.getItem(position) as PartyMemberInfoBean

        if (view.id == R.id.tv_mobile) {
            val uri = Uri.parse("tel:" + data.mobile) //mobile为你要拨打的电话号码
            val intent = Intent(Intent.ACTION_DIAL, uri)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } else {
            val intent = Intent(this@PartyBranchSearchActivity, MemberInfoActivity::class.java)
            intent.putExtra("avatar", data.staffImage)
            intent.putExtra("name", "")
            intent.putExtra("phone", data.mobile)
            intent.putExtra("partyUserId", data.id.toString())
            startActivity(intent)
        }
    }

    /**
     * Built with the orgFilters list that exists at first access; later lists reach it only
     * through setNewData.
     */
    private val filterAdapter: FilterAdapter by lazy { FilterAdapter(orgFilters) }
    private val searchAdapter: SearchAdapter by lazy {
        SearchAdapter(
            this@PartyBranchSearchActivity,
            R.layout.moa_item_party_member,
            searchResults
        )
    }
    private val historyAdapter: HistoryAdapter by lazy { HistoryAdapter(R.layout.moa_listitem_contact_search_history,
        searchHistory) }
    private val preSearchAdapter: PreSearchAdapter by lazy { PreSearchAdapter(this@PartyBranchSearchActivity,
        R.layout.moa_listitem_contact_pre_serch, preSearchList) }
    private val gson = Gson()

    /**
     * Inner class so each row can call selectOrg or selectPosition on the activity; both item
     * types use the same layout and differ only in their click handler.
     */
    inner class FilterAdapter(list: ArrayList<SearchFilterPartyOrgBean.PartyOrg>) :
        BaseMultiItemQuickAdapter<PartySearchFilter, BaseViewHolder>(list) {
        init {
            addItemType(1, R.layout.moa_item_search_filter)
            addItemType(2, R.layout.moa_item_search_filter)
        }

        override fun convert(helper: BaseViewHolder, item: PartySearchFilter) {
            helper.setText(R.id.tv_name, item.disPlayName)
            // Shows the item's size value as the row count.
            helper.setText(R.id.tv_count, item.size.toString())
            if (helper.itemViewType == 1) {
                helper.itemView.setOnClickListener { selectOrg(item) }
            } else {
                helper.itemView.setOnClickListener { selectPosition(item) }
            }
        }
    }

    /**
     * Each row's v_fill tap puts its text into the search box, which the TextWatcher turns into a
     * search.
     */
    class PreSearchAdapter(
        private val activity: PartyBranchSearchActivity,
        layout: Int,
        data: ArrayList<String>
    ) :
        BaseQuickAdapter<String, BaseViewHolder>(layout, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_name, item)
            helper.getView<View>(R.id.v_fill).setOnClickListener {
                activity.findViewById<EditText>(R.id.et_search).setText(item)
            }
        }

        override fun getItemCount(): Int {
            return super.getItemCount()
        }
    }

    /**
     * Binds member rows and forwards row taps to the activity through the item-child listener. On
     * swipe-menu clicks it shares the member's description.
     */
    class SearchAdapter(
        private val activity: PartyBranchSearchActivity,
        layout: Int,
        data: ArrayList<PartyMemberInfoBean>
    ) :
        BaseQuickAdapter<PartyMemberInfoBean, BaseViewHolder>(layout, data) {

        // 侧滑菜单点击时分享该成员信息
        private var swipeMenuItemClickListener: OnSwipeMenuItemClickListener =
            OnSwipeMenuItemClickListener { _, adapterPosition, _, _ ->
                val item = getItem(adapterPosition) ?: return@OnSwipeMenuItemClickListener
                // Nothing is shared if there is no item at that position or buildDesc returns
                // null.
                val desc = item.buildDesc() ?: return@OnSwipeMenuItemClickListener
                ShareUtil.dialogShare(activity.supportFragmentManager, desc)
            }

        /**
         * Any Throwable from proxyViewHolder is printed and the unmodified holder is returned, so
         * the row is still created.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder: BaseViewHolder = super.onCreateViewHolder(parent, viewType)
            try {
                ContactFragment.Companion.proxyViewHolder(parent, holder, viewType, swipeMenuItemClickListener, this)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return holder
        }

        override fun convert(helper: BaseViewHolder, item: PartyMemberInfoBean?) {
            if (item == null) return
            val tempInjection = InjectionWrapper.getTempInjection()
            val context: Context = activity
            // The name-based circle drawable serves as both placeholder and error image for the
            // avatar load.
            val drawable = tempInjection.buildCircleNameDrawable(
                context,
                item.staffName,
                helper.itemView.findViewById<ImageView>(R.id.iv_avatar)
            )
            // subAvatar is used when it is non-empty; otherwise staffImage is loaded.
            GlideUtils.setImageViewByUrl(
                context,
                if (item.subAvatar.isNotEmpty()) item.subAvatar else item.staffImage
            ).placeholder(drawable).error(drawable).transform(AvaRectTransformer())
                .into(helper.itemView.findViewById<ImageView>(R.id.iv_avatar))
            helper.setText(R.id.tv_name, item.staffName)
            helper.setText(R.id.tv_party_org, item.positionName)
            helper.getView<ImageView>(R.id.iv_mobile).setOnClickListener {
                // A showPhoneFlag of "0" blocks dialing from the icon; the same flag masks the
                // number text below.
                if (item.showPhoneFlag == "0") {
                    InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法查看电话")
                    return@setOnClickListener
                }
                val uri = Uri.parse("tel:" + item.mobile) //mobile为你要拨打的电话号码
                val intent = Intent(Intent.ACTION_DIAL, uri)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
            // The adapter position is read when the tap happens, not when the row is bound, so it
            // stays correct after rows move.
            helper.getView<View>(R.id.swipe_content).setOnClickListener(View.OnClickListener {
                onItemChildClickListener?.onItemChildClick(
                    this,
                    helper.getView(R.id.swipe_content),
                    helper.adapterPosition
                )
            })
            helper.getView<TextView>(R.id.tv_mobile).setOnClickListener(View.OnClickListener {
                onItemChildClickListener?.onItemChildClick(
                    this,
                    helper.getView(R.id.tv_mobile),
                    helper.adapterPosition
                )
            })
            if (item.showPhoneFlag == "0") {
                helper.setText(R.id.tv_mobile,"***********")
            } else {
                helper.setText(R.id.tv_mobile, item.mobile)
            }
        }
    }

    /**
     * Shows at most ContactSearchActivity.maxHistorySize rows; entries past that cap are never
     * displayed.
     */
    class HistoryAdapter(layout: Int, data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(layout, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_history, item)
        }

        override fun getItemCount(): Int {
            return if (super.getItemCount() > ContactSearchActivity.maxHistorySize) {
                ContactSearchActivity.maxHistorySize
            } else {
                super.getItemCount()
            }
        }
    }
}
