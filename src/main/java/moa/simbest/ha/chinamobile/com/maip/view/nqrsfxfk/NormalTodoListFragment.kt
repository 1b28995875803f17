/*
 * Shows one status tab of an app's to-do list as a paged list, filling the hooks of the base
 * paging fragment. newInstance puts the settings into arguments and attaches the item-info
 * provider directly; handleSaveState reads the settings back into fields. getListData posts a page
 * request to urlPath and hands the response to onSuccess or onFailed. setTotalSize stores the page
 * count that hasData checks. Item texts come from the provider keyed by pos, and a click opens
 * detailClass with the item map.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk

import android.content.Intent
import android.os.Bundle
import android.view.View
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.basenew.TDPagingFragment
import moa.simbest.ha.chinamobile.com.maip.interf.IndexedItemInfoProvider
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult
import moa.simbest.ha.chinamobile.com.maip.model.todo.TodoListResult
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NormalTodoListFragment : TDPagingFragment<TodoListResult<HashMap<String, Any?>>, HashMap<String, Any?>>() {

    override fun isPaging(): Boolean {
        return true
    }

    var pos = 0
    var totalPage = 0
    var appCode = ""
    private var urlPath = ""
    /**
     * Assigned only in newInstance; it is not carried in the arguments Bundle like the other
     * settings.
     */
    lateinit var listner: IndexedItemInfoProvider<HashMap<String, Any?>>

    companion object {
        // detailClass is stored as a Serializable so itemClick can read it back and cast it to
        // Class.
        fun newInstance(barTitle: String, pos: Int, appcode: String, urlPath: String, detailClass: Class<*>, listner: IndexedItemInfoProvider<HashMap<String, Any?>>): NormalTodoListFragment {
            val args = Bundle()
            args.putInt("position", pos)
            args.putString("appcode", appcode)
            args.putString("barTitle", barTitle)
            args.putString("urlPath", urlPath)
            args.putSerializable("detailClass", detailClass)
            val fragment = NormalTodoListFragment()
            fragment.arguments = args
            fragment.listner = listner
            return fragment
        }
    }

    /**
     * getInt gives 0 and the getString calls give "" when a key is missing, so the fields keep
     * usable defaults.
     */
    override fun handleSaveState(bundle: Bundle?) {
        super.handleSaveState(bundle)
        arguments?.run {
            pos = getInt("position")
            appCode = getString("appcode", "")
            urlPath = getString("urlPath", "")
        }
    }

    override fun getFilterString(): String {
        // For example, appCode "nqrsfxfk" with pos 2 gives "nqrsfxfk2", so each tab of each app
        // gets its own key.
        return appCode + pos
    }

    /**
     * Returns the raw item count. The page count rounds up: 21 items with pageSize 10 gives
     * (21+9)/10 = 3, 20 gives 2 and 0 gives 0.
     */
    override fun setTotalSize(t: TodoListResult<HashMap<String, Any?>>): Int {
        // The page count derived from the item count and the page size; hasData compares
        // pageIndex with it.
        totalPage = (t.totalElements + pageSize - 1) / pageSize
        return t.totalElements
    }

    override fun setPageIndexStart(): Int {
        // Page numbers start at 1, and pageIndex is sent to the server as "page".
        return 1
    }

    override fun T2B(t: TodoListResult<HashMap<String, Any?>>): List<HashMap<String, Any?>> {
        return t.content
    }

    override fun getListData() {
        val requestData = HashMap<String, Any>()
        val kv = HashMap<String, Any>()
        kv.put("page", pageIndex)
        kv.put("rows", pageSize)
        kv.put("source", "MOBILE")
        kv.put("currentUserCode", AppState.getEncryptedUserId())
        kv.put("statusValue",pos.toString())
        // appTitle comes from the barTitle argument through getAppTitle. Only this app code with
        // that title adds the pmInsType filter.
        if (appCode == "nqrsfxfk" && appTitle.contains("季度工作成效")) {
            kv.put("pmInsType", "K,L,M")
        }
        requestData["appCode"] = appCode
        requestData["kv"] = kv
        requestData["currentUserCode"] = AppState.getEncryptedUserId()
        // The request runs on the IO scheduler and the result arrives on the main thread. Only
        // response.data reaches onSuccess.
        subscription = ApiClient.createDefaultTokenApi().getNormalTodoList(urlPath, requestData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ response: NCResult<TodoListResult<HashMap<String, Any?>>> -> onSuccess(response.data) }, { t -> onFailed(t) })
    }

    override fun getAppTitle(): String {
        return arguments?.getString("barTitle", "") ?: ""
    }

    override fun getItemTitle(item: HashMap<String, Any?>): String {
        return listner.getItemTitle(item,pos)
    }

    override fun getItemSubTitle(item: HashMap<String, Any?>): String {
        return listner.getItemSubTitle(item,pos)
    }

    override fun getItemDate(item: HashMap<String, Any?>): String {
        return listner.getItemDate(item,pos)
    }

    override fun itemClick(view: View, position: Int): Intent {
        val item = data[position]
        // This changes the map held in data in place, so the tags stay on the list item after the
        // click.
        item.put("pos", pos)
        if (!item.containsKey("workFlag")) {     //是否已经有workflag
            item.put("workFlag", flag)
        }
        // Reads the class stored by newInstance.
        val cls = arguments?.getSerializable("detailClass") as Class<*>
        return Intent(mContext, cls).putExtra("item", item).putExtra("appCode", appCode)
    }

    override fun itemCanClick(view: View?, position: Int): Boolean {
        // For this app code, an item without pmInsType shows a toast and cannot be opened. Every
        // other item is left to the base class.
        if (appCode == "nqrsfxfk" && data[position].get("pmInsType") == null) {
            mContext.showToast("工单数据异常，无法查看")
            return false
        }
        return super.itemCanClick(view, position)
    }

    override fun hasData(): Boolean {
        // Compares the current page number with the page count, so paging continues while the page
        // index is below the number of pages.
        return pageIndex < totalPage
    }

    // The third "$"-separated part of urlPath decides the work flag
    private val flag: String
        get() {
            val types = urlPath
            // For example, "a$b$myDraftToDo" splits into three parts and gives "draft". A path
            // with fewer than three parts gives "task".
            if (!types.isNullOrEmpty() && types.contains("$") && types.split("$").size >= 3) {
                val typeNum = types.split("$")[2]
                when (typeNum){
                    "myDraftToDo" -> return "draft"
                    "queryMyJoin","queryMyRead" -> return "join"
                    else -> {
                        return "task"
                    }
                }
            } else {
                return "task"
            }
        }
}
