/*
 * Loads and shows one workflow form item passed in the launching intent, then hands it on to
 * NqrsfxfkSubmitActivity. readIntent copies the item's ids into queryParams and bodyParams, and
 * requestData sends them with three parallel calls: form detail, opinion history and process
 * history. applyDetailResult unpacks the zipped answer into the suggs, approvals and sysFiles
 * fields and the detail map, then passes the map to onDataLoaded. bindDetailViews,
 * buildSuggestions and buildAttachments then build the header, the form lines chosen by pmInsType,
 * the handler list, the opinions and the attachments. The position field decides which of these
 * actions the screen allows.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk

import android.content.Intent
import android.view.View
import java.util.ArrayList
import java.util.HashMap
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.adapter.NyscgHandlerAdapter
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding
import moa.simbest.ha.chinamobile.com.maip.ext.addBaseLine
import moa.simbest.ha.chinamobile.com.maip.ext.addLine
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgCurrentHandlerResult
import moa.simbest.ha.chinamobile.com.maip.network.APIException
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func3
import rx.schedulers.Schedulers

/**
 * Detail screen for integrity risk forms (risk management and risk measures).
 */
class NqrsfxfkDetailActivity : NewBaseDetailActivity<Any>() {

    /**
     * The work item from the intent. Its receiptTitle and createUserName fill the header, and its
     * pmInsType picks the detail API method, how the response is unpacked and which form lines are
     * drawn.
     */
    private var item: HashMap<String, Any> = HashMap()
    /**
     * Workflow step index taken from the item's "pos" value, or 0 when the key is absent. It gates
     * the PC-only check, the floating button (even values) and the handler list (1 or 3).
     */
    private var position = 0
    /**
     * Sent under "kv" with every request and copied into the submit intent. formId is only added
     * once a detail response has arrived.
     */
    private var queryParams: HashMap<String, Any?> = HashMap()
    /**
     * Sent under "bodyParam". It carries pmInsId, location and fixed paging of page 1 with 10
     * rows.
     */
    private var bodyParams: HashMap<String, Any?> = HashMap()
    private lateinit var moduleCode: String

    /**
     * Opinion history from the last response. buildSuggestions reads it instead of its own
     * argument.
     */
    private var suggs: NCSuggResult? = null

    /**
     * Handlers from the last response whose currentState is 10. It stays null until a process
     * history with approvals arrives.
     */
    private var approvals: ArrayList<NyscgCurrentHandlerResult.ApprovalBean>? = null

    /**
     * Attachment maps from the detail's "sysFile" entry. A later response without that key leaves
     * the earlier value in place.
     */
    private var sysFiles: List<Map<String, Any?>>? = null

    /**
     * Recreated on each bindDetailViews call. addFormLines uses it, so it must only run after that
     * assignment.
     */
    private lateinit var editUtil: EditUtil

    /**
     * Delegates to bindDetailViews, whose header comes from item and whose form lines come from
     * the base-class data.
     */
    override fun bindData(data: Any?) {
        bindDetailViews(data as Map<String, Any?>)
    }

    /**
     * The result comes from suggs, which applyDetailResult fills, not from the passed map.
     */
    override fun getSuggestions(data: Any?): List<BMSuggestModel>? {
        return buildSuggestions(data as Map<String, Any?>)
    }

    /**
     * The result comes from sysFiles, which applyDetailResult fills, not from the passed map.
     */
    override fun getAttachments(data: Any?): List<BMDetailAttatchModel>? {
        return buildAttachments(data as Map<String, Any?>)
    }

    override fun isUploadPending(): Boolean {
        // At position 0, mobile-enabled forms and start-step forms must be handled on the PC client
        if (!(data as Map<*, *>).containsKey("inMobile") || !((data as Map<*, *>)["inMobile"] as Boolean)) {
            // Trace: a form without a true inMobile flag whose location lacks ".start" goes to the
            // base rule at any position. Every other form is blocked only at position 0. For
            // example, inMobile true at position 0 shows the PC-only message and returns true,
            // while the same form at position 2 falls through to super.
            if (!queryParams["location"].toString().contains(".start")) {
                return super.isUploadPending()
            }
        }
        if (position != 0) {
            return super.isUploadPending()
        } else {
            activity.showMessage("该环节请在PC端办理")
            return true
        }
    }

    /**
     * Copies queryParams into a new map, so adding appCode and processType does not change this
     * screen's parameters. formId is only present if a detail load has already succeeded.
     */
    override fun finishBack(): Intent {
        val map = HashMap<String, Any?>()
        map.putAll(queryParams)
        map["appCode"] = moduleCode
        map["processType"] = item["pmInsType"]
        return Intent(activity, NqrsfxfkSubmitActivity::class.java)
            .putExtra("param", map)
            .putExtra("appCode", moduleCode)
    }

    override fun readIntent(intent: Intent) {
        // The extra must be a HashMap. A missing or differently typed extra makes this cast throw.
        item = intent.getSerializableExtra("item") as HashMap<String, Any>
        moduleCode = intent.getStringExtra("appCode") ?: ""
        item?.let {
            // "pos" is parsed through toString, so both the text "3" and the number 3 give 3. A
            // non-numeric value throws NumberFormatException.
            position = if (item.containsKey("pos")) item["pos"].toString().toInt() else 0

            // pmInsId and location go into both maps because the request carries them in two
            // places, under "kv" and under "bodyParam".
            queryParams["pmInsId"] = item["receiptCode"]
            bodyParams["pmInsId"] = item["receiptCode"]
            queryParams["location"] = item["activityDefId"]
            bodyParams["location"] = item["activityDefId"]
            queryParams["processDefName"] = item["processDefName"]
            queryParams["workItemId"] = item["workItemId"]
            queryParams["processInstId"] = item["processInstId"]
            queryParams["workFlag"] = item["workFlag"]
            queryParams["source"] = "MOBILE"
            queryParams["currentUserCode"] = AppState.getEncryptedUserId()

            bodyParams["page"] = 1
            bodyParams["rows"] = 10
        } ?: run {
            queryParams["source"] = "MOBILE"
            queryParams["currentUserCode"] = AppState.getEncryptedUserId()
            queryParams["location"] = "$moduleCode.start"
        }
    }

    /**
     * Even steps (0, 2, 4…) enable the floating action button and odd steps disable it.
     */
    override fun isFabEnabled() = position % 2 == 0
    /**
     * One parameter map is shared by all three calls. It holds the appCode, the encrypted user id
     * and both parameter maps.
     */
    override fun requestData() {
        val param = HashMap<String, Any>()
        param["appCode"] = moduleCode
        param["currentUserCode"] = AppState.getEncryptedUserId()
        // scrollToTopDeferred always returns false, so this branch never runs and the fetch always
        // happens.
        if (scrollToTopDeferred()) {
            hideLoading()
        } else {
            param["kv"] = queryParams
            param["jsonName"] = "bodyParam"
            param["bodyParam"] = bodyParams
            // The detail method name depends on pmInsType. For example, "V" gives the risk-manage
            // update query and "AB" gives the risk-measures insert query.
            val tokenMapObservable = ApiClient.getTokenApi().getMap(setupScrollListener(), param)

            val approvalObservable = ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory\$api\$getWfOptMags", param)
            val handlerObservable = ApiClient.getTokenApi().getNyscgCurrentHandlerHistory("queryProcessHistory\$api\$getWorkItems", param)

            // zip emits only after all three calls answer, so a failure in any one of them goes to
            // reportError and nothing is applied. The work runs on the io scheduler and the result
            // is delivered on the main thread, where applyDetailResult touches views.
            subscription = Observable.zip(tokenMapObservable, approvalObservable,
                    handlerObservable, Func3 { s1, s2, s3 ->
                zipDetailResults(s1, s2, s3) })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ s ->
                   applyDetailResult(s)
                }, { e ->
                    reportError(e)
                })
        }
    }

    /**
     * Keeps only the data payloads of the three responses, in zip order, and drops their
     * envelopes.
     */
    private fun zipDetailResults(NCResult1: NCResult<*>, NCResult2: NCResult<*>, processHistoryResult: NCResult<*>): NCDetailZipResult3<Any?, Any?, Any?> {
        return NCDetailZipResult3<Any?, Any?, Any?>(NCResult1.data, NCResult2.data, processHistoryResult.data)
    }

    /**
     * Turns the zipped payloads into the detail map. It stores the opinions, the filtered
     * handlers, the attachments and formId before calling onDataLoaded.
     */
    private fun applyDetailResult( s: NCDetailZipResult3<*, *, *>) {
        val m: Map<String, Any?>

        // Stored before the null-detail check, so opinions are kept even when the detail is
        // rejected.
        suggs = s.suggs as NCSuggResult

        s.detail ?: run {
            handleError(APIException(500, "服务器返回详情为空"))
            return
        }

        // "U" forms use the detail map as it is. Every other type expects a page object whose
        // "content" list holds the form, and only its first entry is used.
        if (item["pmInsType"].toString() == "U") {
            // Custom risk forms return the detail map directly
            m = s.detail as Map<String, Any?>
        } else {
            val contents = (s.detail as HashMap<*, *>)["content"] as List<Map<String, Any?>>
            if (contents.isEmpty()) {
                handleError(APIException(500, "服务器返回详情为空"))
                return
            } else {
                m = contents[0]
            }
        }

        // The handler list is refreshed only when the process history has at least one approval.
        // Otherwise approvals keeps its earlier value.
        s.records?.let {
            val states = s.records as NyscgCurrentHandlerResult
            if (states.approval != null && states.approval.size > 0) {
                updateAttachVisibility(states.approval)
            }
        }

        if (m.containsKey("sysFile")) {
            sysFiles = m.get("sysFile") as List<Map<String, Any?>>
        }
        // A missing "id" is stored as the text "null", since toString on a null value gives that.
        queryParams["formId"] = m["id"].toString()
        onDataLoaded(m)
    }

    private fun reportError(e: Throwable) {
        handleError(e)
    }

    /**
     * Builds a new list on each call, so repeated loads don't stack up. For example, states [10,
     * 20, 10] leave two beans.
     */
    private fun updateAttachVisibility(approval: List<NyscgCurrentHandlerResult.ApprovalBean>) {
        approvals = ArrayList()
        for (bean in approval) {
            if (bean.currentState == 10) {
                approvals?.add(bean)
            }
        }
    }

    protected fun bindDetailViews(m: Map<String, Any?>) {
        binding.selectableTextTwo.text = item["receiptTitle"].toString()
        binding.selectableTextOne.text = item["createUserName"].toString()
        editUtil = EditUtil(activity, layoutInflater, footerLayout)

        // The base-info block is hidden first. Only the "U" branch of addFormLines shows it again.
        binding.sixthLinearLayout.visibility = View.GONE

        // Passes scrollToTopDeferred(), which is always false. The parameter is not read.
        addFormLines(scrollToTopDeferred())

        // The handler list appears only when at least one handler is in state 10 and the step is 1
        // or 3.
        if (approvals != null && approvals!!.isNotEmpty() && openFilePicker()) {
            binding.secondLinearLayout.visibility = View.VISIBLE
            loadThemeBackground()
        } else
            binding.secondLinearLayout.visibility = View.GONE
    }



    /**
     * Maps pmInsType to the detail API method. H, X and V are the risk-manage insert, delete and
     * update forms, U is the custom form, and the three AA–AI groups cover risk-measures insert,
     * update and delete. Any other code gets the else result.
     */
    private fun setupScrollListener(): String {
        when (item["pmInsType"].toString()) {
            "H" -> return "riskManageInsertForm\$api\$queryQcInfoByUserName"
            "X" -> return "riskManageDeleteForm\$api\$queryQcInfoByUserName"
            "V" -> return "riskManageUpdateForm\$api\$queryQcInfoByUserName"
            "U" -> return "riskManageCustomForm\$api\$getFormDetail"
            "AA","AB","AC" -> return "riskMeasuresInsertForm\$api\$queryQcInfoByUserName"
            "AD","AE","AF" -> return "riskMeasuresUpdateForm\$api\$queryQcInfoByUserName"
            "AG","AH","AI" -> return "riskMeasuresDeleteForm\$api\$queryQcInfoByUserName"
            else -> return ""
        }
    }

    /**
     * Reads fields from the base-class data rather than from the map given to bindDetailViews. It
     * writes each labelled line through editUtil in the order listed.
     */
    private fun addFormLines(z: Boolean) {
        // Yes/no lines show 是 only when the value equals the string "1". A missing value, or a
        // numeric 1, shows 否.
        when (item["pmInsType"].toString()) {
            "H", "X", "V" -> {
                (data as Map<String, Any>).addLine(editUtil, "领域名称：", "domainName")
                (data as Map<String, Any>).addLine(editUtil, "对应集团专业领域：", "groupExpertise")
                (data as Map<String, Any>).addLine(editUtil, "与集团手册的映射关系：", "gruopMappingRelation")
                (data as Map<String, Any>).addLine(editUtil, "对应集团手册风险编号：", "gruopRiskNumber")
                (data as Map<String, Any>).addLine(editUtil, "对应集团手册风险名称：", "gruopRiskName")
                (data as Map<String, Any>).addLine(editUtil, "管理部门：", "adminiDepartment")
                (data as Map<String, Any>).addLine(editUtil, "管理流程：", "adminiProcess")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险编号：", "honestRiskNumber")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险名称：", "honestRiskName")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险等级：", "honestRiskLevel")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险描述：", "honestRiskDescribe")
                (data as Map<String, Any>).addLine(editUtil, "具体场景：", "specificScenes")
                (data as Map<String, Any>).addLine(editUtil, "防控措施：", "controlMeasures")
                (data as Map<String, Any>).addLine(editUtil, "管理制度：", "managementSystem")
                (data as Map<String, Any>).addLine(editUtil, "控制子流程：", "controlSubflow")
                (data as Map<String, Any>).addLine(editUtil, "防控系统：", "controlSystem")
                (data as Map<String, Any>).addLine(editUtil, "直接责任人：", "directlyPerson")
                (data as Map<String, Any>).addLine(editUtil, "违规行为处罚措施：", "violationPenalties")
                (data as Map<String, Any>).addLine(editUtil, "防控责任人：", "controlPerson")
                (data as Map<String, Any>).addLine(editUtil, "责任领导：", "responsibilityLeader")
                (data as Map<String, Any>).addLine(editUtil, "实施时间：", "implementationTime")
                (data as Map<String, Any>).addLine(editUtil, "建议纳入关键岗位：", "keyPositions", if ((data as Map<*, *>).get("keyPositions") == "1") "是" else "否")
                (data as Map<String, Any>).addLine(editUtil, "建议适用范围（省级）：", "rangeProvince", if ((data as Map<*, *>).get("rangeProvince") == "1") "是" else "否")
                (data as Map<String, Any>).addLine(editUtil, "建议适用范围（市级）：", "rangeCity", if ((data as Map<*, *>).get("rangeCity") == "1") "是" else "否")
                (data as Map<String, Any>).addLine(editUtil, "建议适用范围（县级）：", "rangeCounty", if ((data as Map<*, *>).get("rangeCounty") == "1") "是" else "否")

            }
            "U" -> {
                // The container must be set before addBaseLine so that the two header lines land
                // in the re-shown block.
                editUtil.setBaseInfoContainer(binding.sixthLinearLayout)
                binding.sixthLinearLayout.visibility = View.VISIBLE
                // A missing field is shown as the text "null", because toString is applied to the
                // raw value.
                editUtil.addBaseLine(arrayOf("申请部门", "belongDepartmentName", (data as Map<*, *>).get("belongDepartmentName").toString()))
                editUtil.addBaseLine(arrayOf("申请人", "truename", (data as Map<*, *>).get("truename").toString()))

                (data as Map<String, Any>).addLine(editUtil, "廉洁风险名称：", "riskName")
                (data as Map<String, Any>).addLine(editUtil, "风险领域：", "domainName")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险等级：", "riskLevel")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险描述：", "describe")
                (data as Map<String, Any>).addLine(editUtil, "具体场景：", "square")
            }
            else -> {
                (data as Map<String, Any>).addLine(editUtil, "填报类型：", "fillType")
                (data as Map<String, Any>).addLine(editUtil, "填报单位：", "fillDpt")

                (data as Map<String, Any>).addLine(editUtil, "领域名称：", "domainName")
                (data as Map<String, Any>).addLine(editUtil, "对应集团风险领域：", "groupExpertise")
                (data as Map<String, Any>).addLine(editUtil, "落实示例单位手册风险编号：", "gruopRiskNumber")
                (data as Map<String, Any>).addLine(editUtil, "落实示例单位手册风险名称：", "gruopRiskName", null, EditUtil.EditType.text_h, false)
                (data as Map<String, Any>).addLine(editUtil, "责任部门：", "adminiDepartment")
                (data as Map<String, Any>).addLine(editUtil, "管理流程：", "adminiProcess")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险点名称：", "honestRiskName")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险等级：", "honestRiskLevel")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险点编号：", "honestRiskNumber")
                (data as Map<String, Any>).addLine(editUtil, "廉洁风险点描述：", "honestRiskDescribe")
                (data as Map<String, Any>).addLine(editUtil, "具体场景：", "specificScenes")
                (data as Map<String, Any>).addLine(editUtil, "防控措施：", "controlMeasures")
                (data as Map<String, Any>).addLine(editUtil, "控制点数量：", "controlNumber")
                (data as Map<String, Any>).addLine(editUtil, "系统防控数量：", "systemNumber")
                (data as Map<String, Any>).addLine(editUtil, "管理制度数量：", "managemenNumber")
                (data as Map<String, Any>).addLine(editUtil, "控制子流程数量：", "subflowNumber")
                (data as Map<String, Any>).addLine(editUtil, "管理制度：", "managementSystem")
                (data as Map<String, Any>).addLine(editUtil, "控制子流程：", "controlSubflow")
                (data as Map<String, Any>).addLine(editUtil, "防控系统：", "controlSystem")
                (data as Map<String, Any>).addLine(editUtil, "防控责任人：", "controlPerson")
                (data as Map<String, Any>).addLine(editUtil, "违规行为处罚措施：", "violationPenalties")
                (data as Map<String, Any>).addLine(editUtil, "责任领导：", "responsibilityLeader")
                (data as Map<String, Any>).addLine(editUtil, "直接责任人：", "directlyPerson")
                (data as Map<String, Any>).addLine(editUtil, "是否纳入关键岗位：", "keyPositions", if ((data as Map<*, *>).get("keyPositions") == "1") "是" else "否")
                (data as Map<String, Any>).addLine(editUtil, "实施时间：", "implementationTime")
            }
        }
    }

    private fun scrollToTopDeferred() = false

    private fun openFilePicker(): Boolean {
        // Steps 1 and 3 are the only ones that may show the handler list.
        return position == 1 || position == 3
    }

    private fun loadThemeBackground() {
        // Binds the filtered approvals (state 10) to the second list view.
        val adapter = NyscgHandlerAdapter(this, approvals)
        binding.secondListView.adapter = adapter
    }

    /**
     * Returns the opinions in reverse order of the server list. For example, [A, B, C] becomes C,
     * B, A. It returns null when there are none.
     */
    protected fun buildSuggestions(m: Map<String, Any?>): List<BMSuggestModel>? {
        if (suggs != null && suggs!!.approval != null && suggs!!.approval.isNotEmpty()) {
            val suggests = ArrayList<BMSuggestModel>()
            for (approvalBean in suggs!!.approval.reversed()) {
                val s = BMSuggestModel()
                s.approvingDate = approvalBean.MODIFIEDTIME
                s.approvingOpinion = approvalBean.CONTENT
                s.approverName = approvalBean.PRODUCERNAME
                s.currentNodeName = approvalBean.ORGNAME
                suggests.add(s)
            }
            return suggests
        }
        return null
    }

    /**
     * Converts each sysFile map with map2BMAttatch. It returns null when the detail had no files
     * or an empty list.
     */
    protected fun buildAttachments(m: Map<String, Any?>): List<BMDetailAttatchModel>? {
        if (sysFiles != null && sysFiles!!.isNotEmpty()) {
            val files = ArrayList<BMDetailAttatchModel>()
            for (map in sysFiles!!) {
                val sf = map2BMAttatch(map)
                files.add(sf)
            }
            return files
        }
        return null
    }


}
