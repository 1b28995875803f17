/*
 * Shows leave or travel records from the backend at two levels. With userType "org" or "depart",
 * each card sums up one applicant's yearly counts and days. Tapping such a card opens this same
 * fragment in a new activity with userType "user" and that applicant's name, where each card is
 * one application and a tap opens NAskDetailActivity2. The four arguments are copied into fields
 * in handleSaveState, drive both card layout and the request in getListData, and rows pass through
 * T2B unchanged.
 */
package moa.simbest.ha.chinamobile.com.maip.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.valvalio.xtsdk.core.utils.hide
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.base.CardListAdapter
import moa.simbest.ha.chinamobile.com.maip.base.OnlyFragmentActivity
import moa.simbest.ha.chinamobile.com.maip.base.groupedRcv.GroupedViewHolder
import moa.simbest.ha.chinamobile.com.maip.basenew.TDBaseFragment
import moa.simbest.ha.chinamobile.com.maip.databinding.ItemCardListBinding
import moa.simbest.ha.chinamobile.com.maip.network.APIException
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils
import moa.simbest.ha.chinamobile.com.maip.view.NAskDetailActivity2
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Rows are untyped maps keyed by server field names, so a missing key reads as null and prints as
 * "null" in string templates unless a fallback is given.
 */
class IAskCollectFragment : TDBaseFragment<List<HashMap<String, Any?>>, HashMap<String, Any?>>() {

    companion object {
        fun newInstance(arguments: Bundle?): IAskCollectFragment {
            return IAskCollectFragment().apply {
                setArguments(arguments)
            }
        }

        /**
         * The keys written here are the same four that handleSaveState reads back; a null value is
         * later read as "".
         */
        fun createArguments(
            type: String?,
            userType: String?,
            departmentCode: String?,
            userName: String?
        ): Bundle {
            return Bundle().apply {
                putString("type", type)
                putString("userType", userType)
                putString("departmentCode", departmentCode)
                putString("userName", userName)
            }
        }
    }

    /**
     * These fields are set only from the arguments Bundle in handleSaveState, so a fragment
     * created without arguments leaves them unset and any read throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var type: String
    private lateinit var userType: String
    private lateinit var departmentCode: String
    private lateinit var userName: String

    override fun getAppTitle(): String {
        return "工单查看"
    }

    override fun lazyLoad() {
        initviewTD()
        initEventAndData()
        FirstStartRequst()
    }

    override fun handleSaveState(savedInstanceState: Bundle?) {
        super.handleSaveState(savedInstanceState)
        arguments?.run {
            // getString with a default returns "" both when the key is absent and when it was
            // stored as null, as createArguments does for a null parameter.
            type = this.getString("type", "")
            userType = this.getString("userType", "")
            departmentCode = this.getString("departmentCode", "")
            userName = this.getString("userName", "")
        }
    }

    /**
     * Only the exact value "leave" selects leave; any other type, including "", is handled as
     * travel.
     */
    fun isHoliday() = type == "leave"
    fun getKey() = if (isHoliday()) "休假" else "出差"

    override fun setAdapter(): RecyclerView.Adapter<GroupedViewHolder> {
        // The same data list is indexed by position in onItemClick2, so adapter positions must
        // line up with it.
        return CardListAdapter(context, data, object :
            CardListAdapter.CardItemListener<HashMap<String, Any?>>() {
            override fun bindItem(item: HashMap<String, Any?>, bind: ItemCardListBinding, position: Int) {
                // A userType other than "org", "depart" or "user" leaves the binding as the layout
                // provides it.
                when (userType) {
                    "org", "depart" -> {
                        bind.title.text = "${item["applyName"]}-${item["belongOrgName"]}"
                        // Only the leave fields fall back to 0; for travel a missing traveCount is
                        // formatted as null.
                        bind.line2.text = CommonUtils.trimTrailingZeros("本年度累计${getKey()}次数：${
                            if (isHoliday()) {
                                item["leaveCount"] ?: 0
                            } else {
                                item["traveCount"]
                            }}")
                        bind.line3.text = CommonUtils.trimTrailingZeros("本年度累计${getKey()}天数：${
                            if (isHoliday()) {
                                item["leaveDays"] ?: 0
                            } else {
                                item["traveDaysUsed"]
                            }
                        }")

                        bind.itemLine4.text = CommonUtils.trimTrailingZeros("本年度休假已用天数：${item["leaveDaysUsed"] ?: 0}")

                        if (!isHoliday()) {
                            bind.itemLine4.hide()
                        }
                        bind.itemPmApartment.hide()
                        bind.itemPmDate.hide()

                    }
                    "user" -> {
                        // The subtitle key is switched by type: applyType for leave, travelType
                        // for travel.
                        bind.title.text = "${item["applyName"]}-${item[if (isHoliday()) "applyType" else "travelType"]}"
                        bind.line2.text = "部门：${item["belongOrgName"]}/${item["belongDepartmentName"]}"
                        bind.line3.text = "${getKey()}地点：${item[if (isHoliday()) "holidayAddress" else "address"]}"
                        bind.itemLine4.text = "${getKey()}时间：${item["startDate"]} ${item["startStr"]}-${item["endDate"]} ${item["endStr"]}"
                        // The fourth visible line shows the reason for leave, or the day count for
                        // travel, which defaults to 0.
                        bind.itemPmApartment.text = CommonUtils.trimTrailingZeros(
                            if (isHoliday()) {
                                "请假原因：${item["reason"] ?: ""}"
                            } else {
                                "出差天数：${item["days"] ?: 0}"
                            })
                        bind.itemPmDate.hide()
                    }

                }
            }

            override fun onItemClick2(view: View, position: Int) {
                val item = data[position]
                when (userType) {
                    "org", "depart" -> {
                        // Drill down from the summary row to the applicant's own list
                        OnlyFragmentActivity.start(
                            mContext,
                            IAskCollectFragment::class.java.name,
                            arguments?.let { Bundle(it) }?.apply {
                                // The drill-down edits a copy of this fragment's arguments Bundle
                                // before passing it on, so the current screen's stored
                                // userType stays as it was; it is only re-read in
                                // handleSaveState.
                                putString("userType", "user")
                                putString("departmentCode", departmentCode)
                                // The applicant's applyUserName becomes the next screen's userName
                                // filter; a missing value is sent as the text "null".
                                putString("userName",  "${item["applyUserName"]}")
                            })
                    }
                    "user" -> {
                        // Numeric fields arrive as Any? and may print as "123.0", so they go
                        // through toFloat().toInt() to send a plain integer string; an absent or
                        // null field is passed on as a null extra.
                        startActivity(with(Intent(mContext, NAskDetailActivity2::class.java)) {
                            // Example: a processInstId of 123.0 is sent as "123", and pmInsType is
                            // "B" for leave or "D" for travel.
                            putExtra("pos", 1)
                                .putExtra(
                                    "processInstId",
                                    item["processInstId"]?.let { "$it".toFloat().toInt().toString() }
                                )
                                .putExtra(
                                    "currentState",
                                    item["positionLevel"]?.let { "$it".toFloat().toInt().toString() }
                                )
                                .putExtra("pmInsId", "${item["pmInsId"]}")
                                .putExtra("pmInsType", if (isHoliday()) "B" else "D")
                        })
                    }
                }
            }

        }) as RecyclerView.Adapter<GroupedViewHolder>
    }

    /**
     * The request wraps user context under "kv" and the filters under the map named by "jsonName";
     * note the filter key is spelled departMentCode here.
     */
    override fun getListData() {
        mContext.showDefaultLoading()
        val babyParams = hashMapOf<String, Any>(
            "kv" to hashMapOf("source" to "MOBILE", "type" to type, "currentUserCode" to AppState.getEncryptedUserId()),
            "jsonName" to "babyParams",
            "babyParams" to hashMapOf(
                "userType" to userType,
                "userName" to userName,
                "departMentCode" to departmentCode
            ),
            "appCode" to "niafif"
        )
        // The Subscription is kept in the inherited field, and results are delivered on the main
        // thread so the callbacks can touch views.
        subscription = ApiClient.getTokenApi()
            .getList("traveAndLeave\$api\$findByDepartMentAndOrgFrom", babyParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mContext.hideLoading()
                // A response without data is turned into an APIException with code 500 so it
                // follows the same onFailed path as a network error.
                if (it.data == null) {
                    onFailed(APIException(500, "服务器返回详情为空"))
                } else {
                    onSuccess(it.data)
                }
            }, {
                onFailed(it)
            })
    }

    /**
     * The total is simply the number of rows in this response.
     */
    override fun setTotalSize(data: List<HashMap<String, Any?>>): Int {
        return data.size
    }

    /**
     * Server rows are already the map type the adapter binds, so no conversion is done.
     */
    override fun T2B(rows: List<HashMap<String, Any?>>): List<HashMap<String, Any?>> {
        return rows
    }

    /**
     * No filter text is supplied for this list.
     */
    override fun getFilterString(): String {
        return ""
    }
}
