/*
 * Shows and edits a vehicle-use application form, either as a new form built from the user passed
 * in or as an existing work item loaded from the server. readIntent picks the path: an "item"
 * extra fills formValues through openFilePicker, and without it initNewForm builds data from
 * userInfo. requestData zips the detail, opinion and history calls, then hands the result to
 * bindData, which builds the editable lines through EditUtil. isUploadPending checks the form
 * before the base upload step, and finishBack passes formValues and form data to
 * NormalSubmitActivity. formValues is shared by every request and by the submit intent, and a
 * non-null userInfo marks the new-form path throughout.
 */
package moa.simbest.ha.chinamobile.com.maip.view.car

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import moa.simbest.ha.chinamobile.com.maip.AppState
import moa.simbest.ha.chinamobile.com.maip.R
import moa.simbest.ha.chinamobile.com.maip.adapter.HandlerListAdapter3
import moa.simbest.ha.chinamobile.com.maip.base.CustomTouchEventActivity
import moa.simbest.ha.chinamobile.com.maip.base.NewBaseDetailActivity
import moa.simbest.ha.chinamobile.com.maip.databinding.ActivityBaseDetailBinding
import moa.simbest.ha.chinamobile.com.maip.ext.addBaseLine
import moa.simbest.ha.chinamobile.com.maip.ext.addLine
import moa.simbest.ha.chinamobile.com.maip.ext.dot2WithoutZero
import moa.simbest.ha.chinamobile.com.maip.ext.getCreateDeptName
import moa.simbest.ha.chinamobile.com.maip.ext.getProcessHandlerAdapter
import moa.simbest.ha.chinamobile.com.maip.ext.hasItem
import moa.simbest.ha.chinamobile.com.maip.ext.isOnlyNumberOrChar
import moa.simbest.ha.chinamobile.com.maip.interf.CompleteCallback
import moa.simbest.ha.chinamobile.com.maip.model.BMDetailAttatchModel
import moa.simbest.ha.chinamobile.com.maip.model.BMSuggestModel
import moa.simbest.ha.chinamobile.com.maip.model.SelectPeopleModel
import moa.simbest.ha.chinamobile.com.maip.model.btdz.BtdzHistoryData
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCDetailZipResult3
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCResult
import moa.simbest.ha.chinamobile.com.maip.model.networkcut.NCSuggResult
import moa.simbest.ha.chinamobile.com.maip.model.nobps.BPSUserInfoBean
import moa.simbest.ha.chinamobile.com.maip.network.ApiClient
import moa.simbest.ha.chinamobile.com.maip.network.APIException
import moa.simbest.ha.chinamobile.com.maip.utils.CommonUtils
import moa.simbest.ha.chinamobile.com.maip.utils.DateUtils2
import moa.simbest.ha.chinamobile.com.maip.utils.EditUtil
import moa.simbest.ha.chinamobile.com.maip.view.AllpeopleSelectGroupActCommon
import moa.simbest.ha.chinamobile.com.maip.view.jjywxxpt.NormalSubmitActivity
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

// 用车申请
class CarSocializedDetailActivity : NewBaseDetailActivity<HashMap<String, Any?>>() {
    /**
     * Work item passed in the intent, as a map; on the new-form path it only holds createUserName.
     */
    private var item: HashMap<String, Any?> = HashMap()
    /**
     * Step index from the item or the intent; even values enable editing (see isFabEnabled).
     */
    private var position: Int = 0
    /**
     * Sent as "kv" in every request and copied into the submit intent; "location" decides whether
     * the form is on its start step.
     */
    private val formValues: HashMap<String, Any?> = HashMap()
    /**
     * Paging body sent as "bodyParam" with the detail requests, fixed at page 1 and 10 rows.
     */
    private val bodyParams: HashMap<String, Any?> = HashMap()

    private var processAdapter: HandlerListAdapter3? = null
    private var userInfo: BPSUserInfoBean? = null
    private lateinit var moduleCode: String
    private lateinit var startDateView: TextView
    private lateinit var endDateView: TextView
    private lateinit var durationView: TextView
    private lateinit var leaderView: TextView
    private lateinit var peopleView: TextView
    private lateinit var editUtil: EditUtil
    /**
     * Opinion records from the last load, turned into suggestions by getSuggestions.
     */
    private var approvers: List<NCSuggResult.NCSuggBean>? = null

    /**
     * Runs after either date line changes. An empty date gives 0 and leaves the duration text as
     * it is; an end not after the start clears it and shows "end time cannot be earlier than start
     * time".
     */
    private val durationChangeListener = CompleteCallback {
        val duration = computeDuration()
        if (duration < 0) {
            durationView.text = ""
            showMessage("结束时间不能小于开始时间")
        } else if (duration > 0) {
            durationView.text = duration.dot2WithoutZero()
        }
    }

    override fun isUploadEnabled(): Boolean = false

    /**
     * Builds the opinion list from approvers in reverse order, copying time, content, producer
     * name and org name. Returns null when nothing was loaded, including on the new-form path,
     * where fetchSuggestions returns an empty result.
     */
    override fun getSuggestions(data: HashMap<String, Any?>): List<BMSuggestModel>? {
        if (!approvers.isNullOrEmpty()) {
            val suggestions = ArrayList<BMSuggestModel>()
            for (currentSuggestion in approvers!!.reversed()) {
                suggestions.add(BMSuggestModel().apply {
                    approvingDate = currentSuggestion.MODIFIEDTIME
                    approvingOpinion = currentSuggestion.CONTENT
                    approverName = currentSuggestion.PRODUCERNAME
                    currentNodeName = currentSuggestion.ORGNAME
                })
            }
            return suggestions
        }
        return null
    }

    override fun getAttachments(detailResult: HashMap<String, Any?>): List<BMDetailAttatchModel>? = null

    override fun isFabEnabled(): Boolean {
        // Even steps are editable; odd steps are read-only through isReadOnly, e.g. pos 1 gives
        // false.
        return position % 2 == 0
    }

    /**
     * Returning true stops the upload after a message; otherwise the base class decides. Its
     * checks run in order: the PC-only step, then, on the start step only, field validation, a
     * duration check and a check for too-simple place and reason text.
     */
    override fun isUploadPending(): Boolean {
        // If the data marks the item as not handled on mobile and this is step 0, the user is told
        // to handle it on PC.
        if (data.hasItem("inMobile")) {
            val mobile = data["inMobile"] as Boolean
            if (!mobile) {
                if (position == 0) {
                    activity.showMessage("该环节请在PC端办理")
                    return true
                }
            }
        }
        if (scrollToTopDeferred()) {
            // Null here means EditUtil did not give back values with verify on, so nothing is
            // merged into data.
            val formData = getFormValues(true) ?: return true
            if (computeDuration() < 0) {
                showMessage("结束时间不能小于开始时间")
                return true
            }
            // Rejects a departure place that is exactly one of a fixed list of generic place
            // words, or that isOnlyNumberOrChar accepts.
            if ((formData["placeDeparture"] as String).run {
                    arrayOf("市内", "市区", "城区", "郊县", "乡镇", "县城", "营业厅", "机房").contains(this)
                            || (formData["placeDeparture"] as String).isOnlyNumberOrChar()
                }) {
                showMessage("出发地过于简单，请修改")
                return true
            } else if ((formData["destination"] as String).run {
                    arrayOf("市内", "市区", "城区", "郊县", "乡镇", "县城", "营业厅", "机房").contains(this)
                            || (formData["destination"] as String).isOnlyNumberOrChar()
                }) {
                showMessage("目的地过于简单，请修改")
                return true
            } else if ((formData["applyMatter"] as String).run {
                    arrayOf("办事", "办公", "公务", "开会", "干活").contains(this)
                }) {
                showMessage("申请事由过于简单，请修改")
                return true
            }
            // Only values that passed every check reach data, which finishBack sends as
            // "formData".
            data.putAll(formData)
        }
        return super.isUploadPending()
    }

    /*
     * true：在发起第一个环节才有的内容
     */
    private fun scrollToTopDeferred(): Boolean {
        // The new-form path sets location to "<appCode>.start", so this is true there while
        // position keeps its default 0; loaded items depend on their activityDefId and pos.
        return "${formValues["location"]}".contains(".start") && isFabEnabled()
    }

    /**
     * moduleCode and userInfo are read before initNewForm runs, because it builds "location" from
     * moduleCode and fills data from userInfo.
     */
    override fun readIntent(intent: Intent) {
        val obj = intent.getSerializableExtra("item")
        userInfo = intent.getParcelableExtra("user")
        moduleCode = intent.getStringExtra("appCode") ?: baseFilter
        obj?.let {
            // A HashMap extra is used as is; any other serializable object goes through
            // CommonUtils.objectToMap.
            item = when (it) {
                is kotlin.collections.HashMap<*, *> -> it as HashMap<String, Any?>
                else -> CommonUtils.objectToMap(it) as HashMap<String, Any?>
            }
            openFilePicker()
        } ?: initNewForm()
    }

    /**
     * Despite its name, this only fills position, formValues and bodyParams from the item and does
     * not touch files.
     */
    private fun openFilePicker() {
        // A "pos" key in the item wins over the intent extra; its text must parse as an Int, e.g.
        // "2" gives 2.
        position = if (item.containsKey("pos")) {
            "${item["pos"]}".toInt()
        } else {
            intent.getIntExtra("pos", 0)
        }

        formValues["location"] = item["activityDefId"]
        formValues["processDefName"] = item["processDefName"]
        formValues["workItemId"] = item["workItemId"]
        formValues["processInstId"] = item["processInstId"]
        formValues["workFlag"] = item["workFlag"]
        formValues["source"] = "MOBILE"
        formValues["currentUserCode"] = AppState.getEncryptedUserId()
        bodyParams["page"] = 1
        bodyParams["rows"] = 10
        bodyParams["pmInsId"] = formValues["pmInsId"]
        bodyParams["location"] = formValues["location"]
    }

    /**
     * Builds the intent for NormalSubmitActivity. The endpoint strings join apiBase and the method
     * with "$api$", e.g. "society$api$startSubmitProcess".
     */
    override fun finishBack(): Intent {
        val cache = HashMap<String, Any?>()
        cache.putAll(formValues)
        cache["appCode"] = moduleCode
        cache["processType"] = item["pmInsType"]
        cache["decisionsUrl"] = "$apiBase\$api\$getDecisions"
        cache["orgAndUserUrl"] = "$apiBase\$api\$getOrgAndUser"
        cache["submitUrl"] = "$apiBase\$api\$startSubmitProcess"
        return Intent(activity, NormalSubmitActivity::class.java).putExtra("kvMap", cache)
            .putExtra("isDaiYue", false).putExtra("appCode", moduleCode).apply {
                // Form data goes along only on the start step, where isUploadPending has just
                // merged the checked values into data.
                if (scrollToTopDeferred()) {
                    putExtra("formData", data)
                }
            }
    }

    /**
     * Starts the detail, opinion and history calls together on the io scheduler and handles their
     * combined result on the main thread; an error from any of them goes to handleError.
     */
    override fun requestData() {
        val kv = hashMapOf<String, Any?>(
            "appCode" to moduleCode,
            "currentUserCode" to AppState.getEncryptedUserId(),
            "jsonName" to "bodyParam",
            "bodyParam" to bodyParams,
            "kv" to formValues
        )
        // zip waits for all three calls; each helper returns an empty NCResult instead of calling
        // the server when it does not apply.
        subscription = Observable.zip(
            fetchDetail(kv),
            fetchSuggestions(kv),
            fetchBtdzHistory(kv),
            { detail, suggestions, btdzHistoryData ->
                NCDetailZipResult3(detail.data, suggestions.data, btdzHistoryData.data)
            }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                if (setupScrollListener()) {
                    onDataLoaded(this.data)
                    return@subscribe
                }
                approvers = data.suggs.approval
                // A loaded item without detail is reported as a 500 error and bindData is never
                // reached.
                val detail = data.detail ?: run {
                    handleError(APIException(500, "服务器返回详情为空"))
                    return@subscribe
                }
                data.records?.run { processAdapter = getProcessHandlerAdapter(activity) }
                // Stores the detail's id as "formId" so later requests and the submit intent carry
                // it.
                formValues["formId"] = "${detail["id"]}"
                onDataLoaded(detail)
            }, { error: Throwable -> handleError(error) })
    }

    private fun fetchBtdzHistory(kv: HashMap<String, Any?>): Observable<NCResult<BtdzHistoryData>> {
        // History is only fetched for loaded items on read-only (odd) steps.
        return if (setupScrollListener() || !isReadOnly()) {
            Observable.just(NCResult())
        } else {
            ApiClient.getTokenApi().getBtdzHistoryDetail(
                "queryProcessHistory\$api\$getWorkItems",
                kv
            )
        }
    }

    private fun fetchSuggestions(kv: HashMap<String, Any?>): Observable<NCResult<NCSuggResult>> {
        return if (setupScrollListener()) {
            Observable.just(NCResult())
        } else {
            ApiClient.getTokenApi().getBPSSugg("queryOpinionHistory\$api\$getWfOptMags", kv)
        }
    }

    private fun fetchDetail(kv: HashMap<String, Any?>): Observable<NCResult<kotlin.collections.HashMap<String, Any?>>> {
        return if (setupScrollListener()) {
            Observable.just(NCResult())
        } else {
            ApiClient.getTokenApi()
                .getMap("$apiBase\$api\$getFormDetail", kv)
        }
    }

    /**
     * True only when a user was passed in the intent, i.e. on the new-form path.
     */
    private fun setupScrollListener(): Boolean = userInfo != null

    /**
     * Loads candidate approving leaders with the current formValues and lets the user pick one by
     * TRUENAME.
     */
    private fun loadThemeBackground() {
        showDefaultLoading()
        val kv = hashMapOf<String, Any>(
            "appCode" to moduleCode,
            "currentUserCode" to AppState.getEncryptedUserId(),
            "kv" to formValues
        )
        subscription = ApiClient.getTokenApi()
            .getList("${apiBase}\$api\$queryPerson", kv)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ default ->
                hideLoading()
                // An empty or missing list shows "no leader information found" and opens no
                // dialog.
                if (CommonUtils.isListEmpty(default.data)) {
                    showMessage("未查询到领导信息")
                    return@subscribe
                }
                showItemListDialog(
                    "请选择",
                    default.data!!,
                    object : CustomTouchEventActivity.ItemPicker<HashMap<String, Any>> {
                        override fun T2Str(any: HashMap<String, Any>): String {
                            return any.run { "${(this as kotlin.collections.HashMap<String, Any>)["TRUENAME"]}" }
                        }

                        // The pick updates the visible line and stores both the display name and
                        // USERNAME in data for upload.
                        override fun itemClick(item: HashMap<String, Any>) {
                            (item as java.util.HashMap<String, Any>).run {
                                leaderView.text = "${this["TRUENAME"]}"
                                data["leaderTrueName"] = "${this["TRUENAME"]}"
                                data["leaderUserName"] = "${this["USERNAME"]}"
                            }
                        }
                    })
            }) { error -> hideLoading().also { showMessage(error.message) } }
    }

    /**
     * Opens the people selector with the applicant's department and company; a null value reaches
     * it as the text "null" through the string template.
     */
    private fun scrollToTop() {
        val departmentName = "${data["applyDepartmentName"]}"
        val departmentCode = "${data["applyDepartmentCode"]}"
        val companyName = "${data["applyCompanyName"]}"
        val companyCode = "${data["applyCompanyCode"]}"
        AllpeopleSelectGroupActCommon.start(activity, "新省公司车辆", "", departmentName, departmentCode, companyName, companyCode, false, moduleCode, "applicationForm\$findOneStep\$api")
    }

    override fun bindData(data: HashMap<String, Any?>) {
        // Only loaded items copy the belong-company fields into the apply-company keys read by
        // scrollToTop; new forms already set them from userInfo.
        if (!setupScrollListener()) {
            data.run {
                this as MutableMap<String, Any?>
                this["applyCompanyName"] = "${data["belongCompanyName"]}"
                this["applyCompanyCode"] = "${data["belongCompanyCode"]}"
            }
            formValues["belongDepartmentCode"] = data["applyDepartmentCode"]
        }
        binding.selectableTextTwo.text = "${data["title"]}"
        binding.selectableTextOne.run { text = "申请人：${data["applyUser"]}" }
        // editUtil must exist before addFormLines, and the date views it returns must exist before
        // durationChangeListener or computeDuration run.
        editUtil = EditUtil(activity, layoutInflater, footerLayout).apply { setBaseInfoContainer(binding.sixthLinearLayout) }
        val arrowEnabled = scrollToTopDeferred()
        editUtil.addBaseLine(arrayOf("申请人部门", "applyDepartmentName", data["applyDepartmentName"]))
        editUtil.addBaseLine(arrayOf("申请人姓名", "applyUser", data["applyUser"]))
        editUtil.addBaseLine(arrayOf("联系电话", "applyPhone", data["applyPhone"]))
        addFormLines(arrowEnabled)

        // The handler list is shown only on read-only steps, using the adapter built when records
        // came back.
        if (isReadOnly()) {
            binding.secondLinearLayout.visibility = View.VISIBLE
            bindAdapter()
        } else {
            binding.secondLinearLayout.visibility = View.GONE
        }
    }

    /**
     * Always marks the form as the start step; data and item are replaced only when a user was
     * passed in.
     */
    private fun initNewForm() {
        formValues["source"] = "MOBILE"
        formValues["currentUserCode"] = AppState.getEncryptedUserId()
        formValues["location"] = "$moduleCode.start"
        userInfo?.also { user ->
            data = HashMap()
            item = HashMap()
            item["createUserName"] = user.truename
            data["title"] = "社会化用车申请单"
            data["applyDepartmentName"] = user.getCreateDeptName()
            data["applyDepartmentCode"] = user.belongDepartmentCode
            data["applyCompanyName"] = user.belongCompanyName
            data["applyCompanyCode"] = user.belongCompanyCode
            data["applyUser"] = user.truename
            data["applyPhone"] = user.preferredMobile
            data["applyDate"] = DateUtils2.formatDateTime(System.currentTimeMillis())
            formValues["belongDepartmentCode"] = user.belongDepartmentCode
        }
    }

    /**
     * Every input line is editable only on the start step; the duration line is never editable and
     * only computeDuration's callback writes to it.
     */
    private fun addFormLines(arrowEnabled: Boolean) {
        startDateView = data.addLine(editUtil, "用车开始时间", "applyStartTime", type = EditUtil.EditType.dateandtime, required = false, editable = arrowEnabled, callback = durationChangeListener)
        endDateView = data.addLine(editUtil, "用车结束时间", "applyEndTime", type = EditUtil.EditType.dateandtime, required = false, editable = arrowEnabled, callback = durationChangeListener)
        durationView = data.addLine(editUtil, "用车时长(小时)", "applyDuration", required = false, editable = false, isCleared = false)
        data.addLine(editUtil, "乘坐人数", "rideNumber", required = false, editable = arrowEnabled, onlyNumber = true)
        leaderView = data.addLine(editUtil, "用车部门审批领导", "leaderTrueName", type = EditUtil.EditType.option, required = false, editable = arrowEnabled, listener = View.OnClickListener { loadThemeBackground() }, isCleared = false)

        val typeData = arrayOf("单程", "往返")
        // "type" is stored 1-based, so "1" shows the first option and "2" the second.
        if (data.hasItem("type")) {
            data["typeName"] = typeData["${data["type"]}".toInt() - 1]
        }
        // Picking an option stores its 1-based index back, e.g. the second option gives type 2.
        data.addLine(editUtil, "往返类型", "typeName", type = EditUtil.EditType.option, required = false, editable = arrowEnabled, options = typeData, callback = CompleteCallback { data["type"] = typeData.indexOf(it) + 1 })
        peopleView = data.addLine(editUtil, "乘车人", "passengers", type = EditUtil.EditType.input_with_btn, editable = arrowEnabled, listener = View.OnClickListener { scrollToTop() }, required = true, icon = R.drawable.ic_search_bluebg)
        data.addLine(editUtil, "出发地", "placeDeparture", editable = arrowEnabled, required = true)
        data.addLine(editUtil, "目的地", "destination", editable = arrowEnabled, required = true)
        data.addLine(editUtil, "申请事由", "applyMatter", required = false, editable = arrowEnabled, maxNumber = 1000, hint = "最多1000字")
    }

    /**
     * Returns hours between the two date lines, 0.0 if either is empty and -1.0 if the end is not
     * after the start. Example: 09:00 to 11:30 is 9,000,000 ms, /1000/60/60 = 2.5 hours.
     */
    private fun computeDuration(): Double {
        if (startDateView.text.isNullOrEmpty() || endDateView.text.isNullOrEmpty()) {
            return 0.0
        }
        val start = DateUtils2.parseWithPattern(startDateView.text.toString(), "yyyy-MM-dd HH:mm")
        val end = DateUtils2.parseWithPattern(endDateView.text.toString(), "yyyy-MM-dd HH:mm")
        val duration = end - start
        // An end equal to the start also gives -1.0, so a zero-length booking is treated as an
        // error.
        return if (duration <= 0) -1.0 else duration / 1000.0 / 60.0 / 60.0
    }

    private fun isReadOnly() = !isFabEnabled()

    private fun bindAdapter() {
        binding.secondListView.adapter = processAdapter
    }

    /**
     * Returns a new map holding EditUtil's collected values, or null when collectValues returns
     * null.
     */
    private fun getFormValues(verify: Boolean): HashMap<String, Any?>? {
        val original = editUtil.collectValues(null, verify)
        return if (original == null) {
            null
        } else {
            val cache = HashMap<String, Any?>()
            cache.putAll(original)
            return cache
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 241 with result 255 carries the chosen passengers under "selectedpersons";
            // other codes are ignored.
            241 -> when (resultCode) {
                255 -> {
                    val selecteds = data!!.getParcelableArrayListExtra<SelectPeopleModel>("selectedpersons")
                    var selectedNames: String? = null
                    var selectedNums: String? = null
                    if (selecteds != null && selecteds.size > 0) {
                        // Names are joined with "、", e.g. two people A and B give "A、B"; an empty
                        // or missing list shows "请选择" (please select).
                        for (i in 0 until selecteds.size) {
                            if (i == 0) {
                                selectedNames = selecteds[i].selectedName
                                selectedNums = selecteds[i].username
                            } else {
                                selectedNames += "、" + selecteds[i].selectedName
                                selectedNums += "、" + selecteds[i].username
                            }
                        }
                    }
                    peopleView.text = if (TextUtils.isEmpty(selectedNames)) "请选择" else selectedNames
                }
            }
        }
    }

    /**
     * Prefix for every endpoint string built in this class.
     */
    private val apiBase: String
        get() = "society"
}
