/*
 * Drives a contact search screen. Typing in the search box clears the results and asks the API for
 * suggested keywords, while the IME search action, a history row or a suggestion row starts a
 * paged contact query through requestContacts. The first page of each query also fetches company
 * and job filter options; picking one stores it in selectedCompany or selectedJob and runs the
 * search again. Search history is kept newest first, capped by maxHistorySize and saved as JSON in
 * a per-user MMKV store. The adapters share the activity's lists, so each change to a list is
 * followed by a notify or setNewData call.
 */
package com.zj.mobile.message.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Message
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.zj.mobile.ApiCallback
import com.zj.mobile.base.BaseActivity
import com.zj.mobile.bingo.bean.ISearchFilter
import com.zj.mobile.bingo.bean.PreSearchContactBean
import com.zj.mobile.bingo.bean.SearchFilterCompanyBean
import com.zj.mobile.bingo.bean.SearchFilterJobBean
import com.zj.mobile.bingo.util.AvaRectTransformer
import com.zj.mobile.bingo.util.UltimateBar
import com.zj.mobile.bingo.view.RecyclerDivider
import com.zj.mobile.bingo.view.swipe.OnSwipeMenuItemClickListener
import com.zj.mobile.init.InjectionWrapper
import com.zj.mobile.message.R
import com.zj.mobile.message.bean.ContactPersonInfo
import com.zj.mobile.message.bean.ContactPersonList
import com.zj.mobile.message.fragment.ContactFragment
import com.zj.mobile.message.utils.GlideUtils
import com.zj.mobile.message.utils.ShareUtil
import com.zj.mobile.message.utils.ToolsUtils
import com.zj.mobile.message.widget.emoji.EmojiManager
import android.widget.EditText
/**
 * Every view is looked up by id each time it is used rather than held in a field, so initLogic
 * relies on the layout set in initViews being in place.
 */
class ContactSearchActivity : BaseActivity() {
    /**
     * Current page of the contact query: reset to 1 for a new query, raised by one for load-more,
     * and lowered again when that load fails.
     */
    private var pageNum = 1
    /**
     * Query of the last accepted response; loadMore pages through this text rather than whatever
     * is in the box now.
     */
    private var searchKeyword = ""
    /**
     * Chosen company filter, or null for none; its companyOrgCode goes into both the contact query
     * and the job-option query.
     */
    private var selectedCompany: SearchFilterCompanyBean.Company? = null
    /**
     * Chosen job filter, or null for none; its positionName is sent as the position filter.
     */
    private var selectedJob: SearchFilterJobBean.Job? = null
    /**
     * Backing list of searchAdapter: cleared on every text change and on each first-page response,
     * appended to by load-more responses.
     */
    private val searchResults = arrayListOf<ContactPersonInfo.DataBean>()
    /**
     * Backing list of filterAdapter, refilled from companyOptions or jobOptions each time a filter
     * panel opens.
     */
    private val filterItems = ArrayList<ISearchFilter>()
    /**
     * Company options from the first page's searchCompany call, with allCompany first; while
     * empty, the company panel will not open.
     */
    private var companyOptions = ArrayList<SearchFilterCompanyBean.Company>()
    private var jobOptions = ArrayList<SearchFilterJobBean.Job>()
    /**
     * Recent queries, newest first and without duplicates; read from MMKV in initLogic and written
     * back after each search.
     */
    private var searchHistory = ArrayList<String>()
    private var preSearchKeywords = ArrayList<String>()
    private val gson = Gson()
    private var suppressSearch = false // 主要是避免预搜索结果点击后触发搜索
    /**
     * Entry placed first in companyOptions with a blank name and code; choosing it sends an empty
     * companyOrgCode, the same as having no company chosen.
     */
    val allCompany = SearchFilterCompanyBean.Company().apply {
        companyOrgName= ""
        companyOrgCode = ""
        recordCount = 0
    }
    /**
     * Entry placed first in jobOptions with a blank position name; choosing it sends an empty
     * positionName, matching an unfiltered query.
     */
    val allJob = SearchFilterJobBean.Job().apply {
        setPositionName( "")
        recordCount = 0
    }


    companion object {
        /**
         * Cap on history: performSearch trims the list to it, initLogic cuts a longer stored list
         * down to it, and HistoryAdapter never reports more rows than it.
         */
        var maxHistorySize = 5
    }

    /**
     * Swipe menu callback handed to ContactFragment.proxyViewHolder. It ignores the closeable,
     * menu position and direction, opens the share dialog for the row's contact, and does nothing
     * when the position has no item.
     */
    val swipeMenuListener = OnSwipeMenuItemClickListener { closeable, adapterPosition, menuPosition, direction ->
        val dataBean = searchAdapter.getItem(adapterPosition)
        if(null==dataBean){
            return@OnSwipeMenuItemClickListener
        }
        ShareUtil.dialogShare(supportFragmentManager, dataBean!!.buildDesc())
    }

    override fun initViews() {
        // On API levels above M, the light-status-bar flag draws dark status icons so they stay
        // readable on the light bar colour.
        UltimateBar(this@ContactSearchActivity).setColorBar(Color.parseColor("#f5f5f5"))
        if(Build.VERSION.SDK_INT>Build.VERSION_CODES.M){
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        setContentView(R.layout.moa_activity_contact_search)
        findViewById<TextView>(R.id.tv_empty).text = "暂无搜索结果"
    }

    override fun processResult(msg: Message) {

    }

    override fun initLogic() {
        // The filter panel lists companyOptions or jobOptions through filterAdapter; a click on
        // the wrapper view hides the panel.
        findViewById<RecyclerView>(R.id.rcv_filter).layoutManager = LinearLayoutManager(this@ContactSearchActivity)
        findViewById<RecyclerView>(R.id.rcv_filter).adapter = filterAdapter
        findViewById<RecyclerView>(R.id.rcv_filter).addItemDecoration(RecyclerDivider(this@ContactSearchActivity, OrientationHelper.VERTICAL, 0, 1, Color.parseColor("#DEDEDE")))
        findViewById<View>(R.id.rcv_filter_wrapper).setOnClickListener(::hideFilterWrapper)

        findViewById<RecyclerView>(R.id.rv_global_search).layoutManager = LinearLayoutManager(this@ContactSearchActivity) as RecyclerView.LayoutManager?
        findViewById<RecyclerView>(R.id.rv_global_search).adapter = searchAdapter
        // Load-more fires when the result list reaches its end; loadMore sends no request when the
        // launching intent has no orgCode extra.
        searchAdapter.setOnLoadMoreListener({ loadMore() }, findViewById<RecyclerView>(R.id.rv_global_search))

        searchAdapter.setOnItemClickListener { adapter, view, position -> onContactItemClick(adapter, view, position) }
        searchAdapter.setOnItemLongClickListener { adapter, view, position -> onContactItemLongClick(adapter, view, position) }

        findViewById<TextView>(R.id.tv_org).setOnClickListener { showCompanyFilter() }
        findViewById<TextView>(R.id.tv_job).setOnClickListener { showJobFilter() }

        // Each edit clears the shown results and hides the result header, then requests keyword
        // suggestions for the trimmed text unless suppressSearch is set; the watcher never runs
        // the contact query itself.
        findViewById<EditText>(R.id.et_search).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                findViewById<View>(R.id.iv_clear).visibility = if (TextUtils.isEmpty(s)) View.GONE else View.VISIBLE

                // History shows only while the box is empty and there is at least one stored
                // query.
                if (TextUtils.isEmpty(s) && searchHistory.size > 0) {
                    findViewById<View>(R.id.ll_history).visibility = View.VISIBLE
                } else {
                    findViewById<View>(R.id.ll_history).visibility = View.GONE
                }
                findViewById<View>(R.id.v_result_header).visibility = View.GONE

                // Results are cleared before the suppressSearch check, so a setText from a history
                // or suggestion tap also empties the list before its own requestContacts fills it
                // again.
                searchResults.clear()
                searchAdapter.notifyDataSetChanged()

                // suppressSearch is a one-shot flag. History and suggestion taps set it just
                // before setText, so that change skips the suggestion request, and the first
                // change it sees clears it.
                if(suppressSearch) {
                    suppressSearch = false
                    return
                }

                // Trimming makes input of only spaces count as empty, which hides the suggestions
                // instead of requesting them.
                val content = String.format("%s", s).trim()

                if (!TextUtils.isEmpty(content)) {
                    showProgressDialog(true)

                    // Suggestions are scoped by the orgCode and companyType extras of the
                    // launching intent; both callbacks close the progress dialog shown above.
                    InjectionWrapper.getApiInjection().preSearchContact(intent.getStringExtra("orgCode"),content, intent.getStringExtra("companyType"), object :ApiCallback<PreSearchContactBean>{
                        override fun success(t: PreSearchContactBean?) {
                            handlePreSearchResult(t)
                        }

                        override fun failed(errMsg: String?) {
                            InjectionWrapper.getTempInjection().showToast("没有自动推荐内容")
                            closeProgressDialog()
                            findViewById<RecyclerView>(R.id.rv_pre_search).visibility = View.GONE
                        }
                    })
                } else {
                    findViewById<RecyclerView>(R.id.rv_pre_search).visibility = View.GONE
                }
                // Any edit also drops the chosen filters and their options, because the options
                // came from the previous query's first page.
                resetFilterLabels()
            }
        })

        // Strips characters matched by EmojiManager.emoji from typed or pasted text and shows a
        // toast; returning null keeps the input unchanged.
        findViewById<EditText>(R.id.et_search).filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            val matcher = EmojiManager.emoji.matcher(source)
            if (matcher.find()) {
                InjectionWrapper.getTempInjection().showToast("无法搜索表情")

                return@InputFilter source.toString().replace(EmojiManager.emoji.pattern().toRegex(), "")
            }
            return@InputFilter null
        })
        // The IME search action starts a fresh unfiltered search. Returning false leaves the
        // action unconsumed, so default handling still runs.
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_search).text.toString().trim())) {
                    // Filters are cleared before performSearch so the new query goes out without a
                    // company or position filter.
                    selectedJob=null
                    selectedCompany=null
                    performSearch()
                    resetFilterLabels()
                    hideKeyboard()
                } else {
                    InjectionWrapper.getTempInjection().showToast(getString(R.string.text_search_empty))
                    resetFilterLabels()
                    hideKeyboard()
                }
            }
            return@setOnEditorActionListener false
        }

        findViewById<View>(R.id.iv_clear).setOnClickListener(::clearSearchText)
        findViewById<View>(R.id.iv_clear_history).setOnClickListener(::clearHistory)

        findViewById<RecyclerView>(R.id.rv_history).adapter = historyAdapter
        findViewById<RecyclerView>(R.id.rv_history).layoutManager = LinearLayoutManager(this@ContactSearchActivity)

        findViewById<RecyclerView>(R.id.rv_pre_search).adapter = preSearchAdapter
        findViewById<RecyclerView>(R.id.rv_pre_search).layoutManager = LinearLayoutManager(this@ContactSearchActivity)

        // History is kept in an MMKV instance named by the current user id in multi-process mode,
        // so each user has a separate list; a null instance leaves history empty.
        val mmkv = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE)
        val historyJson = mmkv?.decodeString("contact_search_history_list")

        if (historyJson != null) {
            try {
                // Unreadable JSON is ignored and the empty list is kept.
                searchHistory = gson.fromJson(historyJson, object : TypeToken<ArrayList<String>>() {}.type)
            } catch (e: Exception) {

            }
        }

        historyAdapter.setOnItemClickListener { adapter, view, position -> onHistoryItemClick(adapter, view, position) }
        preSearchAdapter.setOnItemClickListener { adapter, view, position ->  onPreSearchItemClick(adapter, view, position)}

        findViewById<View>(R.id.ll_history).visibility = if (searchHistory.size > 0) View.VISIBLE else View.GONE
        // A stored list longer than the cap is cut to its newest entries, for example 7 entries
        // with a cap of 5 keeps the first 5; the ArrayList copy is needed because subList is only
        // a view.
        if (searchHistory.size > maxHistorySize) {
            searchHistory = ArrayList(searchHistory.subList(0, maxHistorySize))
        }
        // searchHistory may now be a different instance from the list the adapter captured when
        // rv_history was set up, so this points the adapter at the current list; later in-place
        // edits then show after notifyDataSetChanged.
        historyAdapter.setNewData(searchHistory)
    }

    override fun reloadActivity() {

    }

    /**
     * Handles clicks by view id; only iv_back does anything, and it finishes the activity.
     */
    fun click(v: View){
      when(v.id){
          R.id.iv_back->{
              finish()
          }
      }
    }

    /**
     * Stores the tapped entry as the company filter, labels the company tab with its name (or
     * totalName when the name is empty) and runs the search again; the item must be a company
     * entry for the cast to succeed.
     */
    private fun applyCompanyFilter(filter: ISearchFilter?) {
        selectedCompany = filter as SearchFilterCompanyBean.Company?
        val label = filter?.name?.takeIf { it.isNotEmpty() } ?: filter?.totalName()
        findViewById<TextView>(R.id.tv_org).text = label
        performSearch()
    }

    /**
     * Same flow as applyCompanyFilter for a job entry; it also hides the filter panel before
     * searching.
     */
    private fun applyJobFilter(filter: ISearchFilter?) {
        selectedJob = filter as SearchFilterJobBean.Job?
        val label = filter?.name?.takeIf { it.isNotEmpty() } ?: filter?.totalName()
        findViewById<TextView>(R.id.tv_job).text = label
        findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
        performSearch()
    }

    /**
     * Runs a new search for the box text. The text moves to the front of history, for example
     * searching a with [b, a, c] gives [a, b, c], and the oldest entry past maxHistorySize is
     * dropped. The list is then saved and page 1 requested. Old filter options are cleared here
     * and refilled by the first-page callbacks; empty text does nothing.
     */
    private fun performSearch() {
        val query = findViewById<EditText>(R.id.et_search).text.toString()
        if (!TextUtils.isEmpty(query)) {
            searchHistory.removeAll { it == query }
            searchHistory.add(0, query)
            if (searchHistory.size > maxHistorySize) {
                searchHistory.removeAt(searchHistory.lastIndex)
            }
            findViewById<View>(R.id.ll_history).visibility = View.GONE
            val mmkv = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE)
            mmkv?.encode("contact_search_history_list", gson.toJson(searchHistory))
            requestContacts(orgCode = "", query = query, isLoadMore = false)
            historyAdapter.notifyDataSetChanged()
            companyOptions.clear()
            jobOptions.clear()
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
        }
    }

    /**
     * Decides whether a filter row is highlighted. With no company (or job) chosen, the entry with
     * an empty name counts as selected, acting as the all entry; otherwise a row is selected when
     * it equals the chosen company or job.
     */
    private fun isFilterSelected(filter: ISearchFilter?) = when {
        filter == null -> false
        filter is SearchFilterCompanyBean.Company && selectedCompany == null -> TextUtils.isEmpty(filter.name)
        filter is SearchFilterJobBean.Job && selectedJob == null -> TextUtils.isEmpty(filter.name)
        else -> filter == selectedCompany || filter == selectedJob
    }

    /**
     * Sets both tabs back to their all labels and forgets the options and selections; called when
     * the query text changes or an IME search starts.
     */
    private fun resetFilterLabels() {
        companyOptions.clear()
        jobOptions.clear()
        selectedCompany = null
        selectedJob = null
        findViewById<TextView>(R.id.tv_org).text = "全部机构"
        findViewById<TextView>(R.id.tv_job).text = "全部职位"
        findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
    }

    /**
     * Toggles the company panel: a click while a panel is open, or before any options have loaded,
     * only closes it; otherwise the shared filterItems list is refilled with companies and shown.
     */
    private fun showCompanyFilter() {
        if (companyOptions.isEmpty() || findViewById<View>(R.id.rcv_filter_wrapper).visibility == View.VISIBLE) {
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
            return
        }

        filterItems.clear()
        filterItems.addAll(companyOptions)
        filterAdapter.setNewData(filterItems)
        findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.VISIBLE
    }

    /**
     * Same toggle as showCompanyFilter, but fills the panel from jobOptions.
     */
    private fun showJobFilter() {
        if (jobOptions.isEmpty() || findViewById<View>(R.id.rcv_filter_wrapper).visibility == View.VISIBLE) {
            findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
            return
        }

        filterItems.clear()
        filterItems.addAll(jobOptions)
        filterAdapter.setNewData(filterItems)
        findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.VISIBLE
    }

    private fun hideFilterWrapper(view: View) {
        findViewById<View>(R.id.rcv_filter_wrapper).visibility = View.GONE
    }

    /**
     * Requests the next page of the last accepted query with the current filters; with no orgCode
     * extra no request is sent.
     */
    private fun loadMore() {
        val loadMoreOrgCode = intent.getStringExtra("orgCode") ?: return
        requestContacts(orgCode = loadMoreOrgCode, query = searchKeyword, isLoadMore = true)
    }


    // ***************search result list*********************
    private val searchAdapter: SearchAdapter by lazy {
        // The adapter shares the searchResults list, so clearing or appending to that list changes
        // what it shows once notified.
        SearchAdapter(R.layout.moa_listitem_contact_people, searchResults)
    }

    /**
     * Binds contact rows and lets ContactFragment.proxyViewHolder add swipe behaviour to each
     * holder; if that call throws, the error is logged and the plain holder is returned.
     */
    private inner class SearchAdapter(layoutResId: Int, dataList: ArrayList<ContactPersonInfo.DataBean>) : BaseQuickAdapter<ContactPersonInfo.DataBean, BaseViewHolder>(layoutResId, dataList) {

        override fun convert(helper: BaseViewHolder, item: ContactPersonInfo.DataBean?) {
            convertItem(helper, item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val viewHolder = super.onCreateViewHolder(parent, viewType)

            try {
                ContactFragment.proxyViewHolder(parent, viewHolder,viewType,swipeMenuListener,this)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return viewHolder
        }

        /**
         * The avatar uses subAvatar, falling back to staffImage when that is empty; a drawable
         * built from the staff name serves as placeholder and error image, so a row without a
         * loadable picture shows the name drawable.
         */
        private fun convertItem(helper: BaseViewHolder, item: ContactPersonInfo.DataBean?) {
            if (item == null) return

            val avatarImageView = helper.itemView.findViewById<ImageView>(R.id.iv_avatar)
            val nameDrawable = InjectionWrapper.getTempInjection().buildCircleNameDrawable(this@ContactSearchActivity, item.staffName, avatarImageView)
            var avatarUrl = item.subAvatar
            if (avatarUrl.isNullOrEmpty()) {
                avatarUrl = item.staffImage
            }
            GlideUtils.setImageViewByUrl(avatarImageView.context, avatarUrl)
                .placeholder(nameDrawable)
                .error(nameDrawable)
                .transform(AvaRectTransformer())
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(avatarImageView)

            helper.setText(R.id.tv_name, item.staffName)

            // External registered users show their corporation name; everyone else shows
            // department and office joined by a slash, for example Sales/Office 2.
            if (ToolsUtils.isExternalRegisterUser(item.isRegister)) {
                helper.setText(R.id.tv_dept, item.supporterCorpName)
            } else {
                helper.setText(R.id.tv_dept, "${item.supporterDept}/${item.office}")
            }

            helper.getView<ImageView>(R.id.iv_party_emblem).visibility = if ("10" == item.religion) View.VISIBLE else View.GONE
            helper.getView<ImageView>(R.id.iv_mobile).setOnClickListener { callPhone(item, this@ContactSearchActivity, it) }
            // Tapping the number text triggers the phone icon's click, so both go through the
            // showPhoneFlag check in callPhone.
            helper.getView<View>(R.id.tv_mobile).setOnClickListener { dialMobile(helper, it) }

            // A showPhoneFlag of "0" masks the number with asterisks, and callPhone refuses to
            // dial in the same case.
            if ("0" == item.showPhoneFlag) {
                helper.setText(R.id.tv_mobile, "***********")
            } else {
                helper.setText(R.id.tv_mobile, item.preferredMobile)
            }
        }

        /**
         * ACTION_DIAL only opens the dialer with the preferred mobile filled in; it places no
         * call, so no call permission is needed.
         */
        private fun callPhone(person: ContactPersonInfo.DataBean, context: ContactSearchActivity, view: View) {
            if ("0" == person.showPhoneFlag) {
                InjectionWrapper.getTempInjection().showToast("该人员设置了隐私权限，无法查看电话")
                return
            }

            val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${person.preferredMobile}"))
            callIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(callIntent)
        }

        private fun dialMobile(helper: BaseViewHolder, view: View) {
            val avatarView = helper.getView<ImageView>(R.id.iv_mobile)
            avatarView.performClick()
        }
    }

    /**
     * Opens MemberInfoActivity for the tapped row, reading searchResults directly by position;
     * that list is the one the adapter shows, so the index matches the row.
     */
    private fun onContactItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val memberIntent = Intent(this@ContactSearchActivity, MemberInfoActivity::class.java)
        memberIntent.putExtra("avatar", searchResults[position].staffImage)
        memberIntent.putExtra("name", "")
        memberIntent.putExtra("phone", searchResults[position].preferredMobile)
        memberIntent.putExtra("userId", searchResults[position].id.toString()) //职员ID
        startActivity(memberIntent)
    }

    /**
     * A long press opens the same share dialog as the swipe menu; returning true consumes the
     * press so no click follows.
     */
    private fun onContactItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int): Boolean {
        val dataBean = searchAdapter.getItem(position)
        if(null!=dataBean)
            ShareUtil.dialogShare(supportFragmentManager, dataBean!!.buildDesc())
        return true
    }

    // *************fliters list*******************
    private val filterAdapter: FilterAdapter by lazy {
        FilterAdapter(filterItems)
    }

    /**
     * Both item types use the same layout. The type each ISearchFilter reports picks the click
     * action: 1 applies a company filter and any other value a job filter.
     */
    private inner class FilterAdapter(data: ArrayList<ISearchFilter>) : BaseMultiItemQuickAdapter<ISearchFilter, BaseViewHolder>(data) {
        init {
            addItemType(1, R.layout.moa_item_search_filter)
            addItemType(2, R.layout.moa_item_search_filter)
        }

        override fun convert(helper: BaseViewHolder, item: ISearchFilter?) {
            convertItem(helper, item)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val viewHolder = super.onCreateViewHolder(parent, viewType)

            return viewHolder
        }

        private fun convertItem(helper: BaseViewHolder, item: ISearchFilter?) {
            var filterName = item?.name
            if (TextUtils.isEmpty(filterName)) {
                filterName = item?.totalName()
            }
            helper.setText(R.id.tv_name, filterName)
            helper.setText(R.id.tv_count, item?.size.toString())

            // Both labels carry the selected state so the row layout can highlight the chosen
            // entry; rows rebind on each setNewData, which happens every time a panel opens.
            helper.getView<View>(R.id.tv_name).isSelected = isFilterSelected(item)
            helper.getView<View>(R.id.tv_count).isSelected = isFilterSelected(item)

            if (helper.itemViewType == 1) {
                helper.itemView.setOnClickListener { applyCompanyFilter(item) }
            } else {
                helper.itemView.setOnClickListener { applyJobFilter(item) }
            }
        }
    }

    /**
     * Clearing the text goes through the text watcher, which hides results, shows history if there
     * is any and resets the filters.
     */
    private fun clearSearchText(view: View) {
        findViewById<EditText>(R.id.et_search).setText("")
    }

    /**
     * Empties history in memory, hides the history block and deletes the stored key, so the next
     * launch also starts with no history.
     */
    private fun clearHistory(view: View) {
        searchHistory.clear()
        historyAdapter.notifyDataSetChanged()
        findViewById<View>(R.id.ll_history).visibility = View.GONE
        val mmkv = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE)
        mmkv?.remove("contact_search_history_list")
    }

    private val historyAdapter: HistoryAdapter by lazy {
        HistoryAdapter(R.layout.moa_listitem_contact_search_history, searchHistory)
    }

    /**
     * Shares the searchHistory list. getItemCount caps the rows at maxHistorySize, so a list that
     * grew past the cap through history or suggestion taps shows only its newest entries.
     */
    private inner class HistoryAdapter(layoutResId: Int, dataList: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, dataList) {
        override fun convert(helper: BaseViewHolder, item: String) {
            convertItem(helper, item)
        }

        private fun convertItem(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_history, item)
        }

        override fun getItemCount(): Int {
            if (super.getItemCount() > maxHistorySize) {
                return maxHistorySize
            }
            return super.getItemCount()
        }
    }

    private val preSearchAdapter: PreSearchAdapter by lazy {
        // Shares preSearchKeywords, which handlePreSearchResult refills in place.
        PreSearchAdapter(R.layout.moa_listitem_contact_pre_serch, preSearchKeywords)
    }
    /**
     * Runs a history query again. suppressSearch makes the setText skip the suggestion request,
     * the word moves to the front of history and is saved, and page 1 is requested. History is not
     * trimmed here; the text change has already reset the filters.
     */
    private fun onHistoryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val historyWord = historyAdapter.getItem(position)
        hideKeyboard()
        if (!TextUtils.isEmpty(historyWord)) {
            suppressSearch = true
            findViewById<EditText>(R.id.et_search).setText(historyWord)
            // Puts the cursor at the end of the inserted text.
            findViewById<EditText>(R.id.et_search).setSelection(findViewById<EditText>(R.id.et_search).length())
            searchHistory.removeAll { it == historyWord }
            searchHistory.add(0, historyWord!!)
            findViewById<View>(R.id.ll_history).visibility = View.GONE
            val mmkv = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE)
            mmkv?.encode("contact_search_history_list", gson.toJson(searchHistory))
            requestContacts(orgCode = "", query = historyWord, isLoadMore = false)
            historyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Suggestion rows. Tapping the row runs a search, while the v_fill view copies the word into
     * the box without setting suppressSearch, so that change requests new suggestions instead.
     */
    private inner class PreSearchAdapter(layoutResId: Int, dataList: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, dataList) {
        override fun convert(helper: BaseViewHolder, item: String) {
            convertItem(helper, item)
        }

        override fun getItemCount(): Int {
            return super.getItemCount()
        }

        private fun convertItem(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_name, item)

            helper.getView<View>(R.id.v_fill).setOnClickListener {
                fillSearchText(item)
            }
        }

        private fun fillSearchText(item: String) {
            findViewById<EditText>(R.id.et_search).setText(item)
        }
    }

    /**
     * Same flow as onHistoryItemClick for a suggestion word, adding it to the front of history;
     * only HistoryAdapter's row cap limits how much of it is shown.
     */
    private fun onPreSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val presearchWord = preSearchAdapter.getItem(position) ?: return
        if (!TextUtils.isEmpty(presearchWord)) {
            suppressSearch = true
            findViewById<EditText>(R.id.et_search).setText(presearchWord)
            findViewById<EditText>(R.id.et_search).setSelection(findViewById<EditText>(R.id.et_search).length())
            searchHistory.removeAll { it == presearchWord }
            searchHistory.add(0, presearchWord)
            findViewById<View>(R.id.ll_history).visibility = View.GONE
            val mmkv = MMKV.mmkvWithID(InjectionWrapper.getTempInjection().newMyUserId(), MMKV.MULTI_PROCESS_MODE)
            mmkv?.encode("contact_search_history_list", gson.toJson(searchHistory))
            requestContacts(orgCode = "", query = presearchWord, isLoadMore = false)
            historyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Closes the dialog opened for the suggestion request. A missing or empty result clears and
     * hides the suggestions and shows a toast. Suggestions appear only while no contact results
     * are on screen, so a late reply does not cover results that have already loaded.
     */
    private fun handlePreSearchResult(result: PreSearchContactBean?) {
        closeProgressDialog()
        if (result == null || result.result == null || result.result.isEmpty()){
            // 清空原来的联想词语
            preSearchKeywords.clear()
            preSearchAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rv_pre_search).visibility = View.GONE
            InjectionWrapper.getTempInjection().showToast("没有自动推荐内容")
            return
        }

        if(searchResults.isEmpty()) {
            // 显示联想词语
            preSearchKeywords.clear()
            preSearchKeywords.addAll(result.result)
            preSearchAdapter.notifyDataSetChanged()
            findViewById<RecyclerView>(R.id.rv_pre_search).visibility = View.VISIBLE
        }
    }

    /**
     * Shared query path: a new query shows the progress dialog and resets pageNum to 1, while
     * load-more raises it. Page 1 also fetches company and job options; those callbacks replace
     * the option lists only on a non-null result and leave them unchanged on failure.
     */
    private fun requestContacts(orgCode: String?, query: String, isLoadMore: Boolean) {
        if(!isLoadMore) {
            showProgressDialog()
        }
        if (!isLoadMore) {
            pageNum = 1
        } else {
            pageNum++
        }
        val intentOrgCode = intent.getStringExtra("orgCode")
        val intentCompanyType = intent.getStringExtra("companyType")
        if(pageNum==1) {
            InjectionWrapper.getApiInjection().searchCompany(intentOrgCode,query,intentCompanyType,object : ApiCallback<SearchFilterCompanyBean> {
                override fun success(t: SearchFilterCompanyBean?) {
                    if (t != null && t.result != null) {
                        companyOptions.clear()
                        companyOptions.add(allCompany)
                        companyOptions.addAll(t.result)
                    }
                }
                override fun failed(errMsg: String?) {

                }
            })
            // Job options are scoped by the chosen company's code, or by an empty code when no
            // company is chosen.
            InjectionWrapper.getApiInjection().searchJob(intentOrgCode,query,selectedCompany?.companyOrgCode ?: "",object :ApiCallback<SearchFilterJobBean>{
                override fun success(t: SearchFilterJobBean?) {
                    if (t != null && t.result!=null&&t.result.rows!=null) {
                        jobOptions.clear()
                        jobOptions.add(allJob)
                        jobOptions.addAll(t.result.rows)
                    }
                }

                override fun failed(errMsg: String?) {
                }

            })
        }

        // filter values at request time, checked again when the response arrives
        val positionName = selectedJob?.positionName ?: ""
        val companyOrgCode = selectedCompany?.companyOrgCode ?: ""

        // Asks for 20 rows per page; pageNum already holds its new value, so the second load-more
        // after a fresh query sends 3.
        InjectionWrapper.getApiInjection().getContactPersonList(mapOf(
            "orgCode" to intentOrgCode,
            "companyType" to intentCompanyType,
            "staffName" to query,
            "companyOrgCode" to companyOrgCode,
            "positionName" to positionName,
            "pageNum" to pageNum,
            "pageSize" to "20"
        ),object :ApiCallback<ContactPersonList>{
            // Drops responses whose query or filters no longer match the box text or the current
            // selection, closing only the dialog; for example, typing ab after a search for a
            // discards the reply for a.
            override fun success(response: ContactPersonList) {
                if (query != findViewById<EditText>(R.id.et_search).text.toString()
                    || positionName != (selectedJob?.positionName ?: "")
                    || companyOrgCode != (selectedCompany?.companyOrgCode ?: "")) {
                    closeProgressDialog()
                    return
                }
                findViewById<View>(R.id.v_result_header).visibility = View.VISIBLE
                var totalCount = 0

                // The accepted query is remembered so loadMore can page through it.
                searchKeyword = query

                if (!isLoadMore) {
                    searchResults.clear()
                }
                val resultData = response.result
                if (null != resultData && resultData.rows != null && resultData.rows.size > 0) {
                    searchResults.addAll(resultData.rows)
                    totalCount = resultData.total
                }
                // Only an unfiltered response updates the all entries' counts, so they keep the
                // overall total while a filter is applied.
                if(TextUtils.isEmpty(positionName)&& TextUtils.isEmpty(companyOrgCode)){
                    allJob.recordCount = totalCount
                    allCompany.recordCount = totalCount
                }

                findViewById<TextView>(R.id.tv_search_count).text = "共${totalCount}条结果"

                searchAdapter.setNewData(searchResults)

                // The empty-state view shows when the box has text but the results list is empty.
                findViewById<View>(R.id.ll_search_empty).visibility = if (!TextUtils.isEmpty(findViewById<EditText>(R.id.et_search).text) && searchResults.size <= 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

                if (!isLoadMore) {
                    findViewById<RecyclerView>(R.id.rv_global_search).scrollToPosition(0)
                }
                // Paging stops once the loaded rows reach the server total, for example 40 loaded
                // of 40; with no rows the total stays 0 and paging ends at once.
                if (searchResults.size >= totalCount) {
                    searchAdapter.loadMoreEnd(true)
                } else {
                    searchAdapter.loadMoreComplete()
                }

                if (findViewById<RecyclerView>(R.id.rv_pre_search).visibility == View.VISIBLE) {
                    findViewById<RecyclerView>(R.id.rv_pre_search).visibility = View.GONE
                }

                closeProgressDialog()
            }

            // A failed load-more undoes the page increment so a retry asks for the same page
            // again; a failed first page leaves pageNum at 1.
            override fun failed(errMsg: String?) {
                if (isLoadMore) {
                    pageNum--
                    searchAdapter.loadMoreFail()
                }
                closeProgressDialog()
            }

        })

    }

    /**
     * Hides the soft keyboard using the decor view's token; HIDE_NOT_ALWAYS leaves the keyboard up
     * if the user opened it explicitly.
     */
    private fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        if(null==window)
            return
        imm.hideSoftInputFromWindow(
            window.decorView.applicationWindowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
    }
}
