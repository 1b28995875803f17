/*
 * Shows archived seal-application records in a card list that works at two levels, chosen by the
 * "type" argument: "dept" lists summary rows per department and seal classification with a
 * cumulative count, and any other value lists single applications. handleSaveState copies the
 * arguments into fields. lazyLoad then builds the view and fires the first request. getListData
 * posts mapKv to the endpoint picked by getUrl, and T2B and setTotalSize pull the rows and total
 * from the reply. Tapping a "dept" card reopens this fragment with type "org" and a narrower
 * filter, and tapping any other card opens NyjglDetailActivity.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.utils.ViewUtils
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.base.CardListAdapter
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder
import moa.simbest.ha.chinamobile.com.maip.basenew.TDBaseFragment
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCardListBinding
import moa.simbest.ha.chinamobile.com.maip.model.todo.TodoListResult
import moa.simbest.ha.chinamobile.com.maip.network.APIException
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.view.NyjglDetailActivity

/**
 * The first type argument is the whole server reply and the second is one row; rows are untyped
 * maps keyed by the server's upper-case column names.
 */
class IYjglCollectFragment : TDBaseFragment<TodoListResult<HashMap<String, Any>>, HashMap<String, Any>>() {

    /**
     * These three fields are assigned only in handleSaveState, so it has to run before setAdapter
     * binds rows or getListData builds a request.
     */
    private lateinit var type: String
    private lateinit var currentLocation: String
    /**
     * Sent unchanged as the request's bodyParam; at the "org" level it holds the tapped row's
     * sealClassify and belongOrgCode plus the parent's createdTime and pmInsId.
     */
    private lateinit var mapKv: HashMap<String, Any?>

    companion object {
        fun newInstance(bundle: Bundle?): IYjglCollectFragment {
            val fragment = IYjglCollectFragment()
            fragment.arguments = bundle
            return fragment
        }

        // The keys here must match those read back in handleSaveState; a null type or
        // currentLocation is read back as "" through getString's default, so a null type selects
        // the non-"dept" layout.
        fun buildArguments(type: String?, currentLocation: String?, mapKv: HashMap<String, Any?>): Bundle {
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putString("currentLocation", currentLocation)
            bundle.putSerializable("mapKv", mapKv)
            return bundle
        }
    }

    /**
     * Order matters: the view and list must exist before FirstStartRequst delivers data into them.
     */
    override fun lazyLoad() {
        initviewTD()
        initEventAndData()
        FirstStartRequst()
    }

    override fun handleSaveState(bundle: Bundle?) {
        super.handleSaveState(bundle)
        arguments?.apply {
            type = getString("type", "")
            currentLocation = getString("currentLocation", "")
            mapKv = getSerializable("mapKv") as HashMap<String, Any?>
        }
    }

    override fun setAdapter(): RecyclerView.Adapter<GroupedViewHolder> {
        return CardListAdapter(context, data,
                object : CardListAdapter.CardItemListener<HashMap<String, Any>>() {
                    override fun bindItem(item: HashMap<String, Any>, bind: ItemCardListBinding, i: Int) {
                        bind.apply {
                            // Summary rows carry organisation, department, classification and
                            // COUNT; detail rows carry reason, applicant and department, so each
                            // mode reads different keys.
                            if (type == "dept") {
                                title.text = "申请科室：${item["BELONG_ORG_NAME"]}"
                                itemLine4.text = "申请部门：${item["BELONG_DEPARTMENT_NAME"]}"
                                itemPmApartment.text = "印鉴分类：${item["SEAL_CLASSIFY"]}"
                                line2.text = "印鉴累计申请次数：${item["COUNT"]}"
                            } else {
                                title.text = item["APPLY_REASON"].toString()
                                itemLine4.text = "申请人姓名：${item["APPLY_PEOPLE"]}"
                                itemPmApartment.text = "印鉴分类：${item["SEAL_CLASSIFY"]}"
                                line2.text = "申请部门：${item["BELONG_DEPARTMENT_NAME"]}"
                            }
                            // The date view is hidden in both modes, and every row gets the same
                            // archived status text because this list only shows archived records.
                            ViewUtils.hide(itemPmDate)
                            line3.text = "已归档"
                        }
                    }

                    override fun onItemClick2(view: View, i: Int) {
                        val map = data[i]
                        if (type == "dept") {
                            // Bundle(it) copies the current arguments, so the parent fragment's
                            // own arguments stay as they were while the copy gets type "org".
                            OnlyFragmentActivity.start(mContext,
                                    IYjglCollectFragment::class.java.name,
                                    arguments?.let { Bundle(it) }?.apply {
                                        putString("type", "org")
                                        putString("currentLocation", currentLocation)
                                        // Row values go through toString, so a missing column
                                        // becomes the text "null" in the filter rather than an
                                        // absent key.
                                        putSerializable("mapKv",
                                                hashMapOf(Pair("sealClassify", map["SEAL_CLASSIFY"].toString()),
                                                        Pair("belongOrgCode", map["BELONG_ORG_CODE"].toString()),
                                                        Pair("createdTime", mapKv["createdTime"]),
                                                        Pair("pmInsId", mapKv["pmInsId"])))

                                    }
                            )

                        } else {
                            // Detail mode opens the detail screen with fixed pos, app title and
                            // filterStr, and takes process and work-item ids from the row.
                            startActivity(Intent(mContext, NyjglDetailActivity::class.java)
                                    .putExtra("pos", 1)
                                    .putExtra("processInstId", map["PROCESS_INST_ID"].toString())
                                    .putExtra("workItemId", map["WORK_ITEM_ID"].toString())
                                    .putExtra("location", currentLocation)
                                    .putExtra("processDefName", map["PROCESS_DEF_NAME"].toString())
                                    .putExtra("appTitle", "公司机关印鉴管理")
                                    .putExtra("filterStr", "nyjgl1")
                            )
                        }
                    }

                }) as RecyclerView.Adapter<GroupedViewHolder>
    }

    /**
     * The endpoint follows the same "dept" test as the card layout, so rows and layout always
     * match.
     */
    private fun getUrl(): String {
        return if (type == "dept") {
            "applicationForm\$api\$findDetailsByBelongDepartmentCode"
        } else {
            "applicationForm\$api\$findDetailsDataByCreateUsernameOrBelongOrgCode"
        }
    }

    override fun getListData() {
        mContext.showDefaultLoading()
        // Only page 1 is requested, with rows and size both 500, so the list holds at most 500
        // records in one load.
        val pageSize = 500
        // The user code appears both inside "kv" and at the top level; "jsonName" names the key
        // ("bodyParam") under which mapKv is sent.
        val map = mapOf(
                "kv" to mapOf(
                        "page" to 1,
                        "rows" to pageSize,
                        "size" to pageSize,
                        "source" to "MOBILE",
                        "currentUserCode" to AppState.getEncryptedUserId()
                ),
                "appCode" to "nyjgl",
                "currentUserCode" to AppState.getEncryptedUserId(),
                "jsonName" to "bodyParam",
                "bodyParam" to mapKv
        )
        subscription = ApiClient.createDefaultTokenApi()
                .getNormalTodoList(getUrl(), map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    mContext.hideLoading()
                    // A reply without data is sent to onFailed as a 500 error, so the base class
                    // treats it like a failed request and not as an empty list.
                    if (result?.data == null) {
                        onFailed(APIException(500, "服务器返回详情为空"))
                    } else onSuccess(result.data)
                }, { throwable ->
                    onFailed(throwable)
                })
    }

    /**
     * Hands the base class the rows of the current page.
     */
    override fun T2B(result: TodoListResult<HashMap<String, Any>>): List<HashMap<String, Any>> {
        return result.content
    }

    /**
     * The server's total, which may be larger than the 500 rows fetched.
     */
    override fun setTotalSize(result: TodoListResult<HashMap<String, Any>>): Int {
        return result.totalElements
    }

    override fun getAppTitle(): String {
        return "工单查看"
    }

    /**
     * Returns an empty filter string.
     */
    override fun getFilterString(): String {
        return ""
    }

}
