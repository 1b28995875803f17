/*
 * Drives a contact picker screen: it browses a department tree through breadcrumbs, lists the
 * current department's users and subdepartments, runs keyword searches, and keeps a map of
 * selected users. Department loads go through reloadData, which requests the own-company root on
 * the first load and a department by id afterwards, marks already-selected users, and hands the
 * result to showDept, which caches it under curDeptId. A global layout listener on the decor view
 * watches the keyboard and switches to search-result mode when it opens; clearSearch switches
 * back. Separate user objects with the same id live in the browse list, search results, history
 * and dialog, so their isAdded flags are synced by hand. Requests are collected in a
 * CompositeDisposable, and release must be called to dispose them, remove the listener and dismiss
 * the dialog.
 */
package ixbevio

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Rect
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.evledex.asrsdk.R
import com.evledex.asrsdk.bean.ContactDeptListAndUserListEntity
import com.evledex.asrsdk.bean.ContactUserEntity
import com.evledex.asrsdk.bean.HttpResultEntity
import com.evledex.asrsdk.bean.IdNameEntity
import com.evledex.asrsdk.utils.ast.adapter.DeptTreeAdapter
import com.evledex.asrsdk.utils.ast.adapter.DispatchDeptAdapter
import com.evledex.asrsdk.utils.ast.adapter.DispatchUserAdapter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * 联系人搜索器
 */
class ContactSearchController(mView: View, private val activity: Activity, private val listener: GroupSaver?) {
    /**
     * Init declares a local rootView for the decor view, so every later use of rootView.context
     * refers to the view passed in here.
     */
    private val rootView: View = mView
    val searchInput: EditText = mView.findViewById(R.id.et_search)
    private val searchListView: RecyclerView = mView.findViewById(R.id.rv_search_list)
    private val deptRecycler: RecyclerView = mView.findViewById(R.id.rv_dept)
    private val userRecycler: RecyclerView = mView.findViewById(R.id.rv_user)
    /**
     * Written only by SearchResultObserver, when a search comes back empty.
     */
    private val matchedCountView: TextView = mView.findViewById(R.id.tv_matched_count)
    private val footerView: View = mView.findViewById(R.id.fl_footer)
    private val contentView: View = mView.findViewById(R.id.fl_content)
    private val navigationView: View = mView.findViewById(R.id.ll_navigation)
    private val userDeptView: View = mView.findViewById(R.id.ll_user_dept)
    private val searchContentView: View = mView.findViewById(R.id.ll_search_content)
    private val showSelectedView: TextView = mView.findViewById(R.id.tv_show_selected)
    private val cancelView: View = mView.findViewById(R.id.tv_cancel)
    private val confirmView: View = mView.findViewById(R.id.tv_confirm)
    private val deptNavigationRecycler: RecyclerView = mView.findViewById(R.id.rv_dept_navigation)

    /**
     * 导航树Adapter
     */
    val deptTreeAdapter = DeptTreeAdapter()

    /**
     * 用户Adapter
     */
    val userAdapter = DispatchUserAdapter()

    /**
     * 部门Adapter
     */
    val deptAdapter = DispatchDeptAdapter()

    /**
     * 搜索结果Adapter
     */
    val searchAdapter = DispatchUserAdapter()

    /**
     * 当前部门ID
     */
    private var curDeptId: String = "00000000000000000000"

    /**
     * 当前部门名字
     */
    private var curDeptName: String = "示例企业"

    /**
     * 请求管理器
     */
    private val disposables by lazy { io.reactivex.disposables.CompositeDisposable() }

    /**
     * 存储部门缓存
     */
    val deptCache = hashMapOf<String, ContactDeptListAndUserListEntity>()

    /**
     * 存储选中的人员
     */
    val selectedUsers = linkedMapOf<String, ContactUserEntity>()

    /**
     * 历史联系人
     */
    private val cachedUsers = mutableListOf<ContactUserEntity>()

    /**
     * 搜索关键字
     */
    var keyword = ""

    /**
     * 键盘高度变化阈值
     */
    private val keyboardThreshold = 200

    /**
     * 初始化成员显示逻辑
     */
    private lateinit var contentService: LoadService<*>

    /**
     * 初始化搜索结果显示逻辑
     */
    private lateinit var searchService: LoadService<*>

    /**
     * 是否第一次加载
     */
    var firstLoad = false
    /**
     * Subscription of the newest department load, kept so the next reloadData can dispose it.
     */
    private var loading: Disposable? = null

    /**
     * 键盘是否显示
     */
    private var keyboardShown = false

    /**
     * 弹窗是否显示
     */
    private var dialogShowing = false

    /**
     * 全局弹窗
     */
    private var selectedDialog: SelectedUsersDialog? = null

    /**
     * 键盘高度
     */
    private var keyboardHeight = 0

    /**
     * 布局变化监听
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onLayoutChanged() }

    init {
        // 搜索框输入过滤
        val filters = arrayOf<InputFilter>(
            SymbolStripFilter(),
            EmojiInputFilter()
        )
        searchInput.filters = filters
        // Without a GroupSaver the confirm button is shown and the selected-count button hidden;
        // with one it is the other way round.
        confirmView.visibility = if (listener == null) View.VISIBLE else View.GONE
        showSelectedView.visibility = if (listener == null) View.GONE else View.VISIBLE
        cancelView.visibility = View.GONE
        deptTreeAdapter.setOnItemClickListener { adapter, view, position ->
            onDeptNavClick(adapter, view, position)
        }
        deptTreeAdapter.setOnItemChildClickListener { adapter, view, position ->
            onNavChildClick(adapter, view, position)
        }
        deptNavigationRecycler.layoutManager =
            LinearLayoutManager(rootView.context, LinearLayoutManager.HORIZONTAL, false)
        deptNavigationRecycler.adapter = deptTreeAdapter
        deptRecycler.adapter = deptAdapter // 部门
        userRecycler.adapter = userAdapter // 成员
        userRecycler.isNestedScrollingEnabled = false
        deptRecycler.isNestedScrollingEnabled = false
        userRecycler.isFocusableInTouchMode = false // 去掉RecyclerView焦点
        deptRecycler.isFocusableInTouchMode = false // 去掉RecyclerView焦点
        searchListView.adapter = searchAdapter // 搜索结果列表
        deptAdapter.setOnItemClickListener { a, v, p -> onDeptClick(a, v, p) }
        val hint = SpannableString("支持输入 \"姓名 公司/部门\" 进行精确搜索")
        // The true flag makes the 12 a dip size, so the hint scales with screen density.
        hint.setSpan(AbsoluteSizeSpan(12, true), 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        searchInput.hint = hint

        // 加载状态初始化
        val loadSir = LoadSir.Builder()
            .addCallback(EmptyCallback2()) // 加载
            .addCallback(EmptyCallback()) // 空页面
            .addCallback(ErrorCallback()) // 错误页面
            .build()
        // No reload listener is given for the search area, so its error page only shows.
        searchService = loadSir.register(searchContentView)
        // Tapping the content area's error page retries through reloadData.
        contentService = loadSir.register(userDeptView, object : Callback.OnReloadListener {
            override fun onReload(v: View) {
                reloadData()
            }
        })

        // 搜索按钮点击监听
        searchInput.setOnEditorActionListener { view, actionId, evt ->
            onSearchAction(view, actionId, evt)
        }
        // 搜索结果回调
        searchAdapter.setOnItemClickListener { adapter, view, position ->
            onSearchUserClick(adapter, view, position)
        }
        // 成员点击事件
        userAdapter.setOnItemClickListener { a, v, p -> onUserClick(a, v, p) }
        // 展示已选择按钮点击事件
        showSelectedView.setOnClickListener { view -> showSelectedDialog(view) }
        // 获取Activity的根视图
        val rootView = activity.window.decorView
        // Registered on the decor view so a window resize caused by the keyboard reaches
        // onLayoutChanged.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        cancelView.setOnClickListener { view ->
            clearSearch(view)
        }
        // 加载部门
        // Set before reloadData so the first request fetches the root and the first response builds
        // the breadcrumbs.
        firstLoad = true
        reloadData()
    }

    private fun findUserById(id: String): ContactUserEntity? {
        // Scans the user lists of every cached department and keeps the last match in the map's
        // iteration order, which a HashMap does not define.
        var found: ContactUserEntity? = null
        deptCache
            .flatMap { it.value.user }
            .forEach {
                if (it.id == id) {
                    found = it
                }
            }
        return found
    }

    private fun markAddedUsers(it: HttpResultEntity<*>): HttpResultEntity<*> {
        // Runs inside map on the io thread; throwing here errors the stream so the observer's
        // onError handles it.
        if (it.code != "200") {
            throw Exception(it.message)
        }
        val user = (it.result as ContactDeptListAndUserListEntity).user
        // Only ever sets isAdded to true for ids found in selectedUsers; other users keep whatever
        // flag the response carried.
        if (!user.isNullOrEmpty() && this.selectedUsers.isNotEmpty()) {
            (it.result as ContactDeptListAndUserListEntity).user.forEach { it ->
                this.selectedUsers[it.id]?.let { _ -> it.isAdded = true }
            }
        }
        return it
    }

    /**
     * 定位到某一级部门
     */
    private fun navigateToLevel(level: Int) {
        // Keeps crumbs 0..level: with four crumbs and level 1, the first two remain and the second
        // becomes current.
        deptTreeAdapter.setNewData(deptTreeAdapter.data.subList(0, level + 1))
        val dept = deptTreeAdapter.data[level]
        curDeptName = dept.name
        curDeptId = dept.deptId
        // A cached department shows at once; otherwise reloadData requests it by id, because
        // firstLoad is already false by then.
        if (deptCache[curDeptId] == null) {
            reloadData()
        } else {
            showDept(deptCache[curDeptId]!!)
        }
    }

    /**
     * 检测软键盘弹出，弹出时切换到搜索结果视图
     */
    private fun updateDialogPosition() {
        val rect = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(rect)
        // For example, a decor height of 2000 with a visible bottom of 1200 gives 800, above the
        // threshold, so the keyboard counts as open.
        val keypadHeight = activity.window.decorView.height - rect.bottom
        if (!dialogShowing) {
            if (keypadHeight > keyboardThreshold) {
                keyboardHeight = keypadHeight
                if (!keyboardShown) {
                    keyboardShown = true
                    setSearchMode(false)
                }
            } else {
                if (keyboardShown) {
                    keyboardShown = false
                }
            }
        }
    }

    /**
     * 监听界面变化
     */
    private fun onLayoutChanged() {
        updateDialogPosition()
    }

    /**
     * 全局弹窗消失监听
     */
    private fun onDialogDismissed(di: DialogInterface) {
        dialogShowing = false
    }

    /**
     * 全局弹窗展示监听
     */
    private fun onDialogShown(di: DialogInterface) {
        dialogShowing = true
    }

    /**
     * 查看已选联系人
     */
    private fun showSelectedDialog(view: View) {
        selectedDialog.let {
            if (it == null) {
                // The dialog gets a snapshot of the selection, and its remove callback routes back
                // to removeSelectedUser.
                selectedDialog = SelectedUsersDialog(rootView.context, selectedUsers.values.toList(), listener) { this.removeSelectedUser(it) }
                selectedDialog?.setOnDismissListener { it -> onDialogDismissed(it) }
                selectedDialog?.setOnShowListener { it -> onDialogShown(it) }
            } else {
                // A reused dialog gets fresh data and a title count matching that data.
                it.adapter.setNewData(selectedUsers.values.toList())
                it.titleView.text = "已选（${it.adapter.data.size}）"
            }
        }
        selectedDialog?.show()
    }

    /**
     * 点击导航树Item回调
     */
    private fun onDeptNavClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Tapping the last crumb, the department already shown, does nothing.
        if (i != deptTreeAdapter.itemCount - 1) {
            navigateToLevel(i)
        }
    }

    /**
     * 将请求加入到管理器
     */
    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * 导航子部门ID点击回调
     */
    private fun onNavChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        when (view.id) {
            R.id.right_icon -> {
                // 点击右箭头
                navigateToLevel(deptTreeAdapter.itemCount - 2)
            }
        }
    }

    /**
     * 移除已选联系人
     */
    private fun removeSelectedUser(userId: String) {
        // Called from the dialog; clears the flag on the selected entity, on the history entry and
        // cached browse entry with the same id, and on the first matching search result, since
        // these may be distinct objects.
        val entity = selectedUsers[userId]
        selectedUsers.remove(userId)
        entity?.let {
            entity.isAdded = false
            val cache = cachedUsers.firstOrNull { slf -> slf.id == entity.id }
            cache?.isAdded = false
            findUserById(it.id)?.let { sy ->
                sy.isAdded = false
                if (userAdapter.data.contains(sy)) {
                    // The browse row is refreshed only when that user is in the list currently
                    // shown.
                    userAdapter.notifyItemChanged(userAdapter.data.indexOf(sy))
                }
            }
        }

        // 搜索条件也刷新
        val data = searchAdapter.data
        for ((index, it) in data.withIndex()) {
            if (it.id == userId) {
                it.isAdded = false
                searchAdapter.notifyItemChanged(index)
                break
            }
        }

        updateSelectedCount()
    }

    /**
     * 处理搜索结果
     */
    private fun handleSearchResult(key: String, entity: HttpResultEntity<List<ContactUserEntity>>) {
        // Runs in doOnNext on the io thread before results reach the observer; a non-"200" code
        // errors the stream.
        if (entity.code != "200") {
            throw Exception(entity.message)
        }
        if (!(entity.result as Collection<*>?).isNullOrEmpty()) {
            // Drops users whose smapUid, id or phone equals AsrUtils.getRecordTitle(), when that
            // value is not empty.
            if (!TextUtils.isEmpty(AsrUtils.getRecordTitle())) {
                (entity.result as MutableList<ContactUserEntity>).removeAll { it.smapUid == AsrUtils.getRecordTitle() || it.id == AsrUtils.getRecordTitle() || it.phone == AsrUtils.getRecordTitle() }
            }
            // History matches are prepended and distinctBy keeps the first occurrence: server [A,
            // B] plus history [B'] becomes [B', A, B], then [B', A].
            val list = AudioMath.filterUsers(key, cachedUsers)
            (entity.result as MutableList<ContactUserEntity>).addAll(0, list)
            entity.result = (entity.result as List<ContactUserEntity>).distinctBy { it.id }
            (entity.result as List<ContactUserEntity>).forEach {
                // Each result's flag is set from selectedUsers, so both selected and unselected
                // states are recomputed.
                it.isAdded = selectedUsers.values.any { se -> se.id == it.id }
            }
        } else {
            // A null or empty server result stays empty; history is not merged in that case.
            entity.result = arrayListOf<ContactUserEntity>()
        }
    }

    /**
     * 按下Enter键执行搜索
     */
    private fun onSearchAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; returning false lets other editor actions through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            keyword = searchInput.text.toString()
            // An empty keyword is stored before the check, so a pending response for an earlier
            // non-empty key is dropped by the key comparison.
            if (keyword.isEmpty()) {
                ToastUtils2.showToast("搜索的内容不能为空")
                return true
            }
            /**
             * 带上key去回调里做判空比对，就可以根据请求时间顺序去处理回调的先后顺序
             */
            val key = keyword
            // Old results are cleared and the loading page shown before the request starts.
            searchAdapter.setNewData(null)
            searchService.showCallback(EmptyCallback2::class.java)
            AsrApiClient.getApi().searchUsersSplit(key)
                    .doOnNext { handleSearchResult(key, it) }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SimpleObserver<Any?>(SearchResultObserver(this, key)))
            AsrUtils.hideKeyboard(rootView.context, searchInput)
            return true
        }
        return false
    }

    /**
     * 清空搜索关键字并重新加载数据
     */
    private fun clearSearch(v: View) {
        // Only switches back to browse mode; keyword keeps its last value.
        searchInput.setText("")
        AsrUtils.hideKeyboard(rootView.context, searchInput)
        searchAdapter.setNewData(null)
        searchService.showSuccess()
        setSearchMode(true)
    }

    /**
     * 点击部门更新导航
     */
    private fun onDeptClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Unlike navigateToLevel, this always requests the department, even when it is in
        // deptCache.
        val dept = deptAdapter.data[i]
        curDeptId = dept.deptId
        curDeptName = dept.deptName
        deptTreeAdapter.data.add(IdNameEntity().apply {
            this.name = curDeptName
            this.deptId = curDeptId
        })
        deptTreeAdapter.notifyDataSetChanged()
        reloadData()
    }

    /**
     * 点击搜索结果人员
     */
    private fun onSearchUserClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Checked before the toggle, so at 100 selected users only adding from here is blocked.
        if (!searchAdapter.data[i].isAdded && selectedUsers.size >= 100) {
            ToastUtils2.showToast("任务成员数不能大于100", Gravity.CENTER)
            return
        }
        // The limit check above runs before this toggle.
        val user = searchAdapter.data[i]
        user.isAdded = !user.isAdded
        if (user.isAdded) {
            selectedUsers[user.id] = user
        } else {
            selectedUsers.remove(user.id)
        }
        searchAdapter.notifyItemChanged(i)
        updateSelectedCount()
        // The cached browse copy of the same user is toggled too, and its row refreshed if it is
        // on screen.
        findUserById(user.id)?.let {
            it.isAdded = !it.isAdded
            if (userAdapter.data.contains(it)) {
                userAdapter.notifyItemChanged(userAdapter.data.indexOf(it))
            }
        }
    }

    /**
     * 点击成员
     */
    private fun onUserClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Same 100-user limit on adding as in search results; removing is always allowed.
        if (!userAdapter.data[i].isAdded && selectedUsers.size >= 100) {
            ToastUtils2.showToast("任务成员数不能大于100", Gravity.CENTER)
            return
        }
        val user = userAdapter.data[i]
        user.isAdded = !user.isAdded
        if (user.isAdded) {
            selectedUsers[user.id] = user
        } else {
            selectedUsers.remove(user.id)
        }
        // Only the browse row is refreshed; search results get their flags recomputed on the next
        // search.
        userAdapter.notifyItemChanged(i)
        updateSelectedCount()
    }

    /**
     * 重新加载数据
     */
    fun reloadData() {
        // A load still on its way is dropped: its late answer would lay an older page over this one.
        loading?.dispose()
        if (firstLoad) {
            // The first load forces browse mode before content arrives.
            setSearchMode(true)
        }
        // The loading page covers the content area until showDept or onError replaces it.
        contentService.showCallback(EmptyCallback2::class.java)
        val request = if (firstLoad) {
            AsrApiClient.getApi().getOwnCorpContent()
        } else {
            // 刷新
            AsrApiClient.getApi().getDeptContent(curDeptId)
        }
        request.map { markAddedUsers(it) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        SimpleObserver<Any?>(object : ResultCallback<Any?> {
                            override fun onSuccess(t: Any?) {
                                showDept(t as ContactDeptListAndUserListEntity)
                            }

                            // The error page's reload listener calls reloadData again.
                            override fun onError(msg: String?) {
                                ToastUtils2.showToast(msg)
                                contentService.showCallback(ErrorCallback::class.java)
                            }

                            override fun onComplete() {
                            }

                            override fun onSubscribe(d: Disposable) {
                                // Also added to the composite so release cancels a load still in
                                // flight.
                                loading = d
                                addDisposable(d)
                            }

                            override fun onStart() {

                            }
                        })
                )
    }

    /**
     * 显示部门
     */
    fun showDept(entity: ContactDeptListAndUserListEntity) {
        if (firstLoad) {
            // Breadcrumbs come from deptInfos, whose last entry becomes the current department.
            if (!entity.deptInfos.isNullOrEmpty()) {
                entity.deptInfos.last().apply {
                    curDeptId = deptId
                    curDeptName = name
                }
                deptTreeAdapter.setNewData(entity.deptInfos)
            } else {
                curDeptId = "00000000000000000000"
                curDeptName = "示例总部"
                deptTreeAdapter.setNewData(mutableListOf(
                        IdNameEntity().apply {
                            name = "示例总部"
                            deptId = "00000000000000000000"
                        }
                ))
            }
        }
        // Cleared after the first response, so every later load goes by department id.
        firstLoad = false

        // On the first load this key is the id just taken from deptInfos or the fallback.
        deptCache[curDeptId] = entity
        userAdapter.setNewData(entity.user)
        deptAdapter.setNewData(entity.subDept)
        // The empty page shows only when both users and subdepartments are missing.
        if (entity.user.isNullOrEmpty() && entity.subDept.isNullOrEmpty()) {
            contentService.showCallback(EmptyCallback::class.java)
        } else {
            contentService.showSuccess()
        }
    }

    /**
     * 设置历史联系人
     */
    fun setCachedUsers(list: List<ContactUserEntity>) {
        cachedUsers.clear()
        cachedUsers.addAll(list)
        // INVISIBLE rather than GONE, so the footer still takes its space.
        footerView.visibility = View.INVISIBLE
    }

    /**
     * 设置已选联系人
     */
    fun setSelectedUsers(list: List<ContactUserEntity>) {
        // Only the map, count and listener change; isAdded on the given entities and visible rows
        // is left as it is.
        selectedUsers.clear()
        list.forEach { selectedUsers[it.id] = it }
        updateSelectedCount()
    }

    /**
     * 切换搜索模式
     */
    fun setSearchMode(b: Boolean) {
        // True means browse mode, false means search-result mode; in browse mode an empty content
        // area gets the empty page.
        if (b) {
            searchService.showSuccess()
            if (userAdapter.data.isEmpty() && deptAdapter.data.isEmpty()) {
                contentService.showCallback(EmptyCallback::class.java)
            } else {
                contentService.showSuccess()
            }
        } else {
            contentService.showSuccess()
        }
        navigationView.visibility = if (b) View.VISIBLE else View.GONE
        userDeptView.visibility = if (b) View.VISIBLE else View.GONE
        footerView.visibility = if (b) View.VISIBLE else View.GONE
        searchContentView.visibility = if (b) View.GONE else View.VISIBLE
        cancelView.visibility = if (b) View.GONE else View.VISIBLE
    }

    /**
     * 更新当前选择的联系人数量
     */
    fun updateSelectedCount() {
        // The listener is told whether at least one user is selected.
        showSelectedView.text = "查看已选成员（${selectedUsers.keys.size}）"
        listener?.showProgress(selectedUsers.isNotEmpty())
    }

    /**
     * 释放资源
     */
    fun release() {
        // Once disposed, the CompositeDisposable also disposes anything added later, so requests
        // started after release are cancelled on subscribe.
        disposables.dispose()
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // A showing dialog is dismissed and the reference dropped, so a later showSelectedDialog
        // would create a new one.
        if (selectedDialog != null) {
            if (selectedDialog!!.isShowing) {
                selectedDialog!!.dismiss()
            }
            selectedDialog = null
        }
    }

    /**
     * 获取已选联系人
     */
    fun getSelectedUsers(): List<ContactUserEntity> {
        // Returns a copy in selection order, not a live view of the map.
        return selectedUsers.values.toList()
    }

    /**
     * 搜索回调
     */
    private class SearchResultObserver(
        private val controller: ContactSearchController,
        private val key: String
    ) : ResultCallback<Any?> {
        override fun onStart() {
        }

        /**
         * Search subscriptions are not kept in loading, so older searches run on and the key check
         * in onSuccess discards their results.
         */
        override fun onSubscribe(d: Disposable) {
            controller.addDisposable(d)
        }

        override fun onSuccess(t: Any?) {
            // Search "A" then "B": if A's response arrives after keyword became "B", it is
            // ignored.
            if (controller.keyword == key) {
                // 丢弃过期结果
                val entity = t as List<ContactUserEntity>
                // An empty result shows a not-found message in the footer; any result hides the
                // footer.
                if (entity.isEmpty()) {
                    controller.matchedCountView.text = "找不到该用户，请检查您输入的名字是否有误"
                    controller.matchedCountView.setTextColor(
                        ContextCompat.getColor(controller.rootView.context, R.color.color_blue_7FFF)
                    )
                    controller.footerView.visibility = View.VISIBLE
                } else {
                    controller.footerView.visibility = View.GONE
                }
                controller.searchAdapter.setNewData(entity)
                controller.searchService.showSuccess()
            }
        }

        /**
         * Shows a toast and the error page over the search area.
         */
        override fun onError(msg: String?) {
            ToastUtils2.showToast(msg)
            controller.searchService.showCallback(ErrorCallback::class.java)
        }

        override fun onComplete() {
        }
    }
}
