/*
 * Lists archived records of one of two kinds, chosen by the isGZ argument: purchase applications
 * when true and hospitality approvals when false. Each kind has its own card layout, request
 * endpoint and detail screen. handleSaveState copies the arguments into fields. getListData then
 * builds a two-level request body whose filter key depends on isGZ, and the base class takes rows
 * from T2B and the count from setTotalSize. Tapping a card opens YWZDDetailActivity3 or
 * YWZDNewDetailActivity with the row's process ids.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.base.CardListAdapter
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder
import moa.simbest.ha.chinamobile.com.maip.basenew.TDBaseFragment
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCardListBinding
import moa.simbest.ha.chinamobile.com.maip.model.todo.TodoListResult
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils
import moa.simbest.ha.chinamobile.com.maip.view.YWZDDetailActivity3
import moa.simbest.ha.chinamobile.com.maip.view.YWZDNewDetailActivity

class IYwzdCollectFragment : TDBaseFragment<TodoListResult<HashMap<String, Any>>, HashMap<String, Any>>() {

    /**
     * The same value is sent under the key "type" for purchases and "treatTypeId" for hospitality
     * records.
     */
    private lateinit var treatTypeId: String
    private var isGZ: Boolean = false
    private lateinit var depCode: String
    /**
     * Shown as the status line on hospitality cards; purchase cards use a fixed archived label.
     */
    private lateinit var treatType: String

    companion object {
        fun newInstance(bundle: Bundle?): IYwzdCollectFragment {
            val fragment = IYwzdCollectFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * The parameter order differs from the put order, but only the keys matter; they must
         * match those read in handleSaveState.
         */
        fun buildArguments(isGZ: Boolean, treatTypeId: String?, treatType: String?, depCode: String?): Bundle {
            val bundle = Bundle()
            bundle.putBoolean("isGZ", isGZ)
            bundle.putString("depCode", depCode)
            bundle.putString("treatType", treatType)
            bundle.putString("treatTypeId", treatTypeId)
            return bundle
        }
    }

    override fun lazyLoad() {
        initviewTD()
        initEventAndData()
        FirstStartRequst()
    }

    override fun handleSaveState(bundle: Bundle?) {
        super.handleSaveState(bundle)
        arguments?.apply {
            // A missing flag falls back to false, so arguments without "isGZ" give the hospitality
            // layout and endpoint.
            isGZ = getBoolean("isGZ", false)
            depCode = getString("depCode", "")
            treatTypeId = getString("treatTypeId", "")
            treatType = getString("treatType", "")
        }
    }

    override fun setAdapter(): RecyclerView.Adapter<GroupedViewHolder> {
        return CardListAdapter(context, data,
                object : CardListAdapter.CardItemListener<HashMap<String, Any>>() {
                    override fun bindItem(item: HashMap<String, Any>, bind: ItemCardListBinding, i: Int) {
                        bind.apply {
                            // Purchase rows use camel-case keys such as applyGoods and trueName;
                            // hospitality rows use treatDescription, guestUnit and
                            // actualTotalAmount.
                            if (isGZ) {
                                title.text = item["applyGoods"].toString()
                                itemLine4.text = "申请部门：${item["belongDepartmentName"]}"
                                itemPmApartment.text = "申请人：${item["trueName"]}"
                                itemPmDate.text = "申请时间：${item["treatTime"]}"
                                // type is compared numerically with 1, whether it parsed as an Int
                                // or as another numeric type such as a Double.
                                line2.text = "购置类型：${if ((item["type"] as? Number)?.toDouble() == 1.0) "酒水" else "其他"}"
                                line3.text = "已归档"
                            } else if (!isGZ) {
                                title.text = item["treatDescription"].toString()
                                itemPmApartment.text = "申请部门：${item["departmentName"]}"
                                itemPmDate.text = "来宾单位：${item["guestUnit"]}"
                                itemLine4.text = "招待时间/地点：${item["treatTime"]}/${item["treatAddressType"]}"
                                line2.text = "招待实际金额：${item["actualTotalAmount"]}"
                                line3.text = treatType
                            }
                        }
                    }

                    override fun onItemClick2(view: View, i: Int) {
                        val map = data[i]
                        // isGZ picks the target screen; the title is the purchased goods for
                        // purchases and a fixed label otherwise.
                        startActivity(Intent(mContext, if (isGZ) YWZDDetailActivity3::class.java else YWZDNewDetailActivity::class.java)
                                .putExtra("pos", 1)
                                .putExtra("title", if (isGZ) map["applyGoods"].toString() else "业务招待审批单")
                                .putExtra("processInstId", CommonUtils.trimTrailingZeros(map["processInstId"].toString()))
                                .putExtra("pmInsId", CommonUtils.trimTrailingZeros(map["pmInsId"].toString()))
                        )
                    }

                }) as RecyclerView.Adapter<GroupedViewHolder>
    }

    override fun getListData() {
        mContext.showDefaultLoading()
        // map is the outer request body and kvMap becomes its "kv" entry; the isGZ branch writes
        // to both.
        val map = HashMap<String, Any?>()
        val kvMap = HashMap<String, Any?>().apply {
            // Only page 1 with up to 500 rows is requested, so the list is loaded in a single
            // call.
            put("page", 1)
            put("size", 500)
            put("source", "MOBILE")
            put("depCode", depCode)
            if (isGZ) {
                // "noAction" belongs to the outer request body, not to "kv"
                map["noAction"] = 1
                put("type", treatTypeId)
            } else put("treatTypeId", treatTypeId)
            put("currentUserCode", AppState.getEncryptedUserId())
        }
        map["kv"] = kvMap
        map["appCode"] = "ywzd"
        // The endpoint is chosen by the same isGZ flag that picks the card layout and the filter
        // key.
        subscription = ApiClient.getTokenApi()
                .getNormalTodoList(if (isGZ) "actionGZ\$applicationPurchaseForm\$api\$summaryDetail" else "applicationForm\$api\$summaryDetail", map)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ onSuccess(it.data) }, { onFailed(it) })
    }

    /**
     * Hands the base class the rows of the current page.
     */
    override fun T2B(t: TodoListResult<HashMap<String, Any>>): List<HashMap<String, Any>> {
        return t.content
    }

    /**
     * The server's total, which may be larger than the 500 rows fetched.
     */
    override fun setTotalSize(t: TodoListResult<HashMap<String, Any>>): Int {
        return t.totalElements
    }

    override fun getAppTitle(): String {
        return "工单查看"
    }

    override fun getFilterString(): String {
        return ""
    }

}
