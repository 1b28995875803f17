/*
 * Shows one quarterly-results work item whose endpoints and layout are chosen by
 * detailParams["pmInsType"]: "K", "L", or any other value. readIntent copies the intent's item map
 * into formParams. requestData then zips three calls (form detail, opinion history, handler
 * history), keeps the opinion history, the sysFile list and the handler records with currentState
 * 10, fills workParams, and makes a second call: getMap for "L", getList otherwise. That second
 * result goes to onDataLoaded. renderDetail draws either field lines or a SmartTable through
 * EditUtil, and getSuggestions and getAttachments read the state saved during loading.
 */
package moa.simbest.ha.chinamobile.com.maip.view.nqrsfxfk

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import java.io.Serializable
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.adapter.NyscgHandlerAdapter
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding
import moa.simbest.ha.chinamobile.com.maip.ext.addBaseLine
import moa.simbest.ha.chinamobile.com.maip.ext.addLine
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel
import moa.simbest.ha.chinamobile.com.maip.model.TableItemData
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult
import moa.simbest.ha.chinamobile.com.maip.model.nyscg.NyscgCurrentHandlerResult
import moa.simbest.ha.chinamobile.com.maip.network.APIException
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.ui.MySmartTable
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil

class NqrsjdcxDetailActivity : NewBaseDetailActivity<Map<String, Any?>>() {

    /**
     * Item map from the intent. Its pmInsType picks endpoints, workParams keys and layout, and its
     * receiptTitle is the header text and the table title.
     */
    private var detailParams= hashMapOf<String, Any?>()
    /**
     * Taken from the "appCode" extra, or empty when that extra is absent. It is sent as appCode in
     * every request and passed on to the submit screen.
     */
    private lateinit var moduleCode: String
    /**
     * lateinit and assigned only when the zipped response has a non-null detail. The second
     * request adds fieldTypeName and one *WorkEffectTable entry to it. Reading it before that
     * first success throws UninitializedPropertyAccessException, so renderDetail and finishBack
     * depend on a completed load.
     */
    private lateinit var detailForm: HashMap<String, Any?>
    /**
     * Sent as "kv" in every request and copied into the submit params. readIntent sets its base
     * keys, and formId and proDepartCode are added once the detail arrives.
     */
    private val formParams= hashMapOf<String, Any?>()
    /**
     * Sent as "bodyParam". params holds this same map instance, so the second request, made after
     * scrollToTop has filled it, carries those values.
     */
    private val workParams= hashMapOf<String, Any?>()
    /**
     * Parsed from the item's "pos" and 0 when absent; a value that is not an integer string makes
     * toInt throw. Even values enable the FAB, 0 can block upload, and 1 or 3 show the handler
     * list.
     */
    private var position = 0
    /**
     * Created in renderDetail; fillEditFields and buildTable use it, so they may only run after
     * that assignment.
     */
    private lateinit var eu: EditUtil
    /**
     * Assigned only when detailForm has a "sysFile" key; stays null otherwise, and getAttachments
     * then returns null.
     */
    private var sysFiles: List<Map<String, Any?>>? = null
    /**
     * Holds only handler records with currentState 10. Stays null until a handler history with a
     * non-empty approval list arrives.
     */
    private var approvalList: MutableList<NyscgCurrentHandlerResult.ApprovalBean>? = null
    /**
     * Opinion history from the zipped call, possibly null. It is read only by getSuggestions.
     */
    private var suggs: NCSuggResult? = null

    /**
     * Blocks upload and shows the PC-only message only when position is 0 and either data's
     * "inMobile" is true or the location ends with ".start". For example, position 0 with location
     * "a.start" returns true, while position 2 with the same location defers to super. A null
     * location becomes "null" through toString and never matches.
     */
    override fun isUploadPending(): Boolean {
        if ((data.containsKey("inMobile") && data["inMobile"] as Boolean)
            || formParams["location"].toString().endsWith(".start")) {
            if (this.position == 0) {
                activity.showMessage("该环节请在PC端办理")
                return true
            }
        }
        return super.isUploadPending()
    }

    /**
     * params is a copy of formParams plus appCode and processType (the raw pmInsType). detailForm
     * travels separately as "mapP", so it must already be assigned.
     */
    override fun finishBack(): Intent {
        val params = hashMapOf<String, Any?>().apply {
            putAll(formParams)
            put("appCode",moduleCode)
            put("processType",detailParams["pmInsType"])
        }
        return Intent(activity, NqrsjdcxSubmitActivity::class.java).putExtra("param",params).
        putExtra("appCode",moduleCode).putExtra("mapP",detailForm)
    }

    override fun readIntent(intent: Intent) {
        // The "item" extra must be a HashMap, or this cast throws.
        this.detailParams = intent.getSerializableExtra("item") as HashMap<String, Any?>
        position = if (detailParams.containsKey("pos")){
            detailParams["pos"].toString().toInt()
        }else 0

        this.moduleCode = intent.getStringExtra("appCode") ?: ""
        // Renames item keys into the request vocabulary: receiptCode becomes pmInsId and
        // activityDefId becomes location; isUploadPending and scrollToTop later read location.
        formParams["pmInsId"] = detailParams["receiptCode"]
        formParams["location"] = detailParams["activityDefId"]
        formParams["processDefName"] = detailParams["processDefName"]
        formParams["workItemId"] = detailParams["workItemId"]
        formParams["processInstId"] = detailParams["processInstId"]
        formParams["workFlag"] = detailParams["workFlag"]
        formParams["source"] = "MOBILE"
        formParams["currentUserCode"] = AppState.getEncryptedUserId()
    }

    override fun isFabEnabled(): Boolean {
        // Even positions enable the FAB: 0, 2 and 4 give true, 1 and 3 give false.
        return this.position % 2 == 0
    }

    /**
     * Builds the shared params map, then starts the zipped load; scrollToTopBar returns false
     * here, so the early return that only hides loading is not taken.
     */
    override fun requestData() {
        val params = hashMapOf<String, Any?>().apply {
            put("appCode",moduleCode)
            put("currentUserCode",AppState.getEncryptedUserId())
        }
        if (scrollToTopBar()) {
            hideLoading()
            return
        }
        params["kv"] = formParams
        // jsonName names the key whose value is the request body, so "bodyParam" must match the
        // key set on the next line.
        params["jsonName"] = "bodyParam"
        params["bodyParam"] = workParams
        // Fetches detail, opinion history and handler history together and combines them into one
        // NCDetailZipResult3; work runs on the scheduler passed to subscribeOn and results are delivered on
        // the one passed to observeOn, so an error in any of the three goes to handleError.
        subscription = rx.Observable.zip(
            ApiClient.getTokenApi().getMap(openFilePicker(), params),
            ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory\$api\$getWfOptMags", params),
            ApiClient.getTokenApi().getNyscgCurrentHandlerHistory(
                "queryProcessHistory\$api\$getWorkItems",params
            )) { t1, t2, t3 ->
            NCDetailZipResult3(t1.data,t2.data, t3.data)
        }.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                // Stored before the detail null check, so opinion history is kept even when the
                // detail is missing.
                suggs = it.suggs as NCSuggResult?
                if (it.detail == null ) {
                    // A null detail is reported as an APIException with code 500 and stops here,
                    // leaving detailForm unassigned and no second request made.
                    handleError(APIException(500, "服务器返回详情为空"))
                    return@subscribe
                }
                detailForm = it.detail as HashMap<String, Any?>
                // Approvals are filtered only when the records and their approval list are present
                // and non-empty; otherwise approvalList keeps its earlier value, which is null on
                // the first load.
                val result = it.records as NyscgCurrentHandlerResult?
                if (result != null) {
                    if (result.approval != null) {
                        val approval = result.approval
                        if (approval!!.isNotEmpty()) {
                            updateAttachVisibility(approval!!)
                        }
                    }
                }
                if (detailForm.containsKey("sysFile")) {
                    sysFiles = detailForm["sysFile"] as List<Map<String,String>>
                }
                // Stored as strings, so a missing key becomes "null" rather than null.
                formParams["formId"] = detailForm["id"].toString()
                formParams["proDepartCode"] = detailForm["proDepartCode"].toString()
                // Must run before the second request, which reuses params and therefore the
                // workParams filled here.
                scrollToTop()
                // Type "L" loads one map through getMap; every other type loads a list through
                // getList.
                if (isTypeL()) loadFormData(params) else loadListData(params)
            }, { handleError(it) })
    }

    private fun scrollToTopBar(): Boolean = false

    /**
     * Fetches the "L" result with the endpoint from loadThemeBackground. On success it copies
     * fieldTypeName into detailForm, stores the map as a one-element array under
     * companyWorkEffectTable, and hands the same map to onDataLoaded. A null body goes to
     * handleError.
     */
    private fun loadFormData(params: HashMap<String, Any?>) {
        subscription = ApiClient.getTokenApi().getMap(loadThemeBackground(), params)
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                if (it.data == null) {
                    handleError(APIException(500, "服务器返回详情为空"))
                    return@subscribe
                }
                detailForm["fieldTypeName"] = (it?.data as HashMap<String, Any?>)["fieldTypeName"].toString()
                detailForm["companyWorkEffectTable"] = arrayOf(it?.data as HashMap<String, Any?>)
                onDataLoaded(it?.data)
            }, {
                    handleError(it)
            })
    }

    /**
     * Fetches the list result for types other than "L". A null or empty list is treated as a
     * missing detail and sent to handleError, so the branches below can safely read row 0.
     */
    private fun loadListData(params: HashMap<String, Any?>) {
        subscription = ApiClient.getTokenApi().getList(loadThemeBackground(), params)
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({
                if (it.data == null || (it.data as MutableList<HashMap<String, Any?>>).isEmpty()) {
                    handleError(APIException(500, "服务器返回详情为空"))
                    return@subscribe
                }
                // For "K", the first row supplies fieldTypeName and is the only row handed to
                // onDataLoaded, while the whole list is kept in detailForm.
                if (isTypeK()) {
                    detailForm["fieldTypeName"] = (it?.data as MutableList<HashMap<String, Any?>>)[0]["fieldTypeName"].toString()
                    detailForm["busWorkEffectTable"] = it?.data as MutableList<HashMap<String, Any?>>
                    onDataLoaded((it?.data as MutableList<HashMap<String, Any?>>)!![0])
                }else{
                    // Other types wrap the rows under "app_company_data", the key fillEditFields
                    // checks before it builds the table.
                    val map = mapOf(
                        "app_company_data" to it.data
                    )
                    detailForm["provinceWorkEffectTable"] = it?.data as MutableList<HashMap<String, Any?>>
                    onDataLoaded(map)
                }
            }, {
                handleError(it)
            })
    }

    /**
     * Replaces approvalList with a new list on each call, keeping only currentState 10. Given
     * states [10, 20, 10], two beans remain; if none match, the list is empty and renderDetail
     * hides the section.
     */
    private fun updateAttachVisibility(records: List<NyscgCurrentHandlerResult.ApprovalBean>) {
        approvalList = mutableListOf()
        for (bean in records) {
            if (bean.currentState == 10) {
                approvalList?.add(bean)
            }
        }
    }

    /**
     * Sets the title, creates eu over footerLayout, and fills the fields. The handler section is
     * visible only when approvalList has entries and position is 1 or 3; for example, position 2
     * with approvals gives GONE.
     */
    override fun renderDetail(t: Map<String, Any?>) {
        (binding as ActivityBaseDetailBinding).selectableTextTwo.text = detailParams["receiptTitle"].toString()
        eu = EditUtil(
            activity,
            layoutInflater,
            footerLayout
        )
        fillEditFields(scrollToTopBar())
        if (approvalList != null && !approvalList!!.isEmpty()) {
            if (isStepOneOrThree()) {
                (binding as ActivityBaseDetailBinding).secondLinearLayout.visibility = View.VISIBLE
                setupApprovalList()
            } else {
                (binding as ActivityBaseDetailBinding).secondLinearLayout.visibility = View.GONE
            }
        } else {
            (binding as ActivityBaseDetailBinding).secondLinearLayout.visibility = View.GONE
        }
    }

    private fun openFilePicker(): String {
        // Picks the detail endpoint for the zipped call. A missing pmInsType becomes "null"
        // through toString and falls into the last branch.
        return if (detailParams["pmInsType"].toString() == "K") "quarterlyResultsForm\$api\$getFormDetail"
        else if (detailParams["pmInsType"].toString() == "L") "quarterlyResultsFormPmt\$api\$getFormDetail"
        else "quarterlyResultsFormPro\$api\$getFormDetail"
    }

    /**
     * Picks the second-request endpoint with the same three-way choice as openFilePicker; "L" maps
     * to the one read by loadFormData, the other two to loadListData.
     */
    private fun loadThemeBackground(): String = if (detailParams["pmInsType"].toString() == "K") "quarterlyResults\$api\$findAllBranchEffectData"
    else if (detailParams["pmInsType"].toString() == "L") "quarterlyResultsPMt\$api\$mergeResults"
    else "quarterlyResultsPro\$api\$findAllProvinceEffectData"

    private fun isTypeK(): Boolean {
        return detailParams["pmInsType"].toString() == "K"
    }

    private fun isTypeL(): Boolean {
        return detailParams["pmInsType"].toString() == "L"
    }

    private fun isStepOneOrThree(): Boolean {
        return position == 1 || position == 3
    }

    /**
     * The adapter receives approvalList itself, which renderDetail has just checked is non-empty.
     */
    private fun setupApprovalList() {
        (binding as ActivityBaseDetailBinding).secondListView.adapter = NyscgHandlerAdapter(this, approvalList)
    }

    /**
     * Compares the raw value without toString, so it is true only when pmInsType is the String
     * "M". "M" takes the last branch of the endpoint selectors, which is the list path that
     * supplies "app_company_data".
     */
    private fun setupScrollListener(): Boolean = detailParams["pmInsType"] == "M"

    /**
     * Fills workParams for the second request. pmInsId is first taken from detailForm; "K" and the
     * default branch overwrite it with formParams' pmInsId, the item's receiptCode, while "L"
     * keeps detailForm's. "K" adds location and workFlag as gps fields, "L" adds year, quarter,
     * department and field values, and the default branch adds both the gps fields and year and
     * quarter.
     */
    private fun scrollToTop() {
        workParams["pmInsId"] = detailForm["pmInsId"]
        if (detailParams["pmInsType"].toString() == "K") {
            workParams["gpsLocation"] = formParams["location"]
            workParams["gpsType"] = formParams["workFlag"]
            workParams["pmInsId"] = formParams["pmInsId"]
        }else if (detailParams["pmInsType"].toString() == "L") {
            workParams["reportYear"] = detailForm["year"]
            workParams["reportQuarter"] = detailForm["quarter"]
            workParams["proDepartCode"] = detailForm["proDepartCode"]
            workParams["fieldType"] = detailForm["fieldType"]
            workParams["fieldTypeName"] = detailForm["fieldTypeName"]
            workParams["pmInsId"] = detailForm["pmInsId"]
        }
        else {
            workParams["gpsLocation"] = formParams["location"]
            workParams["gpsType"] = formParams["workFlag"]
            workParams["pmInsId"] = formParams["pmInsId"]
            workParams["year"] = detailForm["year"]
            workParams["quarter"] = detailForm["quarter"]
        }
    }

    private fun fillEditFields(scrollToTopBar: Boolean) {
        // Points eu at contentLayout before any line is added, so every following line goes into
        // that container.
        eu.setBaseInfoContainer(contentLayout)
        (binding as ActivityBaseDetailBinding).selectableTextOne.text = (detailForm["reportCreator"]?:"") as String
        // The table layout needs both type "M" and a "app_company_data" entry in data. Every other
        // case takes the line-by-line layout below, which reads each indicator from data by key.
        if (setupScrollListener()&& data.containsKey("app_company_data")){
            // Each array holds label, key and value triples, and these calls pass two triples at
            // once.
            eu.addBaseLine(arrayOf("填报年份", "years", detailForm["year"], "填报季度", "quarters", detailForm["quarter"]))
            eu.addBaseLine(arrayOf("填报时间", "fillDate", detailForm["fillDate"], "填报人手机号", "telephone", detailForm["telephone"]))
            eu.addBaseLine(arrayOf("填报单位","displayName",detailForm["displayName"]))
            buildTable(data["app_company_data"] as List<LinkedHashMap<String, Any>>)
        }else{
            eu.addBaseLine(arrayOf("填报单位","displayName",detailForm["displayName"]))
            // Type "K" skips the field-name line; the other types show it.
            if (!isTypeK()) eu.addBaseLine(arrayOf("填报领域","fieldTypeName",detailForm["fieldTypeName"]))
            eu.addBaseLine(arrayOf("填报时间","fillDate",detailForm["fillDate"]))
            eu.addBaseLine(arrayOf("填报人手机号","telephone",detailForm["telephone"]))
            eu.addBaseLine(arrayOf("省公司管理员","comAdmin",detailForm["comAdmin"]))
            eu.addBlock()
            eu.addInfoText("嵌入式防控工作监督手段运用情况")
            (data as Map<String, Any>).addLine(eu, "风险倒查次数", "riskBackcheckNum")
            (data as Map<String, Any>).addLine(eu, "发现问题或风险数量", "riskProblemNum")
            (data as Map<String, Any>).addLine(eu, "问题或风险概述", "riskProblemDes", isCleared = false)
            (data as Map<String, Any>).addLine(eu, "监督检查次数", "watchCheckNum")
            (data as Map<String, Any>).addLine(eu, "发现问题或风险数量", "watchFindNum")
            (data as Map<String, Any>).addLine(eu, "问题或风险概述", "watchDes", isCleared = false)
            eu.addInfoText("整治整改及长效机制情况")
            (data as Map<String, Any>).addLine(eu, "问题整治数量", "rectifyNum")
            (data as Map<String, Any>).addLine(eu, "整治整改概述", "rectifyDes", isCleared = false)

            (data as Map<String, Any>).addLine(eu, "新增廉洁风险（点）数量", "addRiskPoints")
            (data as Map<String, Any>).addLine(eu, "修订廉洁风险（点）数量", "editRiskPoints")
            (data as Map<String, Any>).addLine(eu, "删除廉洁风险（点）数量", "deleteRiskPoints")

            (data as Map<String, Any>).addLine(eu, "新增防控措施数量", "addMeasures")
            (data as Map<String, Any>).addLine(eu, "修订防控措施数量", "editMeasures")
            (data as Map<String, Any>).addLine(eu, "删除防控措施数量", "deleteMeasures")
            (data as Map<String, Any>).addLine(eu, "完善制度流程数量", "systemNum")
            (data as Map<String, Any>).addLine(eu, "新增系统数量", "systemPreventionNum")
            (data as Map<String, Any>).addLine(eu, "完善制度流程、新增系统概述", "systemDes", isCleared = false)

            (data as Map<String, Any>).addLine(eu, "制止、纠正苗头性、倾向性问题数量（个）", "riskPointNum")
            (data as Map<String, Any>).addLine(eu, "详情（文字描述）", "riskPointDes", isCleared = false)

            (data as Map<String, Any>).addLine(eu, "叫停违规项目数量（个）", "illegalItemsNum")
            (data as Map<String, Any>).addLine(eu, "详情（文字描述）", "illegalItemsDes", isCleared = false)

            (data as Map<String, Any>).addLine(eu, "挽回损失金额（万元）", "lossMoney")
            (data as Map<String, Any>).addLine(eu, "详情（文字描述）", "lossMoneyDes", isCleared = false)

            (data as Map<String, Any>).addLine(eu, "创造效益、节约资金或提高资金使用效率金额（万元）", "profitMoney")
            (data as Map<String, Any>).addLine(eu, "详情（文字描述）", "profitMoneyDes", isCleared = false)

            eu.addInfoText("处置问责情况")
            (data as Map<String, Any>).addLine(eu, "调整关键岗位（人次）", "adjustPersonnel")
            (data as Map<String, Any>).addLine(eu, "谈话提醒、批评教育（人次）", "criticismsNum")
            (data as Map<String, Any>).addLine(eu, "处置直接责任人（人次）", "criticismsPerson")
            (data as Map<String, Any>).addLine(eu, "管理问责人数（人次）", "managementPersonNum")
            (data as Map<String, Any>).addLine(eu, "管理问责组织数(个）", "managementOrgNum")
            (data as Map<String, Any>).addLine(eu, "党内问责人数(人次)", "partyPersonNum")
            (data as Map<String, Any>).addLine(eu, "党内问责组织数（个）", "partytOrgNum")
            (data as Map<String, Any>).addLine(eu, "处置、问责情况详情及其他说明（文字描述）", "criticismsDesc", isCleared = false)
        }
    }

    /**
     * Renders the rows as a SmartTable added through eu. The first column is fixed, and a row's
     * first cell is highlighted and clickable only when its riskPointNum is non-null.
     */
    private fun buildTable(list: List<HashMap<String, Any>>) {
        // Used only on description columns. Empty values show as "", and the HTML form is reduced
        // to text, using the flag overload of fromHtml from API 24 and the one-argument form below
        // that.
        val formatter = com.bin.david.form.data.format.IFormat<String> { value ->
            // 去掉 HTML 标签，只显示文字
            if (TextUtils.isEmpty(value)) ""
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(value, Html.FROM_HTML_MODE_COMPACT)
                    .toString()
            } else {
                Html.fromHtml(value).toString()
            }
        }
        val gson= Gson()
        val items= list.map {
            // A Gson round trip turns each row map into TableItemData. Rows with riskPointNum get
            // "【查看】" appended; for example, fieldTypeName "A" with riskPointNum 2 shows "A【查看】".
            // items keeps list's order, so a row index refers to the same entry in both.
            gson.fromJson(gson.toJson(it), TableItemData::class.java).let {m->
                if (m.riskPointNum != null) m.apply { fieldTypeName = fieldTypeName.toString() + "【查看】" } else m
            }
        }.toList()

        // The inflated view holds the table and is what eu receives at the end.
        val view = layoutInflater!!.inflate(R.layout.activity_nbfdz_mysmarttable, null) as LinearLayout
        val table = view.findViewById<MySmartTable<Any>>(R.id.smart)
        // Fixed so it stays visible while scrolling sideways; it is column 0, the index the color
        // and click checks test.
        val fieldTypeName = com.bin.david.form.data.column.Column<String>("领域", "fieldTypeName").apply { setFixed(true) }
        val riskBackcheckNum = com.bin.david.form.data.column.Column<String>("风险倒查次数", "riskBackcheckNum")
        val riskProblemNum = com.bin.david.form.data.column.Column<String>("发现问题或风险数量", "riskProblemNum")
        val riskProblemDes = com.bin.david.form.data.column.Column<String>("问题或风险概述", "riskProblemDes", formatter)
        // Parent columns take child columns instead of a field key, giving grouped headers: this
        // group spans three leaf columns.
        val riskBackcheck = com.bin.david.form.data.column.Column<String>("开展风险倒查",riskBackcheckNum,riskProblemNum,riskProblemDes)
        val watchCheckNum = com.bin.david.form.data.column.Column<String>("监督检查次数", "watchCheckNum")
        val watchFindNum = com.bin.david.form.data.column.Column<String>("发现问题或风险数量", "watchFindNum")
        val watchDes = com.bin.david.form.data.column.Column<String>("问题或风险概述", "watchDes", formatter)
        val watch = com.bin.david.form.data.column.Column<String>("开展监督检查",watchCheckNum,watchFindNum,watchDes)
        // First top-level group, made of the two groups above.
        val riskWatch = com.bin.david.form.data.column.Column<String>("嵌入式防控工作监督手段运用情况",riskBackcheck,watch)

        val rectifyNum = com.bin.david.form.data.column.Column<String>("问题整治数量", "rectifyNum")
        val rectifyDes = com.bin.david.form.data.column.Column<String>("整治整改概述", "rectifyDes", formatter)
        val rectify = com.bin.david.form.data.column.Column<String>("开展整治整改",rectifyNum,rectifyDes)

        val addRiskPoints = com.bin.david.form.data.column.Column<String>("新增廉洁风险（点）数量", "addRiskPoints")
        val editRiskPoints = com.bin.david.form.data.column.Column<String>("修订廉洁风险（点）数量", "editRiskPoints")
        val deleteRiskPoints = com.bin.david.form.data.column.Column<String>("删除廉洁风险（点）数量", "deleteRiskPoints")
        val addMeasures = com.bin.david.form.data.column.Column<String>("新增防控措施数量", "addMeasures")
        val editMeasures = com.bin.david.form.data.column.Column<String>("修订防控措施数量", "editMeasures")
        val deleteMeasures = com.bin.david.form.data.column.Column<String>("删除防控措施数量", "deleteMeasures")
        val systemNum = com.bin.david.form.data.column.Column<String>("完善制度流程数量", "systemNum")
        val systemPreventionNum = com.bin.david.form.data.column.Column<String>("新增系统数量", "systemPreventionNum")
        val systemDes = com.bin.david.form.data.column.Column<String>("完善制度流程、新增系统概述", "systemDes", formatter)
        val prevention = com.bin.david.form.data.column.Column<String>("防控机制优化完善",
            addRiskPoints, editRiskPoints, deleteRiskPoints, addMeasures, editMeasures, deleteMeasures,
            systemNum, systemPreventionNum, systemDes
        )

        val riskPointNum = com.bin.david.form.data.column.Column<String>("数量（个）", "riskPointNum")
        val riskPointDes = com.bin.david.form.data.column.Column<String>("详情（文字描述）", "riskPointDes", formatter)
        val riskPoint = com.bin.david.form.data.column.Column<String>("制止、纠正苗头性、倾向性问题（必填）", riskPointNum, riskPointDes)

        val illegalItemsNum = com.bin.david.form.data.column.Column<String>("数量（个）", "illegalItemsNum")
        val illegalItemsDes = com.bin.david.form.data.column.Column<String>("详情（文字描述）", "illegalItemsDes", formatter)
        val illegalItems = com.bin.david.form.data.column.Column<String>("叫停违规项目（必填）", illegalItemsNum, illegalItemsDes)

        val lossMoney = com.bin.david.form.data.column.Column<String>("金额(万元）", "lossMoney")
        val lossMoneyDes = com.bin.david.form.data.column.Column<String>("详情（文字描述）", "lossMoneyDes", formatter)
        val lossMoneyFC = com.bin.david.form.data.column.Column<String>("挽回损失（必填）", lossMoney, lossMoneyDes)

        val profitMoney = com.bin.david.form.data.column.Column<String>("金额(万元）", "profitMoney")
        val profitMoneyDes = com.bin.david.form.data.column.Column<String>("详情（文字描述）", "profitMoneyDes", formatter)
        val profitFC = com.bin.david.form.data.column.Column<String>("创造效益、节约资金或提高资金使用效率（必填）", profitMoney, profitMoneyDes)

        // Second top-level group, holding six sub-groups.
        val handleFC = com.bin.david.form.data.column.Column<String>("整治整改及长效机制情况", rectify,prevention,riskPoint,illegalItems,lossMoneyFC,profitFC)

        val adjustPersonnel = com.bin.david.form.data.column.Column<String>("调整关键岗位（人次）（必填）", "adjustPersonnel")
        val reminder = com.bin.david.form.data.column.Column<String>("谈话提醒、批评教育（人次）（必填）", "criticismsNum")
        val responsible = com.bin.david.form.data.column.Column<String>("处置直接责任人(人次)（必填）", "criticismsPerson")
        val manage = com.bin.david.form.data.column.Column<String>("管理问责人数(人次)（必填）", "managementPersonNum")
        val manageOrg = com.bin.david.form.data.column.Column<String>("管理问责组织数(个）（必填）", "managementOrgNum")
        val partyLiability = com.bin.david.form.data.column.Column<String>("党内问责人数(人次)（必填）", "partyPersonNum")
        val partyOrg = com.bin.david.form.data.column.Column<String>("党内问责组织数（个）（必填）", "partytOrgNum")
        val treatment = com.bin.david.form.data.column.Column<String>("处置、问责情况详情及其他说明（文字描述）（必填）", "criticismsDesc", formatter)
        // Third top-level group, with eight leaf columns and no sub-groups.
        val accountability = com.bin.david.form.data.column.Column<String>("处置问责情况",
            adjustPersonnel,reminder,responsible,manage, manageOrg,partyLiability,partyOrg,treatment
        )

        // Titled with receiptTitle; the top-level columns in order are the fixed field column and
        // the three groups.
        val tableData = com.bin.david.form.data.table.TableData<Any>(detailParams["receiptTitle"].toString(),
            items,fieldTypeName,riskWatch,handleFC,accountability)
        table.config.apply {
            // Column headers use the smart_tab_bg color, and content text is size 14 in the theme
            // color.
            setColumnTitleBackground(com.bin.david.form.data.format.bg.BaseBackgroundFormat(resources.getColor(R.color.smart_tab_bg)))
            setContentStyle(
                com.bin.david.form.data.style.FontStyle(
                    this@NqrsjdcxDetailActivity, 14, resources.getColor(
                        R.color.default_theme
                    )
                )
            )
            setShowXSequence(false)
            setShowYSequence(false)
            // 可点击查看的“领域”单元格用主题色标出
            setContentCellBackgroundFormat(object : com.bin.david.form.data.format.bg.BaseCellBackgroundFormat<com.bin.david.form.data.CellInfo<*>>() {
                // Only a first-column cell of a row whose riskPointNum is set gets the theme
                // color; every other cell returns 0.
                override fun getTextColor(cellInfo: com.bin.david.form.data.CellInfo<*>): Int {
                    if (cellInfo.col == 0 && items[cellInfo.row].riskPointNum != null) {
                        return ContextCompat.getColor(activity, R.color.default_theme)
                    }
                    return 0
                }

                override fun getBackGroundColor(cellInfo: com.bin.david.form.data.CellInfo<*>): Int {
                    // Returns 0 for every cell.
                    return 0
                }
            })
        }
        tableData.setOnItemClickListener(com.bin.david.form.data.table.TableData.OnItemClickListener<String> { column, value, data, col, row ->
            if (col == 0 && items[row].riskPointNum != null){
              startActivity(
                  Intent(activity, NqrsjdcxDetail2Activity::class.java).
                  putExtra("item",(list[row]) as Serializable)
              )
            }
        })

        // Sets the data before adding the view to eu's container.
        table.setTableData(tableData)
        eu.addView(view)
    }

    /**
     * Returns the opinion history newest-first by reversing the server list: [a, b, c] yields c,
     * b, a. Each entry maps modified time, content, producer name and org name. Returns null when
     * there is no history or it is empty.
     */
    override fun getSuggestions(t: Map<String, Any?>): List<BMSuggestModel>? {
        if (suggs != null && suggs?.approval?.isEmpty() == false) {
            val list = mutableListOf<BMSuggestModel>()
            for (bean in suggs!!.approval.reversed()) {
                val model = BMSuggestModel()
                model.setApprovingDate(bean.MODIFIEDTIME)
                model.setApprovingOpinion(bean.CONTENT)
                model.setApproverName(bean.PRODUCERNAME)
                model.setCurrentNodeName(bean.ORGNAME)
                list.add(model)
            }
            return list
        }
        return null
    }

    /**
     * Turns each sysFile map into an attachment model through map2BMAttatch, keeping their order.
     * Returns null when there are no files.
     */
    override fun getAttachments(t: Map<String, Any?>): List<BMDetailAttatchModel>? {
        if (sysFiles != null && !sysFiles!!.isEmpty()) {
            val list = mutableListOf<BMDetailAttatchModel>()
            for (map in sysFiles!!) {
                list.add(map2BMAttatch(map))
            }
            return list
        }
        return null
    }
}
